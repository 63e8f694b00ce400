/*
 * Shows one article's detail page (cover, author, audio facts, HTML introduction, comment list)
 * and lets the user start or toggle its audio or subscribe to its column. init registers a
 * broadcast receiver, builds the comment list and sends two POST requests whose callbacks fill the
 * views; the article callback sets isLoadFinish, and the play controls do nothing until then.
 * Playback state is shared through static EducationC fields (articles, PLAY_TYPE, isPlaying), and
 * commands reach the player service as numeric broadcasts. The receiver and onStart repaint the
 * play icons from that shared state, while the subscribe button asks the server for an order and
 * hands a PayParameter to PayMoney.
 */
package com.base.baseapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.mediareceiver.MediaPlayActivity;
import com.base.baseapp.mediareceiver.MusicService;
import com.base.baseapp.model.Article;
import com.base.baseapp.model.CommentBean;
import com.base.baseapp.model.PayParameter;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.ui.CircularImage;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.BroadCastRequest;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.NetWorkUtil;
import com.base.baseapp.util.ScreenUtils;
import com.base.baseapp.util.SystemStatesBarUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.WXHelper;
import com.base.baseapp.wxapi.TranOrderType;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.zhihu.matisse.GlideApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ProbationDetailsActivity extends BaseActivity{
    @BindView(R.id.pro_details_img)
    ImageView article_img;
    @BindView(R.id.play_or_pause)
    ImageView play_or_pause;
    @BindView(R.id.pro_details_owner_url)
    CircularImage author_img;
    @BindView(R.id.pro_details_time)
    TextView article_time;
    @BindView(R.id.pro_details_title)
    TextView article_title;
    @BindView(R.id.pro_details_owner_name)
    TextView author_name;
    @BindView(R.id.audio_name)
    TextView audio_name;
    @BindView(R.id.audio_time)
    TextView audio_time;
    @BindView(R.id.audio_size)
    TextView audio_size;
    @BindView(R.id.submit)
    TextView mBook;
    @BindView(R.id.leave_msg_tab)
    TextView leave_msg;
    @BindView(R.id.introduce_wv)
    WebView wv;
    @BindView(R.id.play_rl)
    RelativeLayout play_rl;
    @BindView(R.id.play_img)
    ImageView play_img;
    @BindView(R.id.comment_list)
    RecyclerView comment_lv;
    @BindView(R.id.top_view)
    View mTopView;
    /**
     * Holds this activity so the anonymous callbacks, the adapter and the receiver can pass it to
     * helpers.
     */
    private Context mContext;
    /**
     * Starts as the articleId intent extra and is replaced by the id the details response returns;
     * it keys both requests and forms the tag "probation_details_play" + id that marks this page
     * as the current playback source.
     */
    private String articleId;
    private String columnId;
    private String columnName;
    /**
     * Receives the one loaded Article and is published to EducationC.articles before playback, so
     * the player works from a one-item list and is opened at position 0.
     */
    private List<Article> articles;
    private BaseRecyclerAdapter commentListAdapter;
    private List<CommentBean> comments;
    /**
     * Page number sent with the comment request; init sets it to 1.
     */
    private int pageNum;
    private PlayListReceiver mReceiver;
    /**
     * Only the details callback sets this to true, and each play handler returns early while it is
     * false, so an empty article list is never published to the player.
     */
    private boolean isLoadFinish = false;

    @Override
    public int getLayoutId() {
        return R.layout.act_probation_details;
    }

    @Override
    public void init(Bundle savedInstanceStare) {
        mContext = this;
        // The status-bar colouring helper is only called on KitKat or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemStatesBarUtils.setTopViewHeightColor(mContext, mTopView, R.color.text_gray);
        }
        pageNum = 1;
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // activity and also repaints icons while the page is stopped.
        mReceiver = new PlayListReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.czgps.mid.PROBATION_ACTION");
        mContext.registerReceiver(mReceiver, filter);
        // Setting a plain WebViewClient makes links in the introduction load inside this WebView
        // instead of being handed to another app.
        wv.setWebViewClient(new WebViewClient());
        wv.getSettings().setJavaScriptEnabled(true);
        articles = new ArrayList<>();
        articleId = getIntent().getStringExtra("articleId");
        columnId = getIntent().getStringExtra("columnId");
        columnName = getIntent().getStringExtra("columnName");
        comments = new ArrayList<>();
        // The adapter holds the same comments list by reference, so getComments only has to append
        // to it and notify.
        commentListAdapter = new BaseRecyclerAdapter<CommentBean>(mContext,comments,R.layout.item_comment_list) {
            @Override
            protected void convert(BaseViewHolder holder, final CommentBean bean) {
                holder.setText(R.id.comment_user_name, bean.getUserName());
                holder.setText(R.id.comment_text, bean.getCommenttext());
                holder.setText(R.id.comment_time, bean.getCommenttime());
                GlideHelper.getInstance().loadHeadImg(mContext, bean.getHeadImg(), (ImageView) holder.getView(R.id.comment_user_img));
            }
        };
        commentListAdapter.openLoadAnimation(false);
        // The list itself never scrolls vertically, so its rows move only with whatever contains
        // it.
        comment_lv.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        comment_lv.setAdapter(commentListAdapter);
        // Both requests are sent at once and may answer in either order; the comment request uses
        // the intent's articleId, not the one the details response returns.
        getDetails();
        getComments();
    }

    /**
     * Posts articleId, relation type "6" and pageNum to the comment endpoint and expects a JSON
     * array; each batch is appended to comments, never replacing earlier rows.
     */
    private void getComments() {
        Map<String,Object> map = new HashMap<>();
        map.put("relationid",articleId);
        map.put("relationtype","6");
        map.put("pageNum",pageNum);
        NetHelper.getInstance().postData(mContext, NetC.URL_COM_COMMENT, map, new ModelSubscriber<CommentBean>(mContext, new OnRequestResultCallBack<CommentBean>() {
            @Override
            public void analysisObjectData(CommentBean temp) {
            }

            @Override
            public void analysisArrayData(List<CommentBean> temp) {
                comments.addAll(temp);
                commentListAdapter.notifyDataSetChanged();
            }

            // An empty result leaves the list as it is, and no message is shown.
            @Override
            public void dealEmptyData(String errMsg) {

            }
        },"jsonArray"));
    }

    /**
     * Posts articleId to the details endpoint and expects one JSON object; the callback fills
     * every header view, loads the introduction HTML and unlocks the play controls.
     */
    private void getDetails() {
        Map<String,Object> map = new HashMap<>();
        map.put("articleId",articleId);
        NetHelper.getInstance().postData(mContext, NetC.URL_ARTICLE_DETAILS, map, new ModelSubscriber<Article>(mContext, new OnRequestResultCallBack<Article>() {
            @Override
            public void analysisObjectData(Article temp) {
                GlideHelper.getInstance().loadHeadImg(mContext,temp.getOwnerUrl(),author_img);
                // The cover is stretched to screen width with height two fifths of it; division
                // comes first, so width 1080 gives 1080/5 = 216, times 2 = 432.
                ViewGroup.LayoutParams params = article_img.getLayoutParams();
                params.width = ScreenUtils.getScreenWidth(mContext);
                params.height = (params.width/5)*2;
                article_img.setLayoutParams(params);
                GlideHelper.getInstance().loadRectSlideImg(mContext,temp.getArticleUrl(),article_img);
                // From here on the server's id is used for the playback tag and for entering the
                // player.
                articleId = temp.getArticleId();
                articles.add(temp);
                author_name.setText(temp.getOwnerName());
                article_title.setText(temp.getTitle());
                article_time.setText(temp.getAddTime());
                audio_time.setText(temp.getAudioTime());
                audio_size.setText(temp.getAudioSize());
                String tempStr = temp.getTitle() + ".mp3";
                audio_name.setText(tempStr);
                // With a null base URL, relative links inside the introduction HTML have no base
                // to resolve against.
                wv.loadDataWithBaseURL(null, temp.getIntroduce(), "text/html", "utf-8", null);
                // Price label built from fee and fee description: fee 9.9 and description "year"
                // give "订阅： ¥9.9/year".
                tempStr = "订阅："+ " ¥"+temp.getFee() +  "/"+temp.getFeeDes();
                mBook.setText(tempStr);
                // Set last, after the article is in articles, so a play tap never sees the flag
                // without the data.
                isLoadFinish = true;
            }

            @Override
            public void analysisArrayData(List<Article> temp) {

            }

            @Override
            public void dealEmptyData(String errMsg) {

            }
        },"jsonObject"));
    }

    @Override
    public void initListener() {

    }

    /**
     * Click handler for five views.
     */
    @OnClick({R.id.iv_finish,R.id.play_img,R.id.play_rl, R.id.play_or_pause,R.id.submit})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_finish:
                finish();
                break;
            // Needs a network connection and loaded details. If no article list has been published
            // or PLAY_TYPE is empty, this page becomes the playback source: the list is published,
            // code 306 and this page's tag go to the service, and the player opens at position 0.
            // Otherwise the player is just opened on whatever is already playing.
            case R.id.play_img:
                if(!NetWorkUtil.isNetworkAvailable(mContext)){
                    return;
                }
                if(!isLoadFinish){
                    return;
                }
                // The null check comes first, so PLAY_TYPE is only compared once a list exists.
                if(EducationC.articles == null || EducationC.PLAY_TYPE.equals("")) {
                    EducationC.articles = articles;
                    BroadCastRequest.sendBroadcastToService(mContext, 306, 0, "probation_details_play" + articleId);
                    EducationC.PLAY_TYPE = "probation_details_play" + articleId;
                    Intent intent = new Intent();
                    intent.putExtra("position", 0);
                    ActivityJumpHelper.goTo(mContext,MediaPlayActivity.class, intent);
                }else {
                    ActivityJumpHelper.goTo(mContext, MediaPlayActivity.class);
                }
                break;
            // If this page's tag is already current, it toggles. While playing, it shows the play
            // icons and sends 292; otherwise it shows the pause icons and sends 291. If another
            // source is current, it sends 306 with this tag and shows the pause state. PLAY_TYPE
            // ends up as this page's tag on every path.
            case R.id.play_or_pause:
                if(!isLoadFinish){
                    return;
                }
                EducationC.articles = articles;
                if(EducationC.PLAY_TYPE.equals("probation_details_play" + articleId)){
                    if (EducationC.isPlaying){
                        play_or_pause.setBackgroundResource(R.drawable.col_play_icon);
                        GlideApp.with(mContext).load(R.drawable.play_img_icon_m).override(DensityUtil.dip2px(mContext,24),DensityUtil.dip2px(mContext,24)).into(play_img);
                        BroadCastRequest.sendBroadcastToService(mContext,292);
                    }else{
                        play_or_pause.setBackgroundResource(R.drawable.col_pause_icon);
                        GlideApp.with(mContext).load(R.drawable.play_audio).override(DensityUtil.dip2px(mContext,24),DensityUtil.dip2px(mContext,24)).into(play_img);
                        BroadCastRequest.sendBroadcastToService(mContext,291);
                    }
                }else{
                    BroadCastRequest.sendBroadcastToService(mContext, 306, 0, "probation_details_play" + articleId);
                    GlideApp.with(mContext).load(R.drawable.play_audio).override(DensityUtil.dip2px(mContext,24),DensityUtil.dip2px(mContext,24)).into(play_img);
                    play_or_pause.setBackgroundResource(R.drawable.col_pause_icon);
                }
                EducationC.PLAY_TYPE = "probation_details_play" + articleId;
                break;
            // Always makes this page the playback source, sending 306 even if it already is, then
            // opens the player with the article id rather than a list position.
            case R.id.play_rl:
                if(!isLoadFinish){
                    return;
                }
                EducationC.articles = articles;
                BroadCastRequest.sendBroadcastToService(mContext, 306,0, "probation_details_play" + articleId);
                EducationC.PLAY_TYPE = "probation_details_play" + articleId;
                enterMediaPlay(articleId);
                break;
            case R.id.submit:
                startPay();
                break;
        }
    }

    /**
     * Posts columnId to the subscribe endpoint. On state 200 it reads subId and fee from result
     * and starts PayMoney with a PayParameter carrying them, business type "8", order type ZL and
     * the device IP from WXHelper. Any other state, or a parse failure, ends with only a printed
     * stack trace; the toast appears only when the request itself errors.
     */
    private void startPay() {
        Map<String,Object> map = new HashMap<>();
        map.put("columnId",columnId);
        NetHelper.getInstance().postData(mContext, NetC.URL_BOOK_COL, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext,"网络断开了连接");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String dataStr = responseBody.string();
                    JSONObject all = new JSONObject(dataStr);
                    if(all.getInt("state") == 200){
                        JSONObject mResult = all.getJSONObject("result");
                        String mGoodsId = mResult.getString("subId");
                        String mTotalFee = mResult.getString("fee");
                        PayParameter mPayParameter = new PayParameter();
                        mPayParameter.setBody("在【成长GPS】订阅【" + columnName + "】");
                        mPayParameter.setBusiType("8");
                        mPayParameter.setSpbillcreateip(WXHelper.getIpFinal());
                        mPayParameter.setTranOrderType(TranOrderType.ZL.toString());
                        mPayParameter.setDetail("在【成长GPS】订阅【" + columnName + "】");
                        mPayParameter.setPayTitle("订阅专栏");
                        mPayParameter.setTotalFee(mTotalFee);
                        mPayParameter.setGoodsId(mGoodsId);
                        Intent intent1 = new Intent();
                        intent1.putExtra("PayParameter",mPayParameter);
                        ActivityJumpHelper.goTo(mContext, PayMoney.class,intent1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the player with the article id as its extra, unlike the play_img path, which passes a
     * list position.
     */
    private void enterMediaPlay(String articleId){
        Intent intent = new Intent();
        intent.putExtra("articleId", articleId);
        ActivityJumpHelper.goTo(mContext, MediaPlayActivity.class, intent);
    }

    /**
     * Runs on every probation broadcast. It sets the play_or_pause background only when the
     * "notice" extra is true, but always sets the play_img icon; both follow EducationC.isPlaying.
     */
    public class PlayListReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getBooleanExtra("notice",false)){
                if(EducationC.isPlaying){
                    play_or_pause.setBackgroundResource(R.drawable.col_pause_icon);
                }else{
                    play_or_pause.setBackgroundResource(R.drawable.col_play_icon);
                }
            }
            if(EducationC.isPlaying){
                GlideApp.with(mContext).load(R.drawable.play_audio).override(DensityUtil.dip2px(mContext,24),DensityUtil.dip2px(mContext,24)).into(play_img);
            }else{
                GlideApp.with(mContext).load(R.drawable.play_img_icon_m).override(DensityUtil.dip2px(mContext,24),DensityUtil.dip2px(mContext,24)).into(play_img);
            }
        }
    }

    /**
     * Repaints icons each time the page becomes visible. play_or_pause shows pause only when this
     * page's tag is current and playing, while play_img follows the shared MusicService player
     * whatever its source, so it can show the playing image for another article.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(EducationC.PLAY_TYPE.equals("probation_details_play" + articleId) && EducationC.isPlaying){
            play_or_pause.setBackgroundResource(R.drawable.col_pause_icon);
        }else{
            play_or_pause.setBackgroundResource(R.drawable.col_play_icon);
        }
        if(MusicService.mediaPlayer.isPlaying()){
            GlideApp.with(mContext).load(R.drawable.play_audio).override(DensityUtil.dip2px(mContext,24),DensityUtil.dip2px(mContext,24)).into(play_img);
        }else{
            GlideApp.with(mContext).load(R.drawable.play_img_icon_m).override(DensityUtil.dip2px(mContext,24),DensityUtil.dip2px(mContext,24)).into(play_img);
        }
    }

    /**
     * Pairs with the registerReceiver call in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }
}
