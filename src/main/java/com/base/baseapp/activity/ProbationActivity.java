/*
 * Lists the trial-read articles of one column, identified by the columnId and columnName extras,
 * and opens an article's detail screen on tap. init sets the title and attaches a RecyclerView
 * adapter built over the articles list. getDataInNet then requests the list, appends the results
 * to that same list, notifies the adapter and reveals the content. A tap first sends a view-count
 * request whose result is ignored. It then starts ProbationDetailsActivity with the article id and
 * the column id and name.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.Article;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.ScreenUtils;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class ProbationActivity extends BaseSecondActivity {
    @BindView(R.id.tv_probation_title)
    TextView tv_title;
    @BindView(R.id.probation_list)
    RecyclerView probation_lv;

    /**
     * Created in init over the articles list; getProbationList adds to that list and then notifies
     * this adapter.
     */
    private BaseRecyclerAdapter proAdapter;//试读列表适配器
    private List<Article> articles;//试读的文章集
    private String columnId;
    private String columnName;

    @Override
    public int getLayoutId() {
        return R.layout.act_probation;
    }

    @Override
    public void init() {
        columnId = getIntent().getStringExtra("columnId");
        columnName = getIntent().getStringExtra("columnName");
        // String concatenation turns a missing columnName extra into a title ending in the text
        // "null".
        String title = "试读"+getIntent().getStringExtra("columnName");
        tv_title.setText(title);
        articles = new ArrayList<>();
        proAdapter = new BaseRecyclerAdapter<Article>(mContext,articles,R.layout.item_probation_list) {
            @Override
            protected void convert(BaseViewHolder helper, Article item) {
                helper.setText(R.id.title_name, item.getTitle());
                helper.setText(R.id.time, item.getAddTime());
                helper.setText(R.id.look_num, item.getReadDes());
                helper.setText(R.id.praise_num, item.getPraiseCount());
                helper.setText(R.id.info, item.getBrief());
                ImageView iv_img = (ImageView) helper.getView(R.id.info_img);
                ViewGroup.LayoutParams lp = iv_img.getLayoutParams();
                // The image spans the screen width minus 50dp, and its height is two fifths of
                // that. For example, 1080 px at 3x density gives 1080 - 150 = 930 px wide and 930
                // / 5 * 2 = 372 px high; the integer division runs before the multiply.
                lp.width = ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext,50);
                lp.height = lp.width / 5 * 2;
                iv_img.setLayoutParams(lp);
                GlideHelper.getInstance().loadRectSlideImg(mContext,item.getArticleUrl(),iv_img);
            }
        };
        proAdapter.openLoadAnimation(false);
        probation_lv.setLayoutManager(new LinearLayoutManager(mContext));
        probation_lv.setAdapter(proAdapter);
    }

    @Override
    public void initListener() {
        // Uses proAdapter created in init, so init has to run before this method.
        proAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener(){

            @Override
            public void onItemClick(View v, int position) {
                String articleId = ((Article) proAdapter.getItem(position)).getArticleId();
                // The count request is sent before navigation and nothing waits for it, so a
                // failed request does not block opening the article.
                addLook(articleId);
                Intent intent = new Intent();
                intent.putExtra("articleId",articleId);
                intent.putExtra("columnId",columnId);
                intent.putExtra("columnName",columnName);
                ActivityJumpHelper.goTo(ProbationActivity.this.mContext,ProbationDetailsActivity.class, intent);
            }
        });
    }

    /*
    增加阅读
    */
    private void addLook(String articleId) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("relationId", articleId);
        map.put("relationType", "2");
        // Both callbacks are empty, so success and failure pass silently.
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_LOOK, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

            }
        });
    }

    @Override
    public void dealViewNoNet() {
        super.dealViewNoNet();
    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        // Results are appended to articles rather than replacing them, so each call adds another
        // copy of the fetched rows.
        getProbationList();
    }

    /*
    获取试读的列表
     */
    private void getProbationList() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("columnId", columnId);
        // ModelSubscriber is given the "jsonArray" argument; this callback takes a list in
        // analysisArrayData, and empty results in dealEmptyData.
        NetHelper.getInstance().postData(mContext, NetC.URL_PRO_LIST, map, new ModelSubscriber<>(mContext, new OnRequestResultCallBack<Article>() {

            @Override
            public void analysisArrayData(List<Article> data) {
                articles.addAll(data);
                proAdapter.notifyDataSetChanged();
                // Only this callback and dealEmptyData swap the loading view for the content;
                // dealEmptyData leaves the list unchanged.
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void analysisObjectData(Article article) {

            }

            @Override
            public void dealEmptyData(String state) {
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
            }
        },"jsonArray"));
    }

    @OnClick(R.id.ll_finish)
    void onClick(){
        finish();
    }

}
