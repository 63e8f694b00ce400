/*
 * Shows the details of one travel destination chosen by its id, which arrives as the "worldId"
 * intent extra. On network start it posts that id and, when an object comes back, fills the name,
 * English name, cover image, brief, comment count and an HTML body loaded into a WebView. The
 * loaded object and the fields taken from it are kept so that the video, activity, comment and
 * share taps can pass them on to other screens.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.TravelAll;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.ShareHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述:万里行详情
 */
public class TravelDetailsActivity extends BaseSecondActivity {
    @BindView(R.id.wv_intro)
    WebView wv_intro;
    @BindView(R.id.iv_world)
    ImageView iv_world;
    @BindView(R.id.tv_world_intro)
    TextView tv_world_intro;//简介
    @BindView(R.id.tv_world_name)
    TextView tv_world_name;
    @BindView(R.id.tv_world_e_name)
    TextView tv_world_e_name;
    @BindView(R.id.tv_comment)
    TextView tv_comment;

    /**
     * Read from the intent in init and used for the detail request, the comment list and the share
     * link.
     */
    private String worldId;
    /**
     * Null until the detail response arrives; it is passed as the "travel" extra to the video and
     * activity screens.
     */
    private TravelAll currentTravelAll;
    /**
     * Name and cover URL are cached for the share dialog and stay null until the details load.
     */
    private String worldName;
    private String faceUrl;


    @Override
    public int getLayoutId() {
        return R.layout.act_travel_details;
    }


    @Override
    public void init() {
        worldId = getIntent().getStringExtra("worldId");

        // Keeps the WebView from taking focus.
        wv_intro.setFocusable(false);
    }

    @Override
    public void initListener() {
        // Returning true consumes long presses, so the WebView runs no default long-press
        // handling.
        wv_intro.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();

        getTravelDetails();
    }

    @OnClick({R.id.ll_video, R.id.ll_act, R.id.ll_com, R.id.iv_finish, R.id.iv_share})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_video:
                // The video screen opens only after the details have loaded.
                if (currentTravelAll == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("travel", currentTravelAll);
                ActivityJumpHelper.goTo(mContext, TravelVideoActivity.class, intent);
                break;
            case R.id.ll_act:
                Intent intent1 = new Intent();
                intent1.putExtra("travel", currentTravelAll);
                ActivityJumpHelper.goTo(mContext, TravelActActivity.class, intent1);

                break;
            case R.id.ll_com:
                Intent intent2 = new Intent();
                // The comment list is keyed by this id together with relation type "14".
                intent2.putExtra("relationid", worldId);
                intent2.putExtra("relationtype", "14");//类型id=14
                ActivityJumpHelper.goTo(mContext, CommentListActivity.class, intent2);

                break;
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_share:
                // Shares the cached name and cover together with a link built from the base URL
                // and worldId.
                ShareHelper.showShare(mContext, worldName, faceUrl, "https://share.example/AppPlatform/wechat/worlddetail.do?worldid=", worldId, "了解更多内容，请下载“示例应用”app");
                break;
        }
    }


    private void getTravelDetails() {
        Map<String, Object> params = new HashMap<>();
        params.put("worldId", worldId);
        // Expects a single JSON object; only analysisObjectData shows the main layout and fills
        // it.
        NetHelper.getInstance().postData(mContext, NetC.URL_TRAVEL_DETAILS, params, new ModelSubscriber<TravelAll>(mContext, new OnRequestResultCallBack<TravelAll>() {
            @Override
            public void analysisObjectData(TravelAll travelAll) {
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);

                initTravelDetails(travelAll);
            }

            @Override
            public void analysisArrayData(List<TravelAll> travelAllList) {
            }

            @Override
            public void dealEmptyData(String msg) {
                // Both an empty response and an error leave the main layout hidden and show the
                // no-data state.
                mLoadingView.setEmptyView(R.drawable.img_no_content, mContext.getString(R.string.no_data));
            }
        }, "jsonObject") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoadingView.setEmptyView(R.drawable.img_no_content, mContext.getString(R.string.no_data));
            }
        });
    }

    private void initTravelDetails(final TravelAll travelAll) {
        // Caches the object and the share fields first, so that later taps use the loaded values.
        currentTravelAll = travelAll;
        worldName = travelAll.getWorldname();
        tv_world_name.setText(travelAll.getWorldname());
        tv_world_e_name.setText(travelAll.getWorldename());
        faceUrl = travelAll.getFaceurl();
        GlideHelper.getInstance().loadNoCacheRectImg(mContext, travelAll.getFaceurl(), iv_world);
        tv_world_intro.setText(travelAll.getBrief());
        // Builds the label from the count; for example, a count of 5 gives "评论(5)".
        String comment = "评论(" + travelAll.getCommentcount() + ")";
        tv_comment.setText(comment);
        WebSettings webSettings = wv_intro.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Renders the HTML detail text as UTF-8 with a null base URL, so relative links have no
        // site to resolve against.
        wv_intro.loadDataWithBaseURL(null, travelAll.getDetailinfo(), "text/html", "UTF-8", null);
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
