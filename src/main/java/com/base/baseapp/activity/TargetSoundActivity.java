/*
 * Shows a list of alarm sound names, plays a preview of the tapped one and returns the chosen name
 * to the caller. init copies the static names array into the adapter's list and builds the
 * RecyclerView. initListener then wires the list and the two header buttons, so it needs init to
 * have created soundAdapter first. A tap stores the row index in position, marks that row and
 * plays raw resource s(index+1) through one MediaPlayer that is replaced on each tap and released
 * in onDestroy. Save returns the name at position under the "targsound" extra with RESULT_OK.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.baseapp.R;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TargetSoundActivity extends BaseSecondActivity implements OnRecyclerItemClickListener, View.OnClickListener {

    @BindView(R.id.target_sound_lv)
    RecyclerView target_sound_lv;
    @BindView(R.id.iv_finish)
    ImageView mBack;
    @BindView(R.id.tv_save)
    TextView mOk;

    /**
     * Adapter over soundNames. Its convert reads position to decide which row shows the check
     * image.
     */
    private BaseRecyclerAdapter<String> soundAdapter;
    /**
     * Only one preview player exists at a time. It is released before a new one is made and again
     * in onDestroy.
     */
    private MediaPlayer mediaPlayer;

    private List<String> soundNames;
    /**
     * The order matters: the name at index i plays raw resource s(i+1). Reordering or inserting
     * names changes which sound each name plays. The alarm receiver plays a target's ring by it.
     */
    public static final String[] names = new String[]{"八音盒", "海边小屋", "黑白琴键", "吉他扫弦", "空谷回响",
            "立体音", "马林巴琴", "美妙清晨", "木琴", "起床闹钟",
            "甜美舞曲", "乡音", "优雅谢幕", "自然晨曦", "电子音",
            "三全音", "水滴声", "温馨提醒"};

    /**
     * Index of the chosen row, or -1 while nothing is chosen. Save checks it before reading
     * soundNames.
     */
    private int position = -1;
    /**
     * Check image of the row tapped last. It is hidden on the next tap before the new one is
     * shown.
     */
    private ImageView select = null;

    @Override
    public void init() {
        ll_main.setVisibility(View.VISIBLE);
        soundNames = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            soundNames.add(names[i]);
        }
        initRecycler();
    }


    private void initRecycler() {
        soundAdapter = new BaseRecyclerAdapter<String>(mContext, soundNames, R.layout.item_target_type) {

            @Override
            protected void convert(BaseViewHolder holder, String s) {
                holder.setText(R.id.tv_type, s);
                // Rows are reused, so every other row must hide the image explicitly, or a
                // recycled view could keep an old check mark.
                if (position == holder.getAdapterPosition()) {
                    holder.getView(R.id.img_type).setVisibility(View.VISIBLE);
                    holder.setImageResource(R.id.img_type, R.drawable.ff);
                } else {
                    holder.getView(R.id.img_type).setVisibility(View.GONE);
                }
            }
        };
        soundAdapter.openLoadAnimation(false);
        target_sound_lv.setLayoutManager(new LinearLayoutManager(mContext));
        target_sound_lv.setAdapter(soundAdapter);

    }

    @Override
    public void initListener() {
        soundAdapter.setOnRecyclerItemClickListener(this);
        mBack.setOnClickListener(this);
        mOk.setOnClickListener(this);
    }

    @Override
    public void getDataInNet() {

    }

    @Override
    public void dealViewNoNet() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_target_sound;
    }


    @Override
    public void onItemClick(View view, int position) {
        ImageView view1 = view.findViewById(R.id.img_type);
        this.position = position;
        if (select != null) {
            select.setVisibility(View.GONE);
        }
        view1.setVisibility(View.VISIBLE);
        view1.setImageResource(R.drawable.ff);
        select = view1;
        // Redraws every row so convert applies the new position to rows that are off screen or
        // recycled.
        soundAdapter.notifyDataSetChanged();
        // The sound file is picked by index: tapping row 0 plays s1 and tapping row 17 plays s18.
        Uri parse = Uri.parse("android.resource://com.base.baseapp/raw/s" + (position + 1));
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        try {
            // MediaPlayer.create returns null when the resource cannot be prepared. The start call
            // then throws, and the catch only logs it, so no sound plays.
            mediaPlayer = MediaPlayer.create(mContext, parse);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and frees the preview player so audio ends when the screen closes.
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_save:
                // nothing selected yet
                if (position < 0) {
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra("targsound", soundNames.get(position));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
