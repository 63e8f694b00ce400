/*
 * Shows a paged list of free audio articles grouped by date, and lets the user play them or pick
 * several to download. getFreeArticles posts the page number and parses the reply into a
 * date-to-articles map. A refresh replaces that map and a load-more merges into it; the map is
 * then flattened into the articles list that selection, download and playback all use.
 * ReMoreFreeAdapter lays the map out as one header row per date followed by that date's articles.
 * Download and playback go through broadcasts to the service and the shared static fields of
 * EducationC, and PlayListReceiver redraws the rows when the service reports progress.
 */
package com.base.baseapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.app.App;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.mediareceiver.MediaPlayActivity;
import com.base.baseapp.mediareceiver.MusicService;
import com.base.baseapp.model.Article;
import com.base.baseapp.model.FreeArticleBean;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.BroadCastRequest;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.NetWorkUtil;
import com.base.baseapp.util.ToastHelper;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.zhihu.matisse.GlideApp;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Description:更多免费
 */
public class MoreFreeActivity extends BaseSecondActivity {

    /**
     * Pull-to-refresh and load-more container; getFreeArticles finishes both of its indicators on
     * success and on error, whichever one started the request.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView more_free_lv;
    @BindView(R.id.play_img)
    ImageView play_img;
    @BindView(R.id.download_flag)
    ImageView mDownloadImg;//下载图标
    @BindView(R.id.download_txt)
    TextView mDownTxt;//"取消"或"下载"
    @BindView(R.id.download_msg)
    TextView mDownloadMsg;//下载信息
    @BindView(R.id.download_flag_ll)
    LinearLayout mDownll;//取消或下载
    @BindView(R.id.download_btn)
    TextView mDownloadBtn;

    @BindView(R.id.bottom_view)
    RelativeLayout bottom_view; //下载信息和下载按钮

    /**
     * The adapter keeps its own reference to the map, so whenever the field below is replaced,
     * getData must be called to point the adapter at the new object.
     */
    private ReMoreFreeAdapter freeAdapter;

    /**
     * One-based page to request. It is raised before a load-more request and lowered back when
     * that request fails or returns nothing, so the next load-more asks for the same page again.
     */
    private int pageNum;//页码
    /**
     * Every article of every date group, flattened in the map's iteration order, which is the
     * order the adapter draws rows in. It is rebuilt after each non-empty reply and is the list
     * handed to the player.
     */
    private List<Article> articles;//音频数据
    /**
     * Date key to that date's articles; each entry becomes one header row plus one row per
     * article. Initially empty so the adapter counts zero rows before data arrives.
     */
    private Map<String, List<Article>> map;//音频数据
    private ArrayList<Article> downloadArticles;//被选中的音频
    /**
     * isBeginDown is true while selection mode shows the checkboxes. isBeginCheck is raised with
     * it and cleared by the first eligible row bound afterwards.
     */
    private boolean isBeginDown = false, isBeginCheck = false;
    private String currentArticleId = "";//当前播放的音频的id
    /**
     * Set after the download button queues articles; while true every row hides its checkbox.
     * Toggling selection mode clears it again.
     */
    private boolean isDownloading = false;//是否已经点了下载按钮
    private int downloadIndex = 0;//正在下载或被选中的音频的索引
    private PlayListReceiver mReceiver;
    /**
     * Filled by PlayListReceiver from a 309 broadcast; the row whose id equals EducationC.downId
     * shows downPro followed by "%".
     */
    private boolean isShowPro = false;
    private int downPro;
    public static boolean isChange = false;
    /**
     * Set only after a successful, non-empty first page; the download toggle and the play button
     * ignore taps until then.
     */
    private boolean isLoadFinish = false; //数据是否加载完成了

    @Override
    public int getLayoutId() {
        return R.layout.act_more_free;
    }

    @Override
    public void init() {
        // Creates the collections before the adapter and the receiver, because both the adapter
        // and the first reply read them.
        pageNum = 1;
        articles = new ArrayList<>();
        downloadArticles = new ArrayList<>();
        map = new HashMap<>();
        freeAdapter = new ReMoreFreeAdapter(mContext, map);
        more_free_lv.setLayoutManager(new LinearLayoutManager(mContext));
        more_free_lv.setAdapter(freeAdapter);
        mReceiver = new PlayListReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts carrying this action reach PlayListReceiver; onDestroy unregisters it.
        intentFilter.addAction("com.czgps.mid.MORE_FREE");
        mContext.registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        // The first load is treated as a refresh, so it replaces the map and sets isLoadFinish.
        getFreeArticles(false);
    }

    //没有网络的时候处理页面数据
    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    /**
     * 获取免费文章
     */
    private void getFreeArticles(final boolean isLoad) {
        // This local map holds the request parameters and hides the field; the callbacks below
        // reach the field through MoreFreeActivity.this.map.
        Map<String, Object> map = new HashMap<>();
        map.put("pager.pageNum", pageNum);
        NetHelper.getInstance().postData(mContext, NetC.URL_MORE_FREE, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                // Rolling the page back only on load-more keeps a retry on the same page; passing
                // false to both finish calls ends whichever indicator is running.
                if (isLoad) {
                    pageNum = pageNum - 1;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onNext(okhttp3.ResponseBody responseBody) {
                // A reply counts as success even before its body is parsed, so load-more is
                // re-enabled and the no-more-data state is cleared here.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();
                try {
                    // Reading the body can throw IOException, which is caught below with the same
                    // page rollback.
                    String result = responseBody.string();
                    Gson gson = new Gson();
                    FreeArticleBean bean = gson.fromJson(result, FreeArticleBean.class);
                    if (bean.getResult() != null && bean.getResult().size() > 0) {
                        if (isLoad) {
                            // On load-more the new page's date groups are merged into the existing
                            // map. A date key already present has its list extended.
                            for (Map.Entry<String, List<Article>> entry : bean.getResult().entrySet()) {
                                // Example: the map holds A:[a1,a2] and page 2 returns A:[a3],
                                // B:[b1]; the map becomes A:[a1,a2,a3], B:[b1], giving six rows:
                                // header A, three articles, header B, one article.
                                List<Article> old = MoreFreeActivity.this.map.get(entry.getKey());
                                if (old != null) {
                                    old.addAll(entry.getValue());
                                } else {
                                    MoreFreeActivity.this.map.put(entry.getKey(), entry.getValue());
                                }
                            }
                            // The map object is unchanged here, so this call mainly triggers a
                            // full redraw.
                            freeAdapter.getData(MoreFreeActivity.this.map);
                        } else {
                            // After the old map is cleared, the field switches to the bean's own
                            // map object, and later merges mutate that object in place.
                            if (MoreFreeActivity.this.map != null) {
                                MoreFreeActivity.this.map.clear();
                            }
                            MoreFreeActivity.this.map = bean.getResult();
                            freeAdapter.getData(MoreFreeActivity.this.map);
                            isLoadFinish = true;
                        }

                        //音频列表与分组数据保持一致
                        articles.clear();
                        // The flat list follows the same entry order as the adapter, so the
                        // article index that getItemId derives from a row position points at that
                        // row's article in this list.
                        for (Map.Entry<String, List<Article>> entry : MoreFreeActivity.this.map.entrySet()) {
                            articles.addAll(entry.getValue());
                        }
                        // Records "1" or "0" on each article according to whether it is stored
                        // locally; binding reads this flag to hide checkboxes on downloaded rows.
                        setDownFlag(articles);

                        ll_main.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                    } else {
                        // An empty page only shows a toast, and steps the page back, when loading
                        // more. An empty refresh leaves the previous data in place.
                        if (isLoad) {
                            pageNum = pageNum - 1;
                            ToastHelper.showDefaultToast(mContext, "没有数据了");
                        }
                    }
                } catch (IOException e) {
                    // Reached only when reading the response body fails.
                    if (isLoad) {
                        pageNum = pageNum - 1;
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initListener() {
        // With auto load-more on, reaching the bottom of the list triggers onLoadMore without a
        // pull.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and replaces the map. The indicator is finished at
                // once, and the reply finishes it again.
                pageNum = 1;
                getFreeArticles(false);
                refreshLayout.finishRefresh(true);
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; the error and empty branches step it
                // back. The 8000 ms delay lets the indicator end on its own if no reply arrives,
                // and the reply can finish it sooner.
                pageNum = pageNum + 1;
                getFreeArticles(true);
                refreshLayout.finishLoadMore(8000);
            }
        });

        more_free_lv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                more_free_lv.canScrollVertically(1);
            }
        });
    }

    @OnClick({R.id.back_icon, R.id.download_flag_ll, R.id.download_btn, R.id.play_img})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_icon:
                finish();
                break;
            // Toggles selection mode; taps are ignored while offline or before the first page has
            // loaded. Clearing isDownloading lets the checkboxes appear again, and isBeginCheck
            // makes the first eligible row bound next start unchecked.
            case R.id.download_flag_ll:
                if (!NetWorkUtil.isNetworkAvailable(mContext)) {
                    return;
                }
                if (!isLoadFinish) {
                    return;
                }
                isDownloading = false;
                if (isBeginDown) {
                    mDownloadImg.setBackgroundResource(R.drawable.f_download_icon);
                    mDownTxt.setText("下载");
                    bottom_view.setVisibility(View.GONE);
                    isBeginDown = false;
                    isBeginCheck = false;
                    freeAdapter.notifyDataSetChanged();
                } else {
                    mDownloadImg.setBackgroundResource(R.drawable.f_cancel_icon);
                    mDownTxt.setText("取消");
                    bottom_view.setVisibility(View.VISIBLE);
                    isBeginDown = true;
                    isBeginCheck = true;
                    freeAdapter.notifyDataSetChanged();
                }
                break;
            // Restores the toggle's "下载" state, then collects checked articles that are not
            // already stored locally. Example: three are checked and one exists on disk, so two
            // are queued.
            case R.id.download_btn:
                if (!NetWorkUtil.isNetworkAvailable(mContext)) {
                    return;
                }
                mDownloadImg.setBackgroundResource(R.drawable.f_download_icon);
                mDownTxt.setText("下载");
                if (downloadArticles != null && downloadArticles.size() > 0) {
                    downloadArticles.clear();
                }
                //添加数据到下载的集合中
                for (Article testArticle : articles) {
                    if (testArticle.isChecked()) {
                        if (!App.isLocalExist(testArticle.getArticleId(), mContext)) {
                            downloadArticles.add(testArticle);
                        }
                    }
                }
                if (downloadArticles != null && downloadArticles.size() > 0) {
                    // A non-empty shared queue gets the new articles appended and is sent with
                    // control 310. An empty queue gets them and is sent with 307. A null queue
                    // gets nothing and sends nothing.
                    if (EducationC.downQueue != null && EducationC.downQueue.size() > 0) {
                        EducationC.downQueue.addAll(downloadArticles);
                        BroadCastRequest.sendBroadcastToService(mContext, 310, EducationC.downQueue);
                    } else {
                        if (EducationC.downQueue != null) {
                            EducationC.downQueue.addAll(downloadArticles);
                            BroadCastRequest.sendBroadcastToService(mContext, 307, EducationC.downQueue);
                        }
                    }
                    bottom_view.setVisibility(View.GONE);
                    isBeginDown = false;
                    isDownloading = true;
                    freeAdapter.notifyDataSetChanged();
                } else {
                    ToastHelper.showDefaultToast(mContext, "没有被选中的音频");
                    bottom_view.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.play_img:
                if (!isLoadFinish) {
                    return;
                }
                if (!NetWorkUtil.isNetworkAvailable(mContext)) {
                    return;
                }
                // If some play list and play type are already set, even from another screen, the
                // player just opens on it. Otherwise this screen's flat list is published and
                // playback starts at index 0 under the "more_free_play" type.
                if (EducationC.articles != null && !EducationC.PLAY_TYPE.equals("")) {
                    ActivityJumpHelper.goTo(mContext, MediaPlayActivity.class);
                } else {
                    EducationC.articles = articles;
                    //发送播放的广播，默认播放第一个音频
                    BroadCastRequest.sendBroadcastToService(mContext,
                            306, 0, "more_free_play");
                    EducationC.PLAY_TYPE = "more_free_play";
                    Intent intent = new Intent();
                    intent.putExtra("position", 0);
                    ActivityJumpHelper.goTo(mContext, MediaPlayActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Redraws the rows because download and playing markers may have changed while the screen
        // was hidden. The icon state comes from the service's player here, but from
        // EducationC.isPlaying in the receiver. Both load a 24 dp square.
        freeAdapter.notifyDataSetChanged();
        if (MusicService.mediaPlayer.isPlaying()) {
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

    /**
     * Overwrites the downloaded flag of each given article from local storage, so a file removed
     * elsewhere reverts to "0".
     */
    private void setDownFlag(List<Article> articles) {
        for (Article testArticle : articles) {
            if (App.isLocalExist(testArticle.getArticleId(), mContext)) {
                testArticle.setAudioDowned("1");
            } else {
                testArticle.setAudioDowned("0");
            }
        }
    }

    //给底部下载信息赋值
    private void showDownloadMsg(List<Article> articles) {
        // Each size string loses its last character before parsing. Example: checked "12.5M" and
        // "3.25M" give "已选择2条,共15.75MB". With "#.00", a total below 1 prints without a leading
        // zero, such as 0 as ".00". Text that is still not a number after the cut makes
        // parseDouble throw.
        DecimalFormat df = new DecimalFormat("#.00");
        String sizeStr = "";
        int total = 0;
        double size = 0;
        for (Article testArticle : articles) {
            if (testArticle.isChecked()) {
                if (!testArticle.getAudioSize().equals("")) {
                    size += Double.parseDouble(testArticle.getAudioSize()
                            .substring(0, testArticle.getAudioSize().length() - 1));
                } else {
                    // A checked article with an empty size adds nothing to the running total but
                    // is still counted in total.
                }
                total++;
            }
        }
        sizeStr = "已选择" + total + "条,共" + df.format(size) + "MB";
        mDownloadMsg.setText(sizeStr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in init.
        unregisterReceiver(mReceiver);
    }

    //广播接收
    public class PlayListReceiver extends BroadcastReceiver {
        /**
         * Control 309 marks a download as running and stores its progress; 308 marks it stopped.
         * Any broadcast with the action, whatever its control value, redraws every row and resets
         * the play icon from EducationC.isPlaying.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            int downControl = intent.getIntExtra("control", -1);
            if (downControl == 309) {
                EducationC.isDowning = true;
                isShowPro = true;
                downPro = intent.getIntExtra("progress", 0);
            }
            if (downControl == 308) {
                EducationC.isDowning = false;
                isShowPro = false;
            }
            freeAdapter.notifyDataSetChanged();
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

    //自定义适配器
    class ReMoreFreeAdapter extends RecyclerView.Adapter<ReMoreFreeAdapter.FreeViewHolder> {

        private static final int TYPE_HEADER = 0;  //定义是headerview
        private static final int TYPE_ITEM = 1;   //定义是普通的view

        private Context c;
        private Map<String, List<Article>> map;
        private LayoutInflater inflater;

        public ReMoreFreeAdapter(Context c, Map<String, List<Article>> map) {
            this.c = c;
            this.map = map;
            inflater = LayoutInflater.from(this.c);
        }

        @Override
        public int getItemViewType(int position) {

            // Walks the sections keeping indext at the current section's header position. Example:
            // sections of 2 and 3 put headers at positions 0 and 3, and every other position is an
            // article.
            if (map == null || position < 0 || position > getItemCount()) {
                return TYPE_ITEM;
            }
            int indext = 0;
            for (Map.Entry<String, List<Article>> entry : map.entrySet()) {
                int section_num = entry.getValue().size();

                int index = position - indext;
                if (index == 0) {
                    return TYPE_HEADER;   //头部的分割线
                }
                indext += section_num + 1;
            }
            return TYPE_ITEM;
        }

        /**
         * Returns an Article for article rows and the formatted date String for header rows; index
         * is the offset from the current section's header. Example with sections of 2 and 3:
         * position 4 gives index 1 in the second section, which is its first article.
         */
        public Object getItem(int position) {
            if (map == null || position < 0 || position > getItemCount()) {
                return null;
            }
            int indext = 0;
            for (Map.Entry<String, List<Article>> entry : map.entrySet()) {
                int sectionNum = entry.getValue().size();
                int index = position - indext;
                if (index > 0 && index <= sectionNum) {
                    return entry.getValue().get(index - 1);

                } else if (index == 0) {
                    return dateForm(entry.getKey());    //头部格式化后的日期

                } else {
                    indext += sectionNum + 1;
                }
            }
            return null;
        }

        //去掉分组头后的音频索引
        @Override
        public long getItemId(int position) {
            // index counts the headers passed so far, starting with the first. Example with
            // sections of 2 and 3: position 1 gives 0, and position 4 passes the first section
            // (indexServer 3 < 4), so index is 2 and the result is 2, the third entry of the flat
            // articles list.
            int index = 1;
            int indexServer = 0;
            for (Map.Entry<String, List<Article>> next : map.entrySet()) {
                int sectionNum = next.getValue().size();
                indexServer += sectionNum + 1;
                if (indexServer < position) {
                    index++;
                } else {
                    return position - index;

                }
            }
            return 0;
        }

        @Override
        public FreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A header holder fills only text and an item holder fills every other view, so
            // binding must switch on the same view type that created the holder.
            if (viewType == TYPE_HEADER) {

                View layout = inflater.inflate(R.layout.list_header, parent, false);
                FreeViewHolder vh = new FreeViewHolder(layout);
                TextView textView = (TextView) layout.findViewById(R.id.header_txt);
                vh.text = textView;
                return vh;
            } else if (viewType == TYPE_ITEM) {
                View layout = inflater.inflate(R.layout.item_more_free_checkbox, parent, false);
                FreeViewHolder vh = new FreeViewHolder(layout);
                vh.audio_name = (TextView) layout.findViewById(R.id.audio_name);
                vh.audio_time = (TextView) layout.findViewById(R.id.audio_time);
                vh.add_time = (TextView) layout.findViewById(R.id.add_time);
                vh.audio_size = (TextView) layout.findViewById(R.id.audio_size);
                vh.play_flag = (ImageView) layout.findViewById(R.id.play_flag);
                vh.is_download_ll = (LinearLayout) layout.findViewById(R.id.is_downloaded_ll);
                vh.is_downloaded = (ImageView) layout.findViewById(R.id.is_downloaded);
                vh.downProTxt = (TextView) layout.findViewById(R.id.down_pro);
                vh.checkBox = (CheckBox) layout.findViewById(R.id.select_all);
                vh.selected_all_ll = (LinearLayout) layout.findViewById(R.id.select_all_ll);
                return vh;
            }
            return null;
        }

        @Override
        public void onBindViewHolder(FreeViewHolder holder, final int position) {
            switch (getItemViewType(position)) {
                case TYPE_ITEM:
                    final Article article = (Article) getItem(position);
                    // The listener is attached before the checkbox state is set below, so
                    // setChecked calls that change the state also update the article and the
                    // bottom summary, and a recycled holder never writes into its previous
                    // article.
                    holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                article.setChecked(true);
                                showDownloadMsg(articles);

                            } else {
                                article.setChecked(false);
                                showDownloadMsg(articles);
                            }
                        }
                    });

                    // Checkbox rules: it is hidden once a download has been queued. In selection
                    // mode it shows only for articles that are neither downloaded nor already
                    // waiting in the queue. Only the first eligible row bound after entering the
                    // mode is forced unchecked; later rows show their stored state.
                    if (isDownloading) {
                        holder.selected_all_ll.setVisibility(View.GONE);
                    } else {
                        if (isBeginDown) {
                            if (!article.getAudioDowned().equals("1")
                                    && !EducationC.judgeIsDownQueue(article.getArticleId())) {
                                holder.selected_all_ll.setVisibility(View.VISIBLE);
                                if (isBeginCheck && !EducationC.isDowning) {
                                    holder.checkBox.setChecked(false);
                                    isBeginCheck = false;
                                } else {
                                    holder.checkBox.setChecked(article.isChecked());
                                }
                            } else {
                                holder.selected_all_ll.setVisibility(View.GONE);
                                holder.checkBox.setChecked(false);
                            }

                        } else {
                            holder.selected_all_ll.setVisibility(View.GONE);
                            holder.checkBox.setChecked(false);
                        }
                    }

                    // With no download running, local storage decides the downloaded mark and
                    // unchecks stored articles. During a download, the article matching downId
                    // shows the percentage, stored ones show the mark, queued ones show "等待下载",
                    // and the rest show nothing.
                    if (!EducationC.isDowning) {
                        if (App.isLocalExist(article.getArticleId(), mContext)) {
                            holder.is_download_ll.setVisibility(View.VISIBLE);
                            holder.downProTxt.setVisibility(View.GONE);
                            holder.is_downloaded.setVisibility(View.VISIBLE);
                            article.setAudioDowned("1");
                            article.setChecked(false);
                        } else {
                            holder.is_download_ll.setVisibility(View.GONE);
                            article.setAudioDowned("0");
                        }
                    } else {
                        if (isShowPro && article.getArticleId().equals(EducationC.downId)) {
                            try {
                                holder.is_download_ll.setVisibility(View.VISIBLE);
                                holder.is_downloaded.setVisibility(View.GONE);
                                holder.downProTxt.setVisibility(View.VISIBLE);
                                holder.downProTxt.setText(downPro + "%");
                            } catch (Exception e) {
                                Log.e("e", e.getMessage());
                            }
                        } else {
                            if (article.getAudioDowned().equals("1")) {
                                holder.is_download_ll.setVisibility(View.VISIBLE);
                                holder.downProTxt.setVisibility(View.GONE);
                                holder.is_downloaded.setVisibility(View.VISIBLE);
                            } else {
                                if (EducationC.judgeIsDownQueue(article.getArticleId())) {
                                    holder.is_download_ll.setVisibility(View.VISIBLE);
                                    holder.downProTxt.setVisibility(View.VISIBLE);
                                    holder.downProTxt.setText("等待下载");
                                    holder.is_downloaded.setVisibility(View.GONE);
                                } else {
                                    holder.is_download_ll.setVisibility(View.GONE);
                                }

                            }
                        }
                    }

                    holder.audio_name.setText(article.getTitle());
                    String articleId = article.getArticleId();
                    // The title is highlighted only when this article is the current one and
                    // playback was started from this screen's list, so the same id playing from
                    // another list stays gray.
                    if (EducationC.currentArticleId.equals(articleId)
                            && EducationC.PLAY_TYPE.equals("more_free_play")) {
                        holder.audio_name.setTextColor(ContextCompat.getColor(c, R.color.orange));
                        holder.play_flag.setVisibility(View.VISIBLE);
                        if (EducationC.isPlaying) {
                            GlideApp.with(mContext)
                                    .load(R.drawable.play_audio)
                                    .override(DensityUtil.dip2px(mContext, 24), DensityUtil.dip2px(mContext, 24))
                                    .into(holder.play_flag);
                        } else {
                            GlideApp.with(mContext)
                                    .load(R.drawable.play_img_icon_m)
                                    .override(DensityUtil.dip2px(mContext, 24), DensityUtil.dip2px(mContext, 24))
                                    .into(holder.play_flag);
                        }
                    } else {
                        holder.audio_name.setTextColor(ContextCompat.getColor(c, R.color.text_gray));
                        holder.play_flag.setVisibility(View.GONE);
                    }
                    holder.audio_time.setText(article.getAudioTime());
                    holder.add_time.setText(article.getAddTime());
                    holder.audio_size.setText(article.getAudioSize());

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Turns the row position into an index into the flat articles list,
                            // publishes that list to the player and asks the service to start at
                            // that index. position is fixed when the row is bound.
                            int tab = (int) getItemId(position);
                            EducationC.articles = articles;
                            //发送广播
                            BroadCastRequest.sendBroadcastToService(mContext, 306,
                                    tab, "more_free_play");
                            EducationC.PLAY_TYPE = "more_free_play";
                            //打开播放页面
                            ActivityJumpHelper.goTo(mContext, MediaPlayActivity.class);
                        }
                    });

                    break;
                case TYPE_HEADER:
                    holder.text.setText((String) getItem(position));
                    break;
            }
        }

        /**
         * 格式化日期
         */
        String dateForm(String date) {
            // The key is compared with today's and yesterday's local dates as yyyy-MM-dd; matches
            // become "今天" or "昨天", and any other key, in any format, is shown unchanged.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            String dateCurrent = simpleDateFormat.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, -1); //得到前一天
            String daySancurr = simpleDateFormat.format(calendar.getTime());
            if (date.equals(dateCurrent)) {
                return "今天";
            } else if (date.equals(daySancurr)) {
                return "昨天";
            }
            return date;
        }

        @Override
        public int getItemCount() {
            // One row per article plus one header per date; sections of 2 and 3 give 7, and an
            // empty map gives 0.
            int nums = 0;
            for (Map.Entry<String, List<Article>> entry : map.entrySet()) {
                nums += entry.getValue().size() + 1;
            }
            return nums;
        }

        public void getData(Map<String, List<Article>> map) {
            // Replacing the reference and calling notifyDataSetChanged redraws everything, since
            // the row layout cannot be updated piece by piece.
            this.map = map;
            notifyDataSetChanged();
        }

        /**
         * A header holder uses only text and leaves the article views null; an item holder leaves
         * text null.
         */
        class FreeViewHolder extends RecyclerView.ViewHolder {
            private TextView audio_name, text;
            private TextView audio_time, downProTxt;
            private TextView add_time;
            private TextView audio_size;
            private ImageView play_flag;
            private LinearLayout is_download_ll;
            private ImageView is_downloaded;
            private CheckBox checkBox;
            private LinearLayout selected_all_ll;

            public FreeViewHolder(View itemView) {
                super(itemView);
            }

            public void clear() {
                checkBox.setChecked(false);
            }
        }
    }
}
