/*
 * An emoji-aware edit text that keeps the keyboard's configured action on the enter key for
 * multi-line input. After the superclass fills outAttrs, it masks out the action to rewrite send,
 * next or done. It then clears IME_FLAG_NO_ENTER_ACTION, so the keyboard shows that action rather
 * than a plain line break.
 */
package com.base.baseapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public class MultiLinesEditText extends ContainsEmojiEditText {
    public MultiLinesEditText(Context context) {
        super(context);
    }

    public MultiLinesEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiLinesEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        final InputConnection ic = super.onCreateInputConnection(outAttrs);
        // Only the action bits are compared, so other flags set in imeOptions do not block a
        // match.
        switch (outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION) {
            case EditorInfo.IME_ACTION_SEND:
                outAttrs.imeOptions ^= EditorInfo.IME_ACTION_SEND;
                outAttrs.imeOptions |= EditorInfo.IME_ACTION_SEND;
                break;
            case EditorInfo.IME_ACTION_NEXT:
                outAttrs.imeOptions ^= EditorInfo.IME_ACTION_NEXT;
                outAttrs.imeOptions |= EditorInfo.IME_ACTION_NEXT;
                break;
            case EditorInfo.IME_ACTION_DONE:
                outAttrs.imeOptions ^= EditorInfo.IME_ACTION_DONE;
                outAttrs.imeOptions |= EditorInfo.IME_ACTION_DONE;
                break;

        }
        // Keep the enter key as an action key even for multi-line input
        if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            // This runs after super, so it overrides the flag that the superclass wrote into
            // outAttrs.
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }

        // The connection from super is returned as is; only outAttrs is changed.
        return ic;

    }
}
