/*
 * Publishes an article from the rich editor. tv_send asks the editor for its content, the editor's
 * onGetTitleContent callback moves the pair onto the UI thread, and publish checks both fields and
 * sends them with the user's id and name. The length listener keeps the character count beside the
 * editor current.
 */
package com.base.baseapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.model.User;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;

import java.util.HashMap;
import java.util.Map;

import me.jingbin.richeditor.bottomlayout.LuBottomMenu;
import me.jingbin.richeditor.editrichview.SimpleRichEditor;
import me.jingbin.richeditor.editrichview.base.RichEditor;

import okhttp3.ResponseBody;

/**
 * 发布文章: a rich-text article (title and HTML content) written in the editor and published with
 * news/addnews.do. The editor hands over its title and content asynchronously after edThishtml().
 */
public class RicheditorActitivy extends BaseActivity {
    @BindView(R.id.rich_edit)
    SimpleRichEditor richEditor;
    @BindView(R.id.lu_bottom_menu)
    LuBottomMenu luBottomMenu;
    @BindView(R.id.tv_number)
    TextView tv_number;

    @Override
    public int getLayoutId() {
        return R.layout.act_richeditor;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The bottom menu is attached so its buttons act on this editor.
        richEditor.setLuBottomMenu(luBottomMenu);
    }

    @Override
    public void initListener() {
        richEditor.setOnTextLengthChangeListener(new RichEditor.OnTextLengthChangeListener() {
            @Override
            public void onTextLengthChange(final long length) {
                // Called off the main thread.
                tv_number.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a length of 120 shows "120字".
                        tv_number.setText(length + "字");
                    }
                });
            }
        });
        richEditor.setOnOutHandleListener(new RichEditor.OnOutHandleListener() {
            @Override
            public void onClickHeaderImageListener() {

            }

            @Override
            public void onGetTitleContent(final String title, final String content) {
                // publish shows toasts and may finish the activity, so the call is moved onto the
                // UI thread through tv_number's post.
                tv_number.post(new Runnable() {
                    @Override
                    public void run() {
                        publish(title, content);
                    }
                });
            }
        });
    }

    @OnClick(R.id.iv_finish)
    void iv_finish(View view) {
        finish();
    }

    @OnClick(R.id.tv_send)
    void tv_send() {
        if (!ButtonUtils.isFastDoubleClick(R.id.tv_send)) {
            // Nothing is sent here. The editor answers later through onGetTitleContent, which
            // calls publish.
            richEditor.edThishtml();
        }
    }

    private void publish(String title, String content) {
        // If either field is empty, a toast is shown and nothing is posted.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            ToastHelper.showDefaultToast(this, "请输入标题和内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(this));
        map.put("title", title);
        map.put("content", content);
        User userMsg = UserMsgHelper.getUserMsg(this);
        if (userMsg != null) {
            map.put("pubname", userMsg.getUserName());
        }
        // The response is not checked; any onNext counts as success.
        NetHelper.getInstance().postData(this, NetC.URL_ADDWZ_POST, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                // On failure the activity stays open with the editor content kept, so the user can
                // send again.
                ToastHelper.showDefaultToast(RicheditorActitivy.this, getString(R.string.no_net));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                ToastHelper.showDefaultToast(RicheditorActitivy.this, "发布成功");
                finish();
            }
        });
    }
}
