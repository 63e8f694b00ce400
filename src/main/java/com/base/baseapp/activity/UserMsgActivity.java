/*
 * Shows another user's profile card: a header with avatar, name, follow and fan counts, interest,
 * dream and follow state, above a paged list of that user's activity. getDataInNet and
 * pull-to-refresh both call getUserMsg for the header and getUserDynamic for the list, and every
 * request uses the user id read from the "searchId" extra in init. pageNum is the shared page
 * counter: refresh resets it to 1, load-more raises it, and a failed load-more lowers it again.
 * isConcern holds the follow state from the profile reply, and the follow button's click turns it
 * into a follow or unfollow request. initListener attaches a click listener to dynamicAdapter, so
 * initRecycler must have run first.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.ComUser;
import com.base.baseapp.model.HttpResult;
import com.base.baseapp.model.UserDynamic;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.ui.CircularImage;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.GsonTransform;
import com.base.baseapp.util.ShareHelper;
import com.base.baseapp.util.SnackbarUtil;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 个人名片
 */
public class UserMsgActivity extends BaseSecondActivity{

	@BindView(R.id.refreshLayout)
	SmartRefreshLayout	refreshLayout;	//刷新布局
	@BindView(R.id.swipe_target)
	NestedScrollView scrollView;
	@BindView(R.id.ci_user_head)
	CircularImage ci_user_head;
	@BindView(R.id.tv_mine_concern_num)
	TextView tv_mine_concern_num;
	@BindView(R.id.tv_mine_fans_num)
	TextView tv_mine_fans_num;
	@BindView(R.id.tv_its)
	TextView tv_its;
	@BindView(R.id.tv_dream)
	TextView tv_dream;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.iv_concern)
	ImageView iv_concern;
	@BindView(R.id.rv_user_dt)
	RecyclerView rv_user_dt;
	@BindView(R.id.tv_attestname)
	TextView tv_attestname;
	/**
	 * Adapter over dynamicList; it is created once in initRecycler and never replaced.
	 */
	private BaseRecyclerAdapter  dynamicAdapter;
	/**
	 * Backing list for the adapter, changed in place (clear/addAll) so the adapter keeps seeing
	 * the same list.
	 */
	private List<UserDynamic> dynamicList;
	private String searchUserId ;//搜索人的Id
	/**
	 * 1-based page number sent as "pager.pageNum".
	 */
	private int pageNum;
	/**
	 * Kept from the profile reply so the share action can use the avatar.
	 */
	private String headUrl;
	/**
	 * Follow state from the server: 0 means not followed, any other value means followed.
	 */
	private int isConcern;
	/**
	 * userName and userInterest are kept for the share title and brief.
	 */
	private String userName;
	private String userInterest;
	
	@Override
	public int getLayoutId() {
		return R.layout.act_user_msg;
	}

	@Override
	public void init() {
		pageNum = 1;
		// The id of the user whose card is shown; every request in this class uses it.
		searchUserId = getIntent().getStringExtra("searchId");
		// On one's own card the follow button is hidden, so it can't be clicked.
		if (UserMsgHelper.getUserId(mContext).equals(searchUserId)) {
			iv_concern.setVisibility(View.GONE);
		}
		initRecycler();
	}
	
	private void initRecycler() {
		dynamicList = new ArrayList<>();
		dynamicAdapter = new BaseRecyclerAdapter<UserDynamic>(mContext, dynamicList, R.layout.item_user_dt) {
			@Override
			protected void convert(BaseViewHolder holder, UserDynamic userDynamic) {
				GlideHelper.getInstance().loadHeadImg(mContext, userDynamic.getUserhead(), (ImageView)holder.getView(R.id.ci_user_head));
				holder.setText(R.id.tv_user_nc, userDynamic.getUsername());
				holder.setText(R.id.tv_user_dt_brief, userDynamic.getDowhat());
				holder.setText(R.id.tv_user_dt_time, userDynamic.getOperatetime());
				// With no image the image view is hidden; otherwise operatetype picks the loader
				// (1 head, 2 org, 3 and 4 square), and other types show the view without loading
				// an image.
				if (TextUtils.isEmpty(userDynamic.getTheimg())) {//为空 
					holder.setVisible(R.id.img_user_dt, false);
				} else {
					holder.setVisible(R.id.img_user_dt, true);
					switch (userDynamic.getOperatetype()) {
						case 1:
							GlideHelper.getInstance().loadHeadImg(mContext, userDynamic.getTheimg(), (ImageView)holder.getView(R.id.img_user_dt));
							break;
						case 2:
							GlideHelper.getInstance().loadOrgImg(mContext, userDynamic.getTheimg(), (ImageView)holder.getView(R.id.img_user_dt));
							break;
						case 3:
						case 4:
							GlideHelper.getInstance().loadSquareImg(mContext, userDynamic.getTheimg(), (ImageView)holder.getView(R.id.img_user_dt));
							break;
						default:
								break;	
					}	
				}
				holder.setText(R.id.tv_dt_title, userDynamic.getThetitle());
			}
		};
		dynamicAdapter.openLoadAnimation(false);
		// The list does not scroll on its own, so the enclosing NestedScrollView scrolls header
		// and list together as one page.
		rv_user_dt.setLayoutManager(new LinearLayoutManager(mContext) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		rv_user_dt.setAdapter(dynamicAdapter);
	}

	@Override
	public void initListener() {
		refreshLayout.setEnableLoadMore(true);
		// Load-more starts by itself when the list bottom is reached, not only on a pull.
		refreshLayout.setEnableAutoLoadMore(true);
		refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout) {
				// A refresh starts over from page 1 and reloads the header too;
				// getUserDynamic(false) replaces the list instead of appending.
				pageNum = 1;
				getUserMsg();
				getUserDynamic(false);
				// The refresh indicator is closed at once instead of waiting for the replies.
				refreshlayout.finishRefresh(true);
				// Clears the no-more-data state that dealEmptyData sets, so paging can go on after
				// a refresh.
				refreshlayout.resetNoMoreData();
			}
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
				pageNum++;
				getUserDynamic(true);
				// Closes the load-more indicator after 8000 ms at most; a reply or error closes it
				// sooner.
				refreshlayout.finishLoadMore(8000);
			}     
			@Override
			public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
			}
		});
		
		scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
			int contentHeight = v.getChildAt(0).getMeasuredHeight();
			int scrollViewMeasuredHeight = v.getMeasuredHeight();
		});
		
		dynamicAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Each operatetype opens its own screen with the item's objectid, matching the
				// image choice in convert; other types do nothing.
				UserDynamic userDynamic = (UserDynamic) dynamicAdapter.getItem(position);
				switch (userDynamic.getOperatetype()) {
					case 1: {
						Intent intent = new Intent();
						// Type 1 is a user, so another card for that user opens on top of this
						// one.
						intent.putExtra("searchId",userDynamic.getObjectid());
						ActivityJumpHelper.goTo(mContext, UserMsgActivity.class, intent);
						break;
					}
					case 2: {
						Intent intent = new Intent();
						intent.putExtra("orgId",userDynamic.getObjectid());
						intent.putExtra("orgName",userDynamic.getThetitle());
						ActivityJumpHelper.goTo(mContext, OrgIntroActivity.class, intent);
						break;
					}
					case 3: {
						Intent intent = new Intent();
						intent.putExtra("shareId",userDynamic.getObjectid());
						ActivityJumpHelper.goTo(mContext, ComDetailsActivity.class, intent);
						break;
					}
					case 4: {
						Intent intent = new Intent();
						intent.putExtra("activityId",userDynamic.getObjectid());
						ActivityJumpHelper.goTo(mContext, ActDetailsActivity.class, intent);
						break;
					}
				}
			}
		});
	}


	@Override
	public void getDataInNet() {
		super.getDataInNet();
		// The header and the first page are requested at the same time; their replies can arrive
		// in either order.
		getUserMsg();
		getUserDynamic(false);
	}

	//获取用户信息
	private void getUserMsg() {
		//创建一个Map
		Map<String,Object> map = new HashMap<String,Object>();
		//往map中添加Key值
		map.put("loginUserId", UserMsgHelper.getUserId(mContext));
		map.put("viewUserId", searchUserId);
		NetHelper.getInstance().postData(mContext, NetC.URL_USER_COM, map, new ModelSubscriber<ComUser>(mContext, new OnRequestResultCallBack<ComUser>() {
			@Override
			public void analysisObjectData(ComUser comUser) {
				headUrl = comUser.getHeadUrl();
				GlideHelper.getInstance().loadHeadImg(mContext, comUser.getHeadUrl(), ci_user_head);
				userName = comUser.getNickName();
				tv_title.setText(comUser.getNickName());
				// A count under 10000 is shown as received; a larger one is divided by 10000.0 and
				// given a "w" suffix, e.g. "25000" becomes "2.5w" and "12345" becomes "1.2345w".
				if (Integer.parseInt(comUser.getConcernCount()) < 10000) {
					tv_mine_concern_num.setText(comUser.getConcernCount());
				} else {
					double mineConcernNum = Integer.parseInt(comUser.getConcernCount())/10000.0;
					String concernCount = mineConcernNum +"";
					tv_mine_concern_num.setText(concernCount+"w");
				}
				if (Integer.parseInt(comUser.getFansCount()) < 10000) {
					tv_mine_fans_num.setText(comUser.getFansCount());
				} else {
					double mineFansNum = Integer.parseInt(comUser.getFansCount())/10000.0;
					String fansCount = mineFansNum +"";
					tv_mine_fans_num.setText(fansCount+"w");
				}
				userInterest = comUser.getInterest();
				String mine_its = TextUtils.isEmpty(comUser.getInterest()) ? "兴趣：暂未填写" : "兴趣：" + comUser.getInterest();
				tv_its.setText(mine_its);
				String mineDream = TextUtils.isEmpty(comUser.getDream()) ? "理想：暂未填写" : "理想：" + comUser.getDream();
				tv_dream.setText(mineDream);
				// The follow icon shown here must match isConcern, because the follow button's
				// click chooses its request from that field.
				isConcern = Integer.parseInt(comUser.getIsConcern());
				if (isConcern == 0) {
					iv_concern.setImageResource(R.drawable.img_concern);
				} else {
					iv_concern.setImageResource(R.drawable.img_have_concern);
				}
			}

			@Override
			public void analysisArrayData(List<ComUser> list) {

			}

			@Override
			public void dealEmptyData(String message) {

			}

		}, "jsonObject"));
	}
	
	//获取个人动态
	private void getUserDynamic(boolean isLoad) {
		//创建一个Map
		Map<String,Object> map = new HashMap<String,Object>();
		//往map中添加Key值
		map.put("pager.pageNum", pageNum);
		map.put("searchUserId", searchUserId);
		// isLoad true appends the page to the list; false replaces the whole list.
		NetHelper.getInstance().postData(mContext, NetC.URL_USER_DT, map, new ModelSubscriber<UserDynamic>(mContext, new OnRequestResultCallBack<UserDynamic>() {
			@Override
			public void analysisObjectData(UserDynamic userDynamic) {

			}

			@Override
			public void analysisArrayData(List<UserDynamic> list) {
				// Any page with data stops both indicators and turns load-more on again, also
				// after a no-more state.
				refreshLayout.finishRefresh(true);
				refreshLayout.finishLoadMore(true);
				refreshLayout.setEnableLoadMore(true);
				refreshLayout.resetNoMoreData();
				// Switches from the loading view to the main content on the first reply.
				ll_main.setVisibility(View.VISIBLE);
				mLoadingView.setVisibility(View.GONE);
				// Load-more appends; a refresh clears first, so page 1 never sits below old rows.
				if(isLoad) {
					dynamicList.addAll(list);
					dynamicAdapter.notifyDataSetChanged();
				} else {
					if(dynamicList!=null){
						dynamicList.clear();
						dynamicList.addAll(list);
						dynamicAdapter.notifyDataSetChanged();
						dynamicAdapter.addFooterView(null);
					}
				}
			}

			@Override
			public void dealEmptyData(String message) {
				// An empty page means there is no more data, so load-more is shown as finished for
				// good until the next refresh.
				refreshLayout.finishRefresh(true);
				refreshLayout.finishLoadMore(true);
				refreshLayout.finishLoadMoreWithNoMoreData();
				// On a refresh the list is emptied; on load-more the rows stay and a footer view
				// marks the end.
				if(!isLoad) {
					dynamicList.clear();
					dynamicAdapter.notifyDataSetChanged();
					ll_main.setVisibility(View.VISIBLE);
					mLoadingView.setVisibility(View.GONE);
				} else {
					ll_main.setVisibility(View.VISIBLE);
					mLoadingView.setVisibility(View.GONE);
					View footerView = DialogUtils.getInstance().getFooterView(mContext);
					dynamicAdapter.addFooterView(footerView);
				}
			}
		}, "jsonArray") {
			// Besides the base handling, both indicators are closed as failed.
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				refreshLayout.finishRefresh(false);
				refreshLayout.finishLoadMore(false);
				// A failed load-more undoes the page step so the next try asks for the same page,
				// e.g. page 3 fails, pageNum goes back to 2, and the next load-more asks for 3
				// again.
				if (isLoad) {
					pageNum--;
				}
			}
		});
	}

	@Override
	public void dealViewNoNet() {
		super.dealViewNoNet();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@OnClick({R.id.iv_finish, R.id.iv_share, R.id.iv_concern, R.id.ll_concern, R.id.ll_fans})
	void onClick(View v) {
		// iv_concern and ll_concern have the same inline label, but ll_concern opens the follow
		// list and iv_concern sends a follow or unfollow request.
		switch (v.getId()){
			case R.id.iv_finish: {//返回
				finish();
			}
			break;
			case R.id.iv_share: {//分享
				// The brief adds the interest when there is one; the share link is given as a base
				// URL plus searchUserId passed separately.
				String brief = TextUtils.isEmpty(userInterest) ? "想了解TA吗？请下载“成长GPS”app" : "TA的兴趣爱好：" + userInterest + "想了解TA吗？请下载“成长GPS”app";
				ShareHelper.showShare(mContext, userName+"——成长GPS个人名片",headUrl, "https://share.example/AppPlatform/web/getUserInfo.do?userId=", searchUserId, brief);
			}
			break;
			case R.id.ll_concern: {//关注
				Intent intent = new Intent();
				intent.putExtra("concernType",2);//查该用户的关注列表
				intent.putExtra("relationid",searchUserId);
				ActivityJumpHelper.goTo(mContext, ConcernListActivity.class, intent);
			}
			break;
			case R.id.ll_fans: {//粉丝
				Intent intent = new Intent();
				intent.putExtra("concernType",3);//查该用户的粉丝列表
				intent.putExtra("relationid",searchUserId);
				ActivityJumpHelper.goTo(mContext, ConcernListActivity.class, intent);
			}
			break;
			case R.id.iv_concern: {//关注
				// The request is chosen from the last known state, so the button toggles between
				// follow and unfollow.
				if (isConcern ==0) {
					requestConcern();
				} else {
					requestCancelConcern();
				} 
			}
			break;
			default:
				break;	
		}
	}
	//取消关注
	private void requestCancelConcern() {
		//创建一个Map
		Map<String,Object> map = new HashMap<String,Object>();
		//往map中添加Key值
		map.put("sendId", UserMsgHelper.getUserId(mContext));
		map.put("acceptId", searchUserId);
		map.put("concernType", "0");//0：用户
		// Unfollow: the icon and isConcern change only when the server returns state 200; any
		// other state shows the server message, and a network error shows a toast.
		NetHelper.getInstance().postData(mContext, NetC.URL_CANCEL_CONCERN_USER, map, new BaseSubscriber<ResponseBody>() {
			@Override
			public void onError(Throwable e) {
				ToastHelper.showDefaultToast(mContext, "网络不给力");
			}

			@Override
			public void onNext(ResponseBody responseBody) {
				try {
					String jsonArray = responseBody.string();
					 //解析返回结果
					HttpResult<String> result = GsonTransform.fromObjectJson(jsonArray, String.class);
					int state = result.getState();
					String message = result.getMessage();
					if (state ==200) {
						iv_concern.setImageResource(R.drawable.img_concern);
						isConcern = 0;
					} else {
						SnackbarUtil.show(iv_concern, message, 0);
					}
				} catch (IOException e) {
					// A failure reading the body is only printed, and the follow state stays as it
					// was.
					e.printStackTrace();
				}
			}
		});
	}
	//关注
	private void requestConcern() {
		//创建一个Map
		Map<String,Object> map = new HashMap<String,Object>();
		//往map中添加Key值
		map.put("sendId", UserMsgHelper.getUserId(mContext));
		map.put("acceptId", searchUserId);
		map.put("concernType", "0");//0：用户
		// Follow: on state 200 the icon switches to followed and isConcern becomes 1; otherwise
		// the server message is shown, and a network error shows a toast.
		NetHelper.getInstance().postData(mContext, NetC.URL_CONCERN_USER, map, new BaseSubscriber<ResponseBody>() {
			@Override
			public void onError(Throwable e) {
				ToastHelper.showDefaultToast(mContext, "网络不给力");
			}

			@Override
			public void onNext(ResponseBody responseBody) {
				try {
					String jsonArray = responseBody.string();
					 //解析返回结果
					HttpResult<String> result = GsonTransform.fromObjectJson(jsonArray, String.class);
					int state = result.getState();
					String message = result.getMessage();
					if (state ==200) {
						iv_concern.setImageResource(R.drawable.img_have_concern);
						isConcern = 1;
					} else {
						SnackbarUtil.show(iv_concern, message, 0);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
