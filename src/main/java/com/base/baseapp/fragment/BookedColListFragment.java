/*
 * Shows one column's articles as a list of image cards and pages them in from the server.
 * onCreateView builds the adapter over the articles list, and onActivityCreated requests the first
 * page. The host then asks for further pages through onLoadMore and gets completion signals
 * through the registered OnPullToRefreshListener. getBookCol either replaces the list (refresh) or
 * appends to it (load more), then notifies the adapter. Tapping a card posts a view record and
 * opens the article screen.
 */
package com.base.baseapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.baseapp.R;
import com.base.baseapp.activity.BookedColDetailsActivity;
import com.base.baseapp.activity.SubDetailsActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnPullToRefreshListener;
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

public class BookedColListFragment extends Fragment {
  private Context mContext;
  private List<Article> articles;
  private BaseRecyclerAdapter bookedColAdapter;
  private RecyclerView book_col_lv;
  /**
   * 1-based page index sent as pager.pageNum. It is set to 1 only in onCreateView, raised by
   * onLoadMore and lowered again when a load-more request fails.
   */
  private int pageNum;
  private OnPullToRefreshListener onPullToRefreshListener;//下拉刷新联动刷新
  /**
   * Static, so it outlives this instance. Each successful refresh assigns it the same list object
   * as articles, so later appends also show through it. It stays null until the first refresh
   * succeeds.
   */
  public static List<Article> colArticles;//共享用的数据

  @Nullable
  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frag_booked_col, container, false);
    mContext = getActivity();
    book_col_lv = (RecyclerView) view.findViewById(R.id.book_col_list);
    book_col_lv.setFocusable(false);
    pageNum = 1;
    articles = new ArrayList<>();
    bookedColAdapter =
        new BaseRecyclerAdapter<Article>(mContext, articles, R.layout.item_booked_col) {
          @Override protected void convert(BaseViewHolder holder, Article item) {
            holder.setText(R.id.title_name, item.getTitle());
            holder.setText(R.id.time, item.getAddTime());
            holder.setText(R.id.look_num, item.getReadDes());
            holder.setText(R.id.info, item.getBrief());
            holder.setText(R.id.praise_num, item.getPraiseCount());
            ImageView infoImg = holder.getView(R.id.info_img);
            ViewGroup.LayoutParams lp = infoImg.getLayoutParams();
            // The image spans the screen width minus 50dp at a 5:2 ratio; integer division
            // truncates first, so a width of 1003 px gives 1003 / 5 = 200, times 2 = 400 px tall.
            lp.width = ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 50);
            lp.height = lp.width / 5 * 2;
            infoImg.setLayoutParams(lp);
            GlideHelper.getInstance()
                .loadRectSlideImg(mContext, item.getArticleUrl(), holder.getView(R.id.info_img));
          }
        };
    bookedColAdapter.openLoadAnimation(false);
    // Vertical scrolling is disabled in the list itself, so further pages arrive only when a
    // caller invokes onLoadMore.
    book_col_lv.setLayoutManager(new LinearLayoutManager(mContext) {
      @Override public boolean canScrollVertically() {
        return false;
      }
    });
    book_col_lv.setAdapter(bookedColAdapter);
    bookedColAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
      @Override public void onItemClick(View itemView, int position) {
        String articleid = ((Article) bookedColAdapter.getItem(position)).getArticleId();
        Intent i = new Intent();
        i.putExtra("articleId", articleid);
        // The view record is posted before navigation and is not awaited, so the article screen
        // opens whatever the request's outcome.
        addLook(articleid);
        ActivityJumpHelper.goTo(mContext, SubDetailsActivity.class, i);
      }
    });
    return view;
  }

  public void setOnPullToRefreshListener(OnPullToRefreshListener onPullToRefreshListener) {
    this.onPullToRefreshListener = onPullToRefreshListener;
  }

  /**
   * Records a view of the article, with relationId set to the article id and relationType set to
   * the fixed string "2". Both the reply and any error are ignored.
   */
  private void addLook(String articleid) {
    Map<String, Object> map = new HashMap<>();
    map.put("relationId", articleid);
    map.put("relationType", "2");
    NetHelper.getInstance()
        .postData(mContext, NetC.URL_ADD_LOOK, map, new BaseSubscriber<ResponseBody>() {
          @Override public void onNext(ResponseBody responseBody) {

          }

          @Override public void onError(Throwable e) {

          }
        });
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Loads the first page as a refresh, so articles is replaced rather than appended to.
    getBookCol(false);
  }

  /**
   * isLoad selects append (true) or replace (false). The column id comes from the static
   * BookedColDetailsActivity.colId, which must already be set when this runs.
   */
  private void getBookCol(boolean isLoad) {
    Map<String, Object> map = new HashMap<>();
    map.put("columnId", BookedColDetailsActivity.colId);
    map.put("pager.pageNum", pageNum);
    NetHelper.getInstance()
        .postData(mContext, NetC.URL_BOOKED_COL_LIST, map,
            new ModelSubscriber<Article>(mContext, new OnRequestResultCallBack<Article>() {
              @Override public void analysisArrayData(List<Article> analysisArrayList) {
                // Load-more keeps earlier pages and adds the new rows at the end, in server order.
                if (isLoad) {
                  articles.addAll(analysisArrayList);
                  if (onPullToRefreshListener != null)
                    onPullToRefreshListener.onLoadMoreCompleted();
                } else {
                  if (articles != null) {
                    articles.clear();
                    articles.addAll(analysisArrayList);
                    if (onPullToRefreshListener != null)
                      onPullToRefreshListener.onRefreshCompleted();
                    colArticles = articles;
                  }
                }
                // Runs after both replace and append, so the adapter redraws either way.
                bookedColAdapter.notifyDataSetChanged();
              }

              @Override public void analysisObjectData(Article analysisObject) {
              }

              // No rows came back, so articles is left unchanged, but the matching refresh or
              // load-more completion still goes to the listener.
              @Override public void dealEmptyData(String result) {
                if (isLoad) {
                  if (onPullToRefreshListener != null) onPullToRefreshListener.onLoadMoreCompleted();
                } else {
                  if (onPullToRefreshListener != null) onPullToRefreshListener.onRefreshCompleted();
                }
              }
            }, "jsonArray") {
              // Failure sends both completion signals, because the request kind is not checked
              // here. A failed load-more undoes its page increment: if page 3 fails, pageNum
              // returns to 2 and the next onLoadMore asks for 3 again.
              @Override public void onError(Throwable e) {
                super.onError(e);
                if (isLoad) pageNum--;
                if (onPullToRefreshListener != null) {
                  onPullToRefreshListener.onLoadMoreCompleted();
                  onPullToRefreshListener.onRefreshCompleted();
                }
              }
            });
  }

  /**
   * Increments before requesting, so starting from page 1 the first call fetches page 2.
   */
  public void onLoadMore() {
    pageNum++;
    getBookCol(true);
  }

  @Override public void onStart() {
    super.onStart();

  }
}
