// Stands in for RichEditorView's editrichview.base.RichEditor (youlookwhat/RichEditorView, not on Maven
// Central), the article editor: a title and a body. The real one is a web-view HTML editor; the
// stand-in edits plain text in two text fields and hands the body over as HTML-escaped text.
package me.jingbin.richeditor.editrichview.base;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class RichEditor extends LinearLayout {

    public interface OnTextLengthChangeListener {
        /** The body's length in characters. */
        void onTextLengthChange(long length);
    }

    public interface OnOutHandleListener {
        /** The header image was tapped; the stand-in has no header image. */
        void onClickHeaderImageListener();

        /** The title and the body (HTML) asked for with edThishtml(). */
        void onGetTitleContent(String title, String content);
    }

    private final EditText mTitle;
    private final EditText mContent;
    private OnTextLengthChangeListener mLengthListener;
    private OnOutHandleListener mOutHandleListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitle = new EditText(context);
        mTitle.setHint("请输入标题");
        mTitle.setSingleLine(true);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContent = new EditText(context);
        mContent.setHint("请输入正文");
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mLengthListener != null) {
                    mLengthListener.onTextLengthChange(s.length());
                }
            }
        });
    }

    public void setOnTextLengthChangeListener(OnTextLengthChangeListener listener) {
        mLengthListener = listener;
    }

    public void setOnOutHandleListener(OnOutHandleListener listener) {
        mOutHandleListener = listener;
    }

    /** Hands the title and the body, as HTML, to the OnOutHandleListener. */
    public void edThishtml() {
        if (mOutHandleListener != null) {
            String html = TextUtils.htmlEncode(mContent.getText().toString()).replace("\n", "<br>");
            mOutHandleListener.onGetTitleContent(mTitle.getText().toString(), html);
        }
    }
}
