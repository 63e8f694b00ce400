/*
 * Shows one column's detail page: its header image, text fields, a list of its articles, and
 * subscribe, trial, share and play actions. init builds the article adapter over the articles
 * list. getDataInNet requests the column details, and the callback fills the views and appends to
 * that same list, so init must run before any response arrives. Scrolling fades in the top bar and
 * swaps the back icon as the header image scrolls away. The play action and the payment screen
 * pass state through EducationC static fields, and playback is started by a broadcast to a
 * service.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.mediareceiver.MediaPlayActivity;
import com.base.baseapp.model.Article;
import com.base.baseapp.model.ColumnMsg;
import com.base.baseapp.model.PayParameter;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.BroadCastRequest;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.NetWorkUtil;
import com.base.baseapp.util.ScreenUtils;
import com.base.baseapp.util.ShareHelper;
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

public class ColumnDetailsActivity extends BaseSecondActivity{

    @BindView(R.id.back_icon)
    ImageView mBack;
    @BindView(R.id.rl_top_view)
    RelativeLayout top_view;
    @BindView(R.id.col_details_scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.col_title)
    TextView mTitle;
    @BindView(R.id.col_goal)
    TextView mGoal;
    @BindView(R.id.col_people_text)
    TextView mConsumer;
    @BindView(R.id.col_des_text)
    TextView mBrief;
    @BindView(R.id.col_book_notice)
    TextView mNotice;
    @BindView(R.id.col_details_img)
    ImageView mColUrl;
    @BindView(R.id.bottom_view)
    LinearLayout bottom_view;
    @BindView(R.id.play_icon)
    ImageView play_img;
    @BindView(R.id.share_icon)
    ImageView share_icon;
    @BindView(R.id.submit)
    TextView mBook;
    @BindView(R.id.probation)
    TextView mProbation;
    @BindView(R.id.newest_list)
    RecyclerView newest_lv;
    //顶部图片高度
    private int height;
    /**
     * Read from the intent in init and copied to EducationC.COLID; it is the request key for
     * details and subscription, and it is appended to the playback tag.
     */
    private String columnId;
    private List<Article> articles;
    private BaseRecyclerAdapter newestAdapter;
    /**
     * columnName, colUrl, colTitle and colGoal stay null until the details request succeeds, so
     * trial, share or pay actions taken earlier pass nulls.
     */
    private String columnName;
    private String colUrl;
    private String colTitle;
    private String colGoal;

    @Override
    public int getLayoutId() {
        return R.layout.act_col_details;
    }

    @Override
    public void init() {
        columnId = getIntent().getStringExtra("columnId");
        EducationC.COLID = columnId;

        newest_lv.setFocusable(false);
        articles = new ArrayList<>();
        // Each row shows the article's add time, title and brief.
        newestAdapter = new BaseRecyclerAdapter<Article>(mContext, articles, R.layout.item_newest_list) {
            @Override
            protected void convert(BaseViewHolder holder, Article article) {
                holder.setText(R.id.newest_time, article.getAddTime());
                holder.setText(R.id.newest_title, article.getTitle());
                holder.setText(R.id.newest_introduce, article.getBrief());
            }
        };
        newestAdapter.openLoadAnimation(false);
        // Turning off the list's own vertical scrolling leaves every row to the enclosing
        // NestedScrollView, so the article list scrolls with the whole page.
        newest_lv.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        newest_lv.setAdapter(newestAdapter);

    }

    @Override
    public void initListener() {
        // Uses the same formula as the header image size set after loading: a screen width of 1080
        // gives 1080/5 = 216, times 3 = 648. Integer division truncates first, so a width of 1084
        // also gives 648.
        height = ScreenUtils.getScreenWidth(mContext) / 5 * 3;
        // mutate() gives this view its own drawable state, so alpha changes do not affect other
        // views using the same background resource; an alpha of 0 starts the bar transparent over
        // the image.
        top_view.getBackground().mutate().setAlpha(0);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                changeTopViewAlpha();
                // The icon switches at the same offset where changeTopViewAlpha reaches full
                // opacity, which is when the header image has scrolled under the bar.
                if (scrollY >= height - top_view.getHeight()) {
                    // 黑色图案
                    mBack.setImageResource(R.drawable.icon_act_p_back);
                } else {
                    // 白色图案
                    mBack.setImageResource(R.drawable.icon_act_d_back);
                }
            }
        });


    }

    private void changeTopViewAlpha() {
        int scrollY = scrollView.getScrollY();
        // A negative scroll offset keeps the bar fully transparent.
        if (scrollY < 0) {
            top_view.getBackground().mutate().setAlpha(0);
        } else {
            // Multiplying by 1.0f makes the division floating-point. With height 648 and a
            // 148-pixel bar the divisor is 500: scrollY 250 gives 0.5 and alpha 127, and any
            // offset past 500 is capped at 1, which is alpha 255.
            float alpha = Math.min(1, scrollY / (height - top_view.getHeight() * 1.0f));
            top_view.getBackground().mutate().setAlpha((int) (alpha * 255));

        }
    }

    public void getDataInNet() {
        super.getDataInNet();
        getColumnDetails();
    }

    /**
     * Posts columnId to the details endpoint. A successful object response fills every text view,
     * sizes and loads the header image, sets the price text and bottom bar, appends the articles
     * and then reveals the main content.
     */
    private void getColumnDetails() {
        Map<String, Object> params = new HashMap<>();
        params.put("columnId", columnId);
        NetHelper.getInstance().postData(mContext, NetC.URL_COl_DETAILS, params,
                new ModelSubscriber<>(mContext, new OnRequestResultCallBack<ColumnMsg>() {
                    @Override
                    public void analysisObjectData(ColumnMsg columnMsg) {

                        columnName = columnMsg.getColTitle();
                        // Copies title, image URL and goal into EducationC statics so that other
                        // code can read them after this request.
                        EducationC.COLTITLE = columnName;

                        colUrl = columnMsg.getOwnerUrl();
                        EducationC.COLURL = colUrl;

                        colTitle = columnMsg.getColTitle();
                        colGoal = columnMsg.getColGoal();
                        EducationC.COLGOAL = colGoal;

                        mTitle.setText(columnMsg.getColTitle());
                        mGoal.setText(columnMsg.getColGoal());
                        mBrief.setText(columnMsg.getColBrief());
                        mConsumer.setText(columnMsg.getConsumer());
                        mNotice.setText(columnMsg.getNotice());

                        // Sizes the header image to the full screen width and three fifths of that
                        // in height, which matches height, so the top-bar fade ends as the image
                        // leaves view.
                        ViewGroup.LayoutParams params = mColUrl.getLayoutParams();
                        params.width = ScreenUtils.getScreenWidth(mContext);
                        params.height = params.width / 5 * 3;
                        mColUrl.setLayoutParams(params);

                        GlideHelper.getInstance().loadNoCacheRectImg(mContext, columnMsg.getOwnerUrl(), mColUrl);
                        // Builds the price label from the fee and its description, separated by a
                        // slash.
                        String Consumer = "订阅： ¥" + columnMsg.getFee() + "/" + columnMsg.getFeeDes();
                        mBook.setText(Consumer);

                        // When getSubed() returns "1" the bottom bar is hidden; any other value
                        // shows it.
                        if (columnMsg.getSubed().equals("1")) {
                            bottom_view.setVisibility(View.GONE);
                        } else {
                            bottom_view.setVisibility(View.VISIBLE);
                        }
                        // Appends to the list the adapter was built on, then redraws it; rows
                        // already in the list are kept.
                        articles.addAll(columnMsg.getArticles());
                        newestAdapter.notifyDataSetChanged();

                        ll_main.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);

                    }

                    @Override
                    public void analysisArrayData(List<ColumnMsg> list) {

                    }

                    @Override
                    public void dealEmptyData(String obj) {
                        ll_main.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);

                    }

                }, "jsonObject"));
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();

    }

    @OnClick({R.id.submit, R.id.probation, R.id.back_icon, R.id.play_icon, R.id.share_icon})
    void onClick(View v) {
        // Back closes the screen, trial opens ProbationActivity, submit starts the order request,
        // share uses the stored column values, and play starts or resumes trial playback.
        switch (v.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.probation:
                // columnName is null here if the details have not loaded yet.
                Intent intent = new Intent();
                intent.putExtra("columnName", columnName);
                intent.putExtra("columnId", columnId);
                ActivityJumpHelper.goTo(mContext, ProbationActivity.class, intent);
                break;
            case R.id.submit:
                //订阅
                startPay();
                break;
            case R.id.share_icon:
                // The goal text currently shown is passed as the share brief, together with the
                // column title, image URL, share page base and column id.
                String colBrief = mGoal.getText().toString();
                ShareHelper.showShare(mContext, colTitle, colUrl, "https://app.platform.example/AppPlatform/web/shareColumn.do?columnId=", columnId, colBrief);
                break;
            case R.id.play_icon:
                // With no network, or with no articles loaded, the play click does nothing.
                if (!NetWorkUtil.isNetworkAvailable(mContext)) {
                    return;
                }
                //试听
                if (articles == null || articles.isEmpty()) {
                    return;
                }

                //用于判断正在播放的是哪一个？
                if (EducationC.articles != null && EducationC.PLAY_TYPE.equals("probation_details_play" + columnId)) {
                    ActivityJumpHelper.goTo(mContext, MediaPlayActivity.class);
                } else {
                    // Otherwise this column's articles become the shared playlist. The service is
                    // told by broadcast to start at position 0 under this column's tag, the tag is
                    // recorded, and the player opens at position 0.
                    EducationC.articles = articles;
                    BroadCastRequest.sendBroadcastToService(mContext, 306, 0, "probation_details_play" + columnId);
                    EducationC.PLAY_TYPE = "probation_details_play" + columnId;

                    Intent play = new Intent();
                    play.putExtra("position", 0);
                    ActivityJumpHelper.goTo(mContext, MediaPlayActivity.class, play);
                }
                break;
        }
    }

    /**
     * Asks the server to create a subscription order for columnId; on state 200 the returned subId
     * and fee go into a PayParameter, and the payment screen opens with it.
     */
    private void startPay() {
        Map<String, Object> params = new HashMap<>();
        params.put("columnId", columnId);
        NetHelper.getInstance().postData(mContext, NetC.URL_BOOK_COL, params, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    JSONObject jsonObject = new JSONObject(string);
                    // Any other state is ignored. A malformed body or a missing key lands in the
                    // catch and is only printed, so in these cases the user sees no feedback.
                    if (jsonObject.getInt("state") == 200) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        String subId = result.getString("subId");
                        String fee = result.getString("fee");

                        PayParameter parameter = new PayParameter();
                        parameter.setBody("在【成长GPS】订阅【" + columnName + "】");
                        parameter.setBusiType("8");
                        parameter.setSpbillcreateip(WXHelper.getIpFinal());
                        parameter.setTranOrderType(TranOrderType.ZL.toString());
                        parameter.setDetail("在【成长GPS】订阅【" + columnName + "】");
                        parameter.setPayTitle("订阅专栏");
                        parameter.setTotalFee(fee);
                        parameter.setGoodsId(subId);

                        // Marks the pending payment as a column purchase in EducationC; PayMoney
                        // then receives the column's image URL, title, goal and id along with the
                        // payment parameters.
                        EducationC.PAY_COLUMN = "COL_PAY";
                        Intent intent = new Intent();
                        intent.putExtra("colUrl", colUrl);
                        intent.putExtra("colTitle", colTitle);
                        intent.putExtra("colGoal", colGoal);
                        intent.putExtra("colId", columnId);
                        intent.putExtra("PayParameter", parameter);
                        ActivityJumpHelper.goTo(mContext, PayMoney.class,intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only a failed request shows this toast; a failed order is not reported.
                ToastHelper.showDefaultToast(mContext, "网络断开了连接");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (EducationC.isPlaying) {
            GlideApp.with(mContext)
                    .load(R.drawable.play_audio)
                    .override(DensityUtil.dip2px(mContext, 24), DensityUtil.dip2px(mContext, 24))
                    .into(play_img);
        } else {
            GlideApp.with(mContext)
                    .load(R.drawable.play_img_icon_m)
                    .override(DensityUtil.dip2px(mContext, 24), DensityUtil.dip2px(mContext, 24))
                    .into(play_img);
        }
    }
}
