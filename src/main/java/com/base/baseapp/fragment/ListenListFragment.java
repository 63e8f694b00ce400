/*
 * Shows one column's audio articles as a paged list, lets the user flip the order and pick several
 * items for batch download, and opens the player when a row is tapped. Pages come from a network
 * request keyed by BookedColDetailsActivity.colId and pageNum, are merged into the articles list,
 * ordered to match the shared EducationC.isReversed flag and handed to RePlayListAdapter. Download
 * state is shared through EducationC (downQueue, isDowning, downId) and updated by
 * PlayListReceiver broadcasts, which make every row rebind. The order flag, selection mode and
 * popup are fragment fields read by the adapter during binding, so any change to them is followed
 * by notifyDataSetChanged.
 */
package com.base.baseapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.baseapp.R;
import com.base.baseapp.activity.BookedColDetailsActivity;
import com.base.baseapp.app.App;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnPullToRefreshListener;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.mediareceiver.MediaPlayActivity;
import com.base.baseapp.model.Article;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.BroadCastRequest;
import com.base.baseapp.util.NetWorkUtil;
import com.base.baseapp.util.ToastHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views must exist before init runs: onCreateView finds them, onActivityCreated builds the list
 * and adapter, and onStart relies on that adapter already existing.
 */
public class ListenListFragment extends Fragment {
    private ImageView mRevOrPos;
    /**
     * True while the list is shown in reversed order; kept in step with EducationC.isReversed so
     * reloads and other screens agree.
     */
    private boolean isReverse = true;
    /**
     * The single list shown and handed to the adapter; reversing and page merging change it in
     * place, so the adapter and EducationC.articles can hold this same reference.
     */
    private List<Article> articles;
    private RecyclerView rv_listen;
    private int pageNum;
    private Context mContext;
    private ImageView mDownOrCancel;
    private PlayListReceiver mReceiver;
    /**
     * True while selection mode is on (checkboxes shown, bottom popup visible).
     */
    private boolean isDownload = false;
    /**
     * Set on entering selection mode; the first row bound afterwards clears its checkbox and
     * resets this flag.
     */
    private boolean isBeginCheck = false;
    /**
     * True after a batch has been queued, which hides every checkbox until selection mode is
     * toggled again.
     */
    private boolean isDownloading = false;
    /**
     * Together with downPro, set by PlayListReceiver; lets the row matching EducationC.downId show
     * a percent.
     */
    private boolean isShowPro = false;
    private int downPro;
    private TextView mDownloadMsg;
    private RePlayListAdapter playListAdapter;
    /**
     * Scratch list rebuilt by each startDown call from the checked articles not yet stored
     * locally.
     */
    private List<Article> downloadArticles;
    /**
     * Static, so any code can set it; onStart then reloads page 1 and clears it.
     */
    public static boolean isChange;
    /**
     * Bottom popup holding the selection summary and the download button; a new one is built each
     * time selection mode starts.
     */
    private PopupWindow pop;
    private OnPullToRefreshListener onPullToRefreshListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_listen_list, container, false);
        mContext = getActivity();
        findView(view);
        setViewsListener();
        return view;
    }

    /**
     * Lets the host be told when a refresh or load-more request has finished, whether it returned
     * data or was empty.
     */
    public void setOnPullToRefreshListener(OnPullToRefreshListener onPullToRefreshListener) {
        this.onPullToRefreshListener = onPullToRefreshListener;
    }

    private void setViewsListener() {
        mRevOrPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reverseOrPositive();
            }
        });
        // isDownloading is cleared first so that batchDown's rebind shows the checkboxes again
        // after an earlier batch.
        mDownOrCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDownloading = false;
                batchDown();
            }
        });
    }

    /**
     * 开始下载
     */
    private void startDown() {
        // The icon goes back to the plain download image even if the request stops early for lack
        // of network, in which case the popup stays open.
        mDownOrCancel.setImageResource(R.drawable.play_list_d);
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            return;
        }
        // Only checked articles that are not already on disk are collected; checked ones already
        // downloaded are skipped.
        if (downloadArticles != null && downloadArticles.size() > 0) {
            downloadArticles.clear();
        }
        for (Article article : articles) {
            if (article.isChecked() && !App.isLocalExist(article.getArticleId(), mContext)) {
                downloadArticles.add(article);
            }
        }
        // For articles not already queued, the batch is added to the shared EducationC.downQueue
        // and the service is sent the queue with code 310 when the queue already held items, or
        // 307 when it was empty.
        if (downloadArticles != null && downloadArticles.size() > 0) {
            pop.dismiss();
            for (Article article : downloadArticles) {
                if (!EducationC.judgeIsDownQueue(article.getArticleId())) {
                    if (EducationC.downQueue != null && EducationC.downQueue.size() > 0) {
                        EducationC.downQueue.addAll(downloadArticles);
                        BroadCastRequest.sendBroadcastToService(mContext, 310, EducationC.downQueue);
                    } else {
                        if (EducationC.downQueue != null){
                            EducationC.downQueue.addAll(downloadArticles);
                            BroadCastRequest.sendBroadcastToService(mContext, 307, EducationC.downQueue);
                        }
                    }
                }
            }
            // Leaving selection mode and setting isDownloading makes the rebind hide all
            // checkboxes while the download runs.
            isDownload = false;
            isDownloading = true;
            playListAdapter.notifyDataSetChanged();
        } else {
            ToastHelper.showDefaultToast(mContext, "没有被选中的音频");
        }
    }

    /**
     * 批量下载
     */
    private void batchDown() {
        // Acts as a toggle: in selection mode it exits and hides the popup; otherwise it opens a
        // fresh popup and enters selection mode.
        if (isDownload) {
            mDownOrCancel.setImageResource(R.drawable.play_list_d);
            if (pop != null && pop.isShowing()) {
                pop.dismiss();
            }
            // Both flags are cleared together so a later entry into selection mode starts from a
            // clean first-row reset.
            isDownload = isBeginCheck = false;
            playListAdapter.notifyDataSetChanged();
        } else {
            mDownOrCancel.setImageResource(R.drawable.play_list_c);
            if (pop != null && pop.isShowing()) {
                pop.dismiss();
            }
            initBottomView();
            // isBeginCheck is set after the popup is shown, and the rebind below is what consumes
            // it.
            isDownload = isBeginCheck = true;
            playListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the bottom popup each call; showAtLocation uses mRevOrPos only to reach the window,
     * so the fragment view must be attached.
     */
    private void initBottomView() {
        View bottomView = LayoutInflater.from(mContext).inflate(R.layout.down_bottom_view, null);
        mDownloadMsg = (TextView) bottomView.findViewById(R.id.download_msg);
        TextView mDownloadBtn = (TextView) bottomView.findViewById(R.id.download_btn);
        // Full width and content height, anchored to the bottom edge with no offset.
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setAnimationStyle(R.style.BottomToTopAnim);
        pop.showAtLocation(mRevOrPos, Gravity.BOTTOM, 0, 0);

        mDownloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDown();
            }
        });
    }

    /**
     * 切换正序/倒序
     */
    private void reverseOrPositive() {
        // The list is reversed in place both ways; only the icon and the flags differ, so two
        // calls restore the first order.
        if (isReverse) {
            mRevOrPos.setImageResource(R.drawable.reverse_icon);
            Collections.reverse(articles);
            playListAdapter.getData(articles);
            isReverse = false;
            // The shared flag is written too, so getBookCol reapplies the same order after later
            // loads.
            EducationC.isReversed = false;
        } else {
            mRevOrPos.setImageResource(R.drawable.positive_icon);
            Collections.reverse(articles);
            playListAdapter.getData(articles);
            isReverse = true;
            EducationC.isReversed = true;
        }
    }

    /**
     * 显示下载信息
     *
     * @param articles 音频列表
     */
    private void showDownloadMsg(List<Article> articles) {
        // Sums the sizes of checked articles and writes the count and total into the popup text.
        int count = 0;
        double downMB = 0;
        // With "#.00", a total of 12.5 prints as 12.50 and a total of 0 prints as .00.
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        for (Article a : articles) {
            if (a.isChecked()) {
                // Sizes ending in "MB" lose their last two characters; any other value loses one.
                // For example "12.5MB" adds 12.5, "3.0M" adds 3.0, and an empty size adds nothing.
                if (!a.getAudioSize().equals("")) {
                    if (a.getAudioSize().contains("MB")) {
                        downMB += Double.parseDouble(a.getAudioSize().substring(0, a.getAudioSize().length() - 2));
                    } else {
                        downMB += Double.parseDouble(a.getAudioSize().substring(0, a.getAudioSize().length() - 1));
                    }
                } else {
                    downMB += 0;
                }
                count++;
            }
        }
        String msg = "已选择" + count + "条,共" + decimalFormat.format(downMB) + "MB";
        mDownloadMsg.setText(msg);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * Runs once per activity creation: resets paging to page 1, creates the lists and adapter,
     * registers the receiver and loads the first page.
     */
    private void init() {
        pageNum = 1;
        downloadArticles = new ArrayList<>();
        articles = new ArrayList<>();
        playListAdapter = new RePlayListAdapter(mContext, articles);
        // Vertical scrolling is turned off on the RecyclerView itself, so further pages arrive
        // only through onLoadMoreArticle.
        rv_listen.setLayoutManager(new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_listen.setAdapter(playListAdapter);
        // The null check stops a second registration of the receiver; the matching unregister is
        // in onDestroy.
        if (mReceiver == null) {
            mReceiver = new PlayListReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.czgps.mid.PLAY_ACTION");
            mContext.registerReceiver(mReceiver, filter);
        }
        getBookCol(false);
    }

    /**
     * 获取课程列表
     */
    private void getBookCol(final boolean isLoadMore) {
        // Requests page pageNum of column BookedColDetailsActivity.colId; isLoadMore decides
        // whether results are appended or replace the list.
        Map<String, Object> params = new HashMap<>();
        params.put("columnId", BookedColDetailsActivity.colId);
        params.put("pager.pageNum", pageNum);
        NetHelper.getInstance().postData(mContext, NetC.URL_BOOKED_COL_LIST, params,
                new ModelSubscriber<Article>(mContext, new OnRequestResultCallBack<Article>() {
                    @Override
                    public void analysisArrayData(List<Article> list) {
                        // When appending to a reversed list, it is first put back in server order
                        // so the new page goes after the old items; the shared flag below then
                        // reverses the whole list again if needed.
                        if (isLoadMore){
                            if (isReverse) {
                                Collections.reverse(articles);
                            }
                            articles.addAll(list);
                            if (onPullToRefreshListener != null) {
                                onPullToRefreshListener.onLoadMoreCompleted();
                            }
                        } else {
                            // On refresh the list is cleared and refilled in place, not replaced,
                            // so the adapter keeps the same reference.
                            if (ListenListFragment.this.articles != null){
                                ListenListFragment.this.articles.clear();
                                ListenListFragment.this.articles.addAll(list);
                                if (onPullToRefreshListener != null) {
                                    onPullToRefreshListener.onRefreshCompleted();
                                }
                            }
                        }
                        // The shared order flag wins over the local one, and the icon is updated
                        // to match whatever order results.
                        if (EducationC.isReversed) {
                            Collections.reverse(ListenListFragment.this.articles);
                            isReverse = true;
                            mRevOrPos.setImageResource(R.drawable.positive_icon);
                        } else {
                            isReverse = false;
                            mRevOrPos.setImageResource(R.drawable.reverse_icon);
                        }
                        // Marks each article downloaded or not from local storage before binding,
                        // since bind logic reads that mark.
                        setDownFlag(ListenListFragment.this.articles);
                        playListAdapter.getData(ListenListFragment.this.articles);
                    }

                    @Override
                    public void analysisObjectData(Article article) {

                    }

                    @Override
                    public void dealEmptyData(String msg) {
                        // An empty page still ends the host's refresh or load-more indicator.
                        if (isLoadMore){
                            if (onPullToRefreshListener != null) {
                                onPullToRefreshListener.onLoadMoreCompleted();
                            }
                        } else {
                            if (onPullToRefreshListener != null) {
                                onPullToRefreshListener.onRefreshCompleted();
                            }
                        }
                    }
                }, "jsonArray") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more undoes the increment from onLoadMoreArticle: pageNum
                        // 2 becomes 3 for the request and goes back to 2 on error, so the next
                        // attempt asks for page 3 again.
                        if (isLoadMore) {
                            pageNum--;
                        }
                    }
                });
    }

    private void findView(View view) {
        rv_listen = (RecyclerView) view.findViewById(R.id.rv_listen);
        // Taking focus off the RecyclerView keeps it from claiming focus when the layout is shown.
        rv_listen.setFocusable(false);
        mDownOrCancel = (ImageView) view.findViewById(R.id.down_or_cancel);
        mRevOrPos = (ImageView) view.findViewById(R.id.reverse_or_positive);
    }

    /**
     * 设置音频下载状态标志
     *
     * @param mAudioList 音频列表
     */
    private void setDownFlag(List<Article> mAudioList) {
        // Sets audioDowned to "1" for articles present locally and "0" otherwise; bind logic
        // compares against "1".
        for (Article a : mAudioList) {
            if (App.isLocalExist(a.getArticleId(), mContext)) {
                a.setAudioDowned("1");
            } else {
                a.setAudioDowned("0");
            }
        }
    }

    /**
     * A ListView-style adapter with the same row binding as RePlayListAdapter; unlike it, this one
     * disables rows while in selection mode.
     */
    class ListenListAdapter extends BaseAdapter {
        private Context context;
        private List<Article> articles;
        private LayoutInflater inflater;

        public ListenListAdapter(Context context, List<Article> articles) {
            this.context = context;
            this.articles = articles;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Swaps in the given list reference and redraws; nothing is copied.
         */
        public void getData(List<Article> articles) {
            this.articles = articles;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return articles == null ? 0 : articles.size();
        }

        @Override
        public Object getItem(int position) {
            return articles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // In selection mode every row is disabled, so only the checkbox reacts.
            return !isDownload;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null){
                convertView = inflater.inflate(R.layout.item_play_list, parent, false);
                holder = new ViewHolder();
                holder.audio_name = (TextView) convertView.findViewById(R.id.audio_name);
                holder.add_time = (TextView) convertView.findViewById(R.id.add_time);
                holder.audio_time = (TextView) convertView.findViewById(R.id.audio_time);
                holder.audio_size = (TextView) convertView.findViewById(R.id.audio_size);
                holder.is_download_ll = (LinearLayout) convertView.findViewById(R.id.is_downloaded_ll);
                holder.is_downloaded = (ImageView) convertView.findViewById(R.id.is_downloaded);
                holder.downProTxt = (TextView) convertView.findViewById(R.id.down_pro);
                holder.select_ll = (LinearLayout) convertView.findViewById(R.id.select_all_ll);
                holder.select_batch = (CheckBox) convertView.findViewById(R.id.select_all);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Article article = articles.get(position);
            // The listener is set before setChecked below, so checkbox changes made during binding
            // also update this row's article and the summary text.
            holder.select_batch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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

            // Three cases for the checkbox column: hidden while a batch is running; in selection
            // mode shown only for articles neither downloaded nor queued; hidden otherwise.
            if (isDownloading) { //如果正在下载
                holder.select_ll.setVisibility(View.GONE);
            } else {
                if (isDownload) {
                    if (!article.getAudioDowned().equals("1") && !EducationC.judgeIsDownQueue(article.getArticleId())) {
                        holder.select_ll.setVisibility(View.VISIBLE);
                        if (isBeginCheck && !EducationC.isDowning) {
                            holder.select_batch.setChecked(false);
                            isBeginCheck = false;
                        } else {
                            holder.select_batch.setChecked(article.isChecked());
                        }
                    } else {
                        holder.select_ll.setVisibility(View.GONE);
                        holder.select_batch.setChecked(false);
                    }
                } else {
                    holder.select_ll.setVisibility(View.GONE);
                    holder.select_batch.setChecked(false);
                }
            }

            // When no download is running, local storage decides the download mark, and a
            // downloaded article is unchecked so it cannot enter a batch.
            if (!EducationC.isDowning) {     //如果不是正在下载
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
                // While a download runs, the article matching EducationC.downId shows the latest
                // percent, other downloaded ones show the icon, and queued ones show the waiting
                // text.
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
                        if (EducationC.judgeIsDownQueue(article.getArticleId())) {  //查询此音频是否在下载队列里面
                            holder.is_download_ll.setVisibility(View.VISIBLE);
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
            // The title is highlighted only for the current article when the play type came from
            // this list.
            if (EducationC.currentArticleId.equals(articleId)
                    && EducationC.PLAY_TYPE.contains("listen_list_play")) {
                holder.audio_name.setTextColor(ContextCompat.getColor(context, R.color.orange));
            } else {
                holder.audio_name.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            }
            holder.add_time.setText(article.getAddTime());
            holder.audio_time.setText(article.getAudioTime());
            holder.audio_size.setText(article.getAudioSize());
            return convertView;
        }

        class ViewHolder {
            private TextView audio_name;
            private TextView add_time;
            private TextView audio_time;
            private TextView audio_size;
            private LinearLayout is_download_ll;
            private ImageView is_downloaded;
            private TextView downProTxt;
            public LinearLayout select_ll;
            public CheckBox select_batch;
        }
    }

    /**
     * 接收下载进度和下载完成的广播
     */
    public class PlayListReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int control = intent.getIntExtra("control", -1);
            if (control == 309) {
                EducationC.isDowning = true;
                isShowPro = true;
                downPro = intent.getIntExtra("progress", 0);
            }
            if (control == 308) {
                EducationC.isDowning = false;
                isShowPro = false;
            }
            // A receiver registered this way runs on the main thread, so this Handler posts to the
            // main looper and the redraw runs just after onReceive returns.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    playListAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Redraws first so download marks reflect any changes made while the fragment was stopped,
     * then reloads page 1 if isChange was set.
     */
    @Override
    public void onStart() {
        super.onStart();
        playListAdapter.notifyDataSetChanged();
        if (isChange) {
            pageNum = 1;
            getBookCol(false);
            isChange = false;
        }
    }

    /**
     * Moves to the next page before requesting; getBookCol's error path steps it back on failure.
     */
    public void onLoadMoreArticle() {
        pageNum++;
        getBookCol(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        isDownload = false;
        mDownOrCancel.setImageResource(R.drawable.play_list_d);
        playListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup is dismissed if showing and dropped either way, since its anchor view goes
        // away with this view.
        if (pop != null) {
            if (pop.isShowing()) {
                pop.dismiss();
                pop = null;
            } else {
                pop = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in init; the receiver stays registered for the whole life
        // of the fragment.
        super.onDestroy();
        mContext.unregisterReceiver(mReceiver);
    }

    /**
     * RecyclerView adapter actually attached in init; it reads the fragment's mode flags and
     * EducationC state while binding each row.
     */
    class RePlayListAdapter extends RecyclerView.Adapter<RePlayListAdapter.PlayViewHolder>{

        private Context context;
        private List<Article> articles;
        private LayoutInflater inflater;

        public RePlayListAdapter(Context context, List<Article> articles) {
            this.context = context;
            this.articles = articles;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Swaps in the given list reference and redraws everything; callers pass the fragment's
         * own list.
         */
        public void getData(List<Article> articles) {
            this.articles = articles;
            notifyDataSetChanged();
        }

        @Override
        public PlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = inflater.inflate(R.layout.item_play_list, parent, false);
            PlayViewHolder holder = new PlayViewHolder(convertView);
            holder.audio_name = (TextView) convertView.findViewById(R.id.audio_name);
            holder.add_time = (TextView) convertView.findViewById(R.id.add_time);
            holder.audio_time = (TextView) convertView.findViewById(R.id.audio_time);
            holder.audio_size = (TextView) convertView.findViewById(R.id.audio_size);
            holder.is_download_ll = (LinearLayout) convertView.findViewById(R.id.is_downloaded_ll);
            holder.is_downloaded = (ImageView) convertView.findViewById(R.id.is_downloaded);
            holder.downProTxt = (TextView) convertView.findViewById(R.id.down_pro);
            holder.select_ll = (LinearLayout) convertView.findViewById(R.id.select_all_ll);
            holder.select_batch = (CheckBox) convertView.findViewById(R.id.select_all);
            return holder;
        }

        /**
         * Binding repeats the same selection and download-state rules as
         * ListenListAdapter.getView; changes should be made to both.
         */
        @Override
        public void onBindViewHolder(PlayViewHolder holder, final int position) {
            final Article article = articles.get(position);
            // The listener is set before any setChecked call below, so checkbox changes made
            // during binding also update this article and refresh the summary.
            holder.select_batch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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

            // Tapping a row publishes this list and a column-specific play type globally, sends
            // the service code 306 with the row position, closes any selection popup and opens the
            // player.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is an index into this list in its current display order, which
                    // is why the same list reference is published with it.
                    EducationC.articles = articles;
                    EducationC.PLAY_TYPE = "listen_list_play"+ BookedColDetailsActivity.colId;
                    BroadCastRequest.sendBroadcastToService(mContext, 306, position,
                            "listen_list_play"+BookedColDetailsActivity.colId);
                    if (pop != null && pop.isShowing())
                    {
                        pop.dismiss();
                        pop = null;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("position",position);
                    ActivityJumpHelper.goTo(mContext, MediaPlayActivity.class,intent);
                }
            });

            // Checkbox column: hidden while a batch is running; in selection mode shown only for
            // articles neither downloaded nor queued, with the first row after entry reset to
            // unchecked; hidden outside selection mode.
            if (isDownloading) { //如果正在下载
                holder.select_ll.setVisibility(View.GONE);
            } else {
                if (isDownload) {
                    if (!article.getAudioDowned().equals("1") && !EducationC.judgeIsDownQueue(article.getArticleId())) {
                        holder.select_ll.setVisibility(View.VISIBLE);
                        if (isBeginCheck && !EducationC.isDowning) {
                            holder.select_batch.setChecked(false);
                            isBeginCheck = false;
                        } else {
                            holder.select_batch.setChecked(article.isChecked());
                        }
                    } else {
                        holder.select_ll.setVisibility(View.GONE);
                        holder.select_batch.setChecked(false);
                    }
                } else {
                    holder.select_ll.setVisibility(View.GONE);
                    holder.select_batch.setChecked(false);
                }
            }

            // With no download running, local storage sets the download mark, and downloaded
            // articles are unchecked.
            if (!EducationC.isDowning) {     //如果不是正在下载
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
                // During a download the matching article shows the percent from the last 309
                // broadcast, other downloaded ones show the icon, and queued ones show the waiting
                // text.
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
                        if (EducationC.judgeIsDownQueue(article.getArticleId())) {  //查询此音频是否在下载队列里面
                            holder.is_download_ll.setVisibility(View.VISIBLE);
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
            // contains is used because PLAY_TYPE has the column id appended to the prefix set on
            // row tap.
            if (EducationC.currentArticleId.equals(articleId)
                    && EducationC.PLAY_TYPE.contains("listen_list_play")) {
                holder.audio_name.setTextColor(ContextCompat.getColor(context, R.color.orange));
            } else {
                holder.audio_name.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            }
            holder.add_time.setText(article.getAddTime());
            holder.audio_time.setText(article.getAudioTime());
            holder.audio_size.setText(article.getAudioSize());
        }

        @Override
        public int getItemCount() {
            // articles is never null here because init passes a new list and getData is only
            // called with the fragment's list.
            return articles.size();
        }

        class PlayViewHolder extends RecyclerView.ViewHolder{
            private TextView audio_name;
            private TextView add_time;
            private TextView audio_time;
            private TextView audio_size;
            private LinearLayout is_download_ll;
            private ImageView is_downloaded;
            private TextView downProTxt;
            public LinearLayout select_ll;
            public CheckBox select_batch;

            public PlayViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
