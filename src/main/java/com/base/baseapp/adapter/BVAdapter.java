/*
 * Supplies rows for a list of audio articles, reusing row views through a ViewHolder stored in
 * each view's tag. Each row shows title, duration and size. The article whose id matches
 * EducationC.currentArticleId is drawn in orange with a play image, and other rows are grey with
 * the image hidden. A download marker shows when App.isLocalExist reports the article as stored
 * locally. getData swaps in a new list reference and refreshes.
 */
package com.base.baseapp.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.baseapp.R;
import com.base.baseapp.app.App;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.model.Article;
import com.base.baseapp.util.DensityUtil;
import com.zhihu.matisse.GlideApp;

import java.util.List;

public class BVAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<Article> articles;
    private boolean isFirst = true;

    public BVAdapter(Context context, List<Article> articles) {
        this.context = context;
        this.articles = articles;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to it by the caller show
     * up on the next redraw.
     */
    public void getData(List<Article> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem and getView are not asked for positions in it.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new row is inflated and its child views looked up only when no recycled view is
        // offered; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bv_play_list, parent, false);
            vh = new ViewHolder();
            vh.audio_name = (TextView) convertView.findViewById(R.id.audio_name);
            vh.audio_time = (TextView) convertView.findViewById(R.id.audio_time);
            vh.play_flag = (ImageView) convertView.findViewById(R.id.play_flag);
            vh.is_download_ll = (LinearLayout) convertView.findViewById(R.id.is_downloaded_ll);
            vh.audio_size = (TextView) convertView.findViewById(R.id.audio_size);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Article article = articles.get(position);
        vh.audio_name.setText(article.getTitle());
        String articleId = article.getArticleId();

        // currentArticleId is the receiver of equals, so it must be non-null, while a null
        // articleId simply fails the match.
        if (EducationC.currentArticleId.equals(articleId)) {

            vh.audio_name.setTextColor(ContextCompat.getColor(context, R.color.orange));
            vh.play_flag.setVisibility(View.VISIBLE);
            if (EducationC.isPlaying) {
                // The image is requested at 33 dp converted to pixels for both width and height.
                GlideApp.with(context).load(R.drawable.play_audio).override(DensityUtil.dip2px(context,33), DensityUtil.dip2px(context,33)).into(vh.play_flag);
            } else {
                GlideApp.with(context).load(R.drawable.play_audio).override(DensityUtil.dip2px(context,33), DensityUtil.dip2px(context,33)).into(vh.play_flag);
            }
        } else {
            // Colour and visibility are set in both branches so a recycled row does not keep the
            // highlight from an earlier position.
            vh.audio_name.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
            vh.play_flag.setVisibility(View.GONE);
        }

        vh.audio_time.setText(article.getAudioTime());
        vh.audio_size.setText(article.getAudioSize());
        if (App.isLocalExist(article.getArticleId(), context)) {
            vh.is_download_ll.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly for the same reason, since the recycled row may have shown the
            // marker before.
            vh.is_download_ll.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView audio_name;
        private TextView audio_time;
        private TextView audio_size;
        private ImageView play_flag;
        private LinearLayout is_download_ll;
    }

}
