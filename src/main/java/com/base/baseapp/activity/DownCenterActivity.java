/*
 * Lists the current user's downloaded audio rows from the app database in a ListView, lets the
 * user play one, and offers a batch-manage mode for ticking items and deleting them. init reads
 * the user id, binds the adapter to the shared locArticles list and fills it through
 * loadDownAudios. That load runs again after a deletion, through the handler, and whenever the
 * registered receiver gets its action. Mode state lives in activity fields (isManage,
 * isToastCheckbox, isChangeImg) that both the click listeners and the inner adapter read and
 * write, while each Article carries its own checked flag. A delete removes the database row, the
 * local mp3 and the player picture of every checked item.
 */
package com.base.baseapp.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.baseapp.R;
import com.base.baseapp.app.App;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.mediareceiver.MediaPlayActivity;
import com.base.baseapp.model.Article;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.BroadCastRequest;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownCenterActivity extends BaseSecondActivity {

    @BindView(R.id.down_lv)
    ListView down_lv;
    @BindView(R.id.manage_txt)
    TextView mManage;
    @BindView(R.id.total_num)
    TextView mTotal;
    @BindView(R.id.delete_msg)
    TextView mDelete;
    @BindView(R.id.bottom_view)
    RelativeLayout bottom_view;
    private MoreFreeAdapter moreFreeAdapter;
    private List<Article> locArticles;
    /**
     * True means normal browsing mode; the adapter's isEnabled returns this value, so rows respond
     * to taps for playback only while not managing.
     */
    private boolean isManage = true;
    /**
     * When true, getView shows each row's checkbox area; only the manage toggle changes it.
     */
    private boolean isToastCheckbox = false;
    /**
     * True means the next select-all tap checks every item; judgeIsAll rewrites it from the real
     * selection so the header icon and this flag stay in step.
     */
    private boolean isChangeImg = true;
    @BindView(R.id.select_all)
    ImageView mSelectAll;
    private boolean isAll = false;
    private boolean isRefresh = false;

    @BindView(R.id.select_all_ll)
    LinearLayout mSelectLayout;
    /**
     * Message code posted to the handler after a deletion; the handler reloads the list only for
     * this value.
     */
    private static final int DELETE = 201;
    /**
     * Cached in init and used by deleteFiles both as the database key and as the mp3 file name
     * prefix.
     */
    private String userId;

    /**
     * Registered in init and unregistered in onDestroy.
     */
    private PlayListReceiver mReceiver;


    @Override
    public int getLayoutId() {
        return R.layout.act_download_center;
    }

    @Override
    public void dealViewNoNet() {

    }

    @Override
    public void getDataInNet() {

    }

    @Override
    public void init() {
        userId = UserMsgHelper.getUserId(mContext);
        mSelectLayout.setVisibility(View.GONE);
        mTotal.setVisibility(View.VISIBLE);
        mSelectAll.setImageResource(R.drawable.checkbox_normal_d);
        locArticles = new ArrayList<>();
        // The adapter keeps the same list object as locArticles, so clearing and refilling
        // locArticles in loadDownAudios is what the list shows.
        moreFreeAdapter = new MoreFreeAdapter(mContext, locArticles);
        down_lv.setAdapter(moreFreeAdapter);
        // Must come after the adapter is created, because loadDownAudios hands the list to
        // moreFreeAdapter.getData.
        loadDownAudios();
        mReceiver = new PlayListReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.czgps.mid.DOWN_CENTER_ACTION");
        // Any broadcast with this action rebuilds the list from the database.
        mContext.registerReceiver(mReceiver,intentFilter);
    }

    @Override
    public void initListener() {
        setViewsListener();
    }

    private void setViewsListener() {
        mManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering manage mode hides the total, shows the select-all box and delete bar,
                // and clears every check so selection starts empty with select-all unticked.
                if (isManage) {
                    isToastCheckbox = true;
                    mManage.setText("取消");
                    mTotal.setVisibility(View.GONE);
                    mSelectLayout.setVisibility(View.VISIBLE);
                    mSelectAll.setImageResource(R.drawable.checkbox_normal_d);
                    bottom_view.setVisibility(View.VISIBLE);
                    isManage = false;
                    isChangeImg = true;
                    isRefresh = false;
                    for (Article article : locArticles) {
                        article.setChecked(false);
                    }
                    moreFreeAdapter.notifyDataSetChanged();

                } else {
                    isToastCheckbox = false;
                    mManage.setText("批量管理");
                    mTotal.setVisibility(View.VISIBLE);
                    mSelectLayout.setVisibility(View.GONE);
                    mSelectAll.setImageResource(R.drawable.checkbox_normal_d);
                    bottom_view.setVisibility(View.GONE);
                    isManage = true;
                    isRefresh = false;
                    for (Article article : locArticles) {
                        article.setChecked(false);
                    }
                    moreFreeAdapter.notifyDataSetChanged();
                }
            }
        });
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only on checked items; the list is rebuilt afterwards through the handler.
                deleteFiles(locArticles);
            }
        });

        down_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hands the whole list and a play type to the player through static EducationC
                // fields, then tells the service the tapped position. getView compares
                // EducationC.PLAY_TYPE with the same string to highlight the playing row. This
                // fires only outside manage mode, because isEnabled returns false there.
                EducationC.articles = locArticles;
                EducationC.PLAY_TYPE = "down_center_play";
                BroadCastRequest.sendBroadcastToService(mContext, 306, position, "down_center_play");
                ActivityJumpHelper.goTo(mContext,MediaPlayActivity.class);
            }
        });
        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChangeImg true checks every item and false unchecks every item;
                // notifyDataSetChanged then redraws each row's checkbox from its Article flag.
                if (isChangeImg) {
                    mSelectAll.setImageResource(R.drawable.checkbox_pressed_d);
                    isChangeImg = false;
                    isRefresh = true;
                    for (Article article : locArticles) {
                        article.setChecked(true);
                    }
                    moreFreeAdapter.notifyDataSetChanged();
                } else {
                    mSelectAll.setImageResource(R.drawable.checkbox_normal_d);
                    isChangeImg = true;
                    isRefresh = true;
                    for (Article article : locArticles) {
                        article.setChecked(false);
                    }
                    moreFreeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 加载本地已下载的音频文件
     */
    private void loadDownAudios() {
        // The database is opened and closed around each use; deleteFiles follows the same pattern
        // for every row it deletes.
        App.db.open();

        String userId = UserMsgHelper.getUserId(mContext);
        // One Article is built per returned row for this user.
        Cursor c = App.db.getAllContacts(userId);

        // With no rows, the empty view is shown and the delete bar is hidden. locArticles is
        // emptied in this case.
        if (c.getCount() == 0) {
            locArticles.clear();
            moreFreeAdapter.getData(locArticles);
            mTotal.setText("共0条");
            ll_main.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            mLoadingView.setEmptyView(R.drawable.img_no_content, mContext.getString(R.string.state_no_down));
            bottom_view.setVisibility(View.GONE);
        } else {
            ll_main.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
            locArticles.clear();
            // The cursor starts before the first row, so moveToNext visits each row once; for
            // example, 3 rows give 3 Articles and the total text "共3条".
            while (c.moveToNext()) {
                viewDownAudio(c);
            }
            moreFreeAdapter.getData(locArticles);
            String total = "共" + locArticles.size() + "条";
            mTotal.setText(total);
        }
        // The cursor is closed before the database it reads from.
        c.close();
        App.db.close();
    }

    /**
     * Copies one row's columns into an Article; the "id" column becomes the article id that
     * deletion and the playing highlight rely on.
     */
    private void viewDownAudio(Cursor c) {
        String title = c.getString(c.getColumnIndex("name"));
        String coverImgPath = c.getString(c.getColumnIndex("audioUrl"));
        String articleId = c.getString(c.getColumnIndex("id"));
        String audioTime = c.getString(c.getColumnIndex("audioTime"));
        String audioSize = c.getString(c.getColumnIndex("audioSize"));
        String addTime = c.getString(c.getColumnIndex("addTime"));
        String playerPic = c.getString(c.getColumnIndex("playerPic"));
        Article article = new Article(title, addTime, audioTime, audioSize, articleId, coverImgPath, playerPic);
        locArticles.add(article);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Redraws rows so that the highlight of the current article reflects playback changes made
        // while another screen was in front.
        moreFreeAdapter.notifyDataSetChanged();

    }


    class MoreFreeAdapter extends BaseAdapter {
        private Context c;
        private List<Article> articles;
        private LayoutInflater inflater;
        private boolean isItemClick = true;

        public MoreFreeAdapter(Context c, List<Article> articles) {
            this.c = c;
            this.articles = articles;
            inflater = LayoutInflater.from(this.c);
        }

        /**
         * Replaces the backing list and refreshes; every call shown passes locArticles itself.
         */
        public void getData(List<Article> articles) {
            this.articles = articles;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty instead of failing.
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

        /**
         * Returning false for every row in manage mode blocks the item click listener, so taps
         * reach only the checkboxes.
         */
        @Override
        public boolean isEnabled(int position) {
            return isManage;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Article article = articles.get(position);
            ViewHolder holder;
            // Row views are recycled: a new view is inflated and its children cached in a
            // ViewHolder tag only when no old view is offered.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_more_free, parent, false);
                holder = new ViewHolder();
                holder.audio_name = (TextView) convertView.findViewById(R.id.audio_name);
                holder.audio_time = (TextView) convertView.findViewById(R.id.audio_time);
                holder.add_time = (TextView) convertView.findViewById(R.id.add_time);
                holder.play_flag = (ImageView) convertView.findViewById(R.id.play_flag);
                holder.is_download_ll = (LinearLayout) convertView.findViewById(R.id.is_downloaded_ll);
                holder.selected_all_ll = (LinearLayout) convertView.findViewById(R.id.select_all_ll);
                holder.checkBox = (ImageView) convertView.findViewById(R.id.select_all);
                holder.audio_size = (TextView) convertView.findViewById(R.id.audio_size);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ImageView clickView = holder.checkBox;
            // Set again on every bind because a recycled row may now show a different article; the
            // listener captures this position's article. A tap flips that article's flag and icon
            // directly, then judgeIsAll syncs the header icon without redrawing the list.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!article.isChecked()) {
                        clickView.setImageResource(R.drawable.checkbox_pressed_d);
                        article.setChecked(true);
                        judgeIsAll(articles);
                    } else {
                        clickView.setImageResource(R.drawable.checkbox_normal_d);
                        article.setChecked(false);
                        judgeIsAll(articles);
                    }
                }
            });
            // The icon is reset from the article's flag on every bind, since a recycled view may
            // still carry another row's icon.
            if (isToastCheckbox) {
                holder.selected_all_ll.setVisibility(View.VISIBLE);
                if (article.isChecked()) {
                    holder.checkBox.setImageResource(R.drawable.checkbox_pressed_d);
                } else {
                    holder.checkBox.setImageResource(R.drawable.checkbox_normal_d);
                }
            } else {
                holder.selected_all_ll.setVisibility(View.GONE);
            }
            String articleId = article.getArticleId();
            // Orange only when this article is the current one and playback was started from this
            // screen; otherwise gray, which also resets a recycled row's color.
            if (EducationC.currentArticleId.equals(articleId) && EducationC.PLAY_TYPE.equals("down_center_play")) {
                holder.audio_name.setText(article.getTitle());
                holder.audio_name.setTextColor(ContextCompat.getColor(c,R.color.orange));
            } else {
                holder.audio_name.setText(article.getTitle());
                holder.audio_name.setTextColor(ContextCompat.getColor(c,R.color.text_gray));
            }
            holder.is_download_ll.setVisibility(View.VISIBLE);
            holder.audio_time.setText(article.getAudioTime());
            holder.add_time.setText(article.getAddTime());
            holder.audio_size.setText(article.getAudioSize());

            return convertView;
        }

        class ViewHolder {
            private TextView audio_name, audio_time, add_time, audio_size;
            private ImageView play_flag, checkBox;
            private LinearLayout is_download_ll, selected_all_ll;
        }
    }

    public void onBackClick(View view) {
        finish();
    }

    /**
     * 删除所选择的音频
     */
    private void deleteFiles(List<Article> locArticles) {

        // Collects the checked ids only to learn whether anything was checked; for example,
        // checked ids 7 and 9 give "7,9,".
        String articleIds = "";
        for(Article article : locArticles) {
            if (article.isChecked()) {
                String id = article.getArticleId();
                App.db.open();
                App.db.deleteContact(id, userId);
                App.db.close();
                // The mp3 is named user id plus article id inside App.audioDirs; for example, user
                // "u1" and id "42" give "u142.mp3".
                File audioFile = new File(App.audioDirs, userId + id + ".mp3");
                if (audioFile.exists()) {
                    audioFile.delete();
                }
                File playerPic = new File(article.getPlayerPic());
                if (playerPic.exists()) {
                    playerPic.delete();
                }
                articleIds = articleIds + id + ",";
            }
        }
        // The reload is posted as a handler message, so it runs after this click handler has
        // returned instead of inside it.
        if (!articleIds.equals("")) {
            ToastHelper.showDefaultToast(mContext, "删除成功");
            Message msg = new Message();
            msg.what = DELETE;
            handler.sendMessage(msg);
        } else {
            ToastHelper.showDefaultToast(mContext, "没有被选中的音频");
        }
    }

    /**
     * 判断是否全选
     */
    private void judgeIsAll(List<Article> articles) {
        // Counts checked items; a count equal to the list size ticks the header. An empty list
        // also ticks it, because 0 equals 0.
        int index = 0;
        for (Article article : articles) {
            if (article.isChecked()) {
                index++;
            }
        }
        if (index == articles.size()) {
            mSelectAll.setImageResource(R.drawable.checkbox_pressed_d);
            isChangeImg = false;
        } else {
            mSelectAll.setImageResource(R.drawable.checkbox_normal_d);
            isChangeImg = true;
        }
    }

    /**
     * Reloads the list when a DELETE message arrives on the main thread's queue.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == DELETE) {
                loadDownAudios();
            }
        }
    };

    /**
     * Broadcasts a control code, a list position and a play-type flag as intent extras under the
     * music service action.
     */
    private void sendBroadcastToService(Context c, int control, int mCurrentPosition, String playType) {
        Intent intent = new Intent();
        intent.setAction("com.base.baseapp.MUSICSERVICE_ACTION");
        intent.putExtra("control", control);
        intent.putExtra("currentPosition", mCurrentPosition);
        intent.putExtra("flag", playType);
        c.sendBroadcast(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so the receiver stops reloading after the screen is
        // gone.
        unregisterReceiver(mReceiver);
    }


    /**
     * 设置播放列表广播
     */
    public class PlayListReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadDownAudios();
        }
    }
}
