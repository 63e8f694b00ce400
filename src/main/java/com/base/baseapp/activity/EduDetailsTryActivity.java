/*
 * Shows one course: it reads a serialized BeanDetails and a lesson index from the launching
 * Intent, fills in title, cover, lesson count, price, shelf state and purchase state, then plays
 * the chosen lesson in the embedded player. onResume fetches the course again by id and redraws
 * through the same infoView path, so the screen is drawn once from the Intent and again from the
 * network. infoView writes the string flags Issj and Issm and the field columnfee. The shelf and
 * buy click handlers read them, then either post the add request or fetch an order and open
 * PayMoney.
 */
package com.base.baseapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.adapter.EduDirectoryAdapter;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.interfaces.SampleListener;
import com.base.baseapp.model.Bean.BeanDetails;
import com.base.baseapp.model.PayParameter;
import com.base.baseapp.model.event.EduDirecEvent;
import com.base.baseapp.net.AppValue;
import com.base.baseapp.net.Json;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ACache;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.BroadCastRequest;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.SystemStatesBarUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;
import com.base.baseapp.util.WXHelper;
import com.base.baseapp.video.SampleCoverVideo;
import com.base.baseapp.wxapi.TranOrderType;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.zhihu.matisse.GlideApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EduDetailsTryActivity extends BaseSecondActivity {
	/**
	 * Course id sent with the details request. It is copied from details on each onResume, so it
	 * stays null until the first resume that has non-null details.
	 */
	private String CourseId;
	@BindView(R.id.top_view)
	View mTopView;
	@BindView(R.id.tv_wv_title)
	TextView tv_wv_title;
	@BindView(R.id.image_Cover)
	ImageView image_Cover;
	@BindView(R.id.tv_details_title)
	TextView tv_details_title;
	@BindView(R.id.tv_cont_sum)
	TextView tv_cont_sum;
	@BindView(R.id.tv_cont_fee)
	TextView tv_cont_fee;
	@BindView(R.id.rcy_directory)
	RecyclerView rcy_directory;
	@BindView(R.id.video_item_player)
	SampleCoverVideo video_item_player;
	@BindView(R.id.tv_edu_addBook)
	TextView tv_edu_addBook;
	@BindView(R.id.tv_edu_buy)
	TextView tv_edu_buy;
	@BindView(R.id.card_view)
	CardView card_view;

	private Context mContext;
	private String colTitle;
	private String colUrl;
	private String columnfee;
	private String colGoal;
	private BeanDetails details;
	/**
	 * Lesson index from the Intent extra position, 0 by default. It picks both the checked
	 * directory row and the lesson that plays first.
	 */
	private int position = 0;
	/**
	 * Shelf flag kept as a string: "0" allows the add request. infoView overwrites it, and so does
	 * a successful add.
	 */
	private String Issj="0";
	/**
	 * Sent as columnId when ordering. infoView fills it from the course id, so it stays empty
	 * until a course has been drawn.
	 */
	private String columnId="";
	/**
	 * Purchase flag filled from getIsgm. The buy handler blocks only on "1", while infoView treats
	 * any value other than "0" as bought.
	 */
	private String Issm="0";

	@Override
	public int getLayoutId() {
		return R.layout.edu_details_try_list;
	}

	@Override
	public void init() {
		mContext = this;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//判断安卓系统版本如果是4.4以上，就启动状态栏设置
			SystemStatesBarUtils.setTopViewHeightColor(mContext, mTopView, R.color.text_gray); //设置高度与颜色， 此处给了默认值，可更改
		}
	}


	@Override
	public void initListener() {
		// The Bundle under data must be present: without it, bundle is null and getSerializable
		// throws.
		Intent intent = this.getIntent();
		Bundle bundle = intent.getBundleExtra("data");
		details = (BeanDetails) bundle.getSerializable("DataBean");
		position = intent.getIntExtra("position", 0);
		// Without details nothing is drawn, and onResume also skips the refetch.
		if (details == null) {
			return;
		}
		infoView(details);
	}

	@Override
	public void getDataInNet() {
		// No request happens here. The layout is only revealed, because content arrives through
		// initListener and onResume.
		ll_main.setVisibility(View.VISIBLE);
		mLoadingView.setVisibility(View.GONE);
	}

	@OnClick({R.id.back_icon})
	public void back_icon() {
		finish();
	}

	@OnClick({R.id.tv_edu_addBook})
	public void tv_edu_addBook() {
		// isFastDoubleClick filters repeated taps on this id, on top of the binding's debouncing
		// listener.
		if (!ButtonUtils.isFastDoubleClick(R.id.tv_edu_addBook)) {
			// Only "0" sends the request. Any other value, including "1" after a successful add,
			// only shows the already-on-shelf toast.
			if(Issj.equals("0")){
				getAddtobook();
			}else{
				Toast.makeText(mContext,"已在书架",Toast.LENGTH_SHORT).show();
			}
		}
	}

	@OnClick({R.id.tv_edu_buy})
	public void tv_edu_buy() {
		if (!ButtonUtils.isFastDoubleClick(R.id.tv_edu_buy)) {
			// Free is detected by exact string match. "0.00", "0.0" and "0" count as free, while
			// an empty fee or "0.000" counts as paid. infoView and the lesson click handler repeat
			// the same three literals.
			if (columnfee.equals("0.00") || columnfee.equals("0.0") || columnfee.equals("0")) {
				Toast.makeText(mContext,"免费课程,无需购买",Toast.LENGTH_SHORT).show();
				return;
			}
			if(Issm.equals("1")){
				Toast.makeText(mContext,"已购买",Toast.LENGTH_SHORT).show();
			}else {
				startPay();
			}
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		if (details == null) {
		return;
		}
		CourseId = details.getCourseId();
		// Every resume refetches the course, so state that changed while another screen was on
		// top, such as after returning from PayMoney, gets redrawn through infoView.
		getDetails();
		GSYVideoManager.onResume();
	}

	private void getDetails() {
		Map<String, Object> params = new HashMap<>();
		params.put("courseId", CourseId);
		NetHelper.getInstance().postData(this, NetC.URL_EDU_DETAILS, params, new ModelSubscriber<BeanDetails>(this,
				new OnRequestResultCallBack<BeanDetails>() {
					@Override
					public void analysisObjectData(BeanDetails data) {
						// The response JSON is cached under the request URL as its key, so each
						// fetch overwrites the entry left by the previous course.
						ACache.get(EduDetailsTryActivity.this).put(NetC.URL_EDU_DETAILS, Json.toJson(data), 31104000);
						infoView(data);
					}

					@Override
					public void analysisArrayData(List<BeanDetails> dataArr) {

					}

					// An empty response closes the screen: the layout is revealed, finish is
					// requested, and then the toast is shown.
					@Override
					public void dealEmptyData(String message) {
						ll_main.setVisibility(View.VISIBLE);
						mLoadingView.setVisibility(View.GONE);
						finish();
						Toast.makeText(mContext,"数据为空",Toast.LENGTH_SHORT).show();
					}
				}, "jsonObject"));
	}

	private void infoView(BeanDetails data) {
		colTitle = data.getColTitle() == null ? "" : data.getColTitle();
		// The image prefix is always prepended, so a null getColUrl yields the prefix followed by
		// the text null.
		colUrl = AppValue.ImagePrefix + data.getColUrl();
		columnfee = data.getFee() == null ? "" : data.getFee();
		colGoal = data.getColGoal() == null ? "" : data.getColGoal();
		columnId = data.getCourseId() == null ? "" : data.getCourseId();
		tv_wv_title.setText(colTitle);
		GlideApp.with(mContext).load(colUrl).placeholder(R.drawable.img_15_8_default).into(image_Cover);
		tv_details_title.setText(data.getColTitle() == null ? "" : data.getColTitle());
		String num=data.getUnitNum()==null?"":data.getUnitNum();
		tv_cont_sum.setText("共"+num+"节");
		tv_cont_fee.setText("￥"+columnfee);
		if (columnfee.equals("0.00") || columnfee.equals("0.0") || columnfee.equals("0")) {
			tv_cont_fee.setText("免费");
		}else {
			tv_cont_fee.setText("￥"+columnfee);
		}
		// A null flag falls back to "0", so an unknown state counts as not on the shelf and not
		// bought.
		Issj=data.getIssj()==null?"0":data.getIssj();
		Issm=data.getIsgm()==null?"0":data.getIsgm();
		if(Issj.equals("0")){
			tv_edu_addBook.setText("加入书架");
		}else {
			tv_edu_addBook.setText("已加入");
		}
		// Free courses and bought courses get the muted card colour. Only unbought paid courses
		// get the accent colour and the buy label.
		if (columnfee.equals("0.00") || columnfee.equals("0.0") || columnfee.equals("0")) {
			tv_cont_fee.setText("免费");
			card_view.setCardBackgroundColor(getResources().getColor(R.color.main_def_text_color99));
		}else {
			tv_cont_fee.setText("￥"+columnfee);
			if(Issm.equals("0")){
				tv_edu_buy.setText("立即购买");
				card_view.setCardBackgroundColor(getResources().getColor(R.color.colorAccent));
			}else{
				tv_edu_buy.setText("已购买");
				card_view.setCardBackgroundColor(getResources().getColor(R.color.main_def_text_color99));
			}
		}
		rcy_directory.setFocusable(true);
		rcy_directory.setNestedScrollingEnabled(true);
		rcy_directory.setLayoutManager(new LinearLayoutManager(this));
		// A new adapter is built on every draw. It receives the raw getIsgm value, not the
		// defaulted Issm.
		final EduDirectoryAdapter avatarAdapter = new EduDirectoryAdapter(data.getCourseinfo(), this,data.getIsgm());
		rcy_directory.setAdapter(avatarAdapter);
		avatarAdapter.setChecked(position);
		avatarAdapter.buttonSetOnclick(new EduDirectoryAdapter.ButtonInterface() {
			@Override
			public void onclick(View view, int position) {
				avatarAdapter.setChecked(position);
				// The row is marked checked before this test. Lessons 0 to 2 always play. From
				// index 3 on, a paid course whose getIsgm is "0" only shows the toast. Example:
				// with fee "9.9" and isgm "0", tapping index 2 plays, while tapping index 3 leaves
				// the video unchanged.
				if(position>2 && !columnfee.equals("0.00") && !columnfee.equals("0.0") && !columnfee.equals("0") && data.getIsgm().equals("0")){
					Toast.makeText(EduDetailsTryActivity.this, "请购买，前3节免费", Toast.LENGTH_SHORT).show();
				}else{
					InViewVoide(position);
				}
			}
		});
		InViewVoide(position);
	}

	/**
	 * Reads the lesson list from the details field, not from the data passed to infoView, so the
	 * Intent copy decides which URLs play. position must be a valid index into that list.
	 */
	private void InViewVoide(int position) {
		//增加封面
		ImageView imageView = new ImageView(mContext);
		GlideHelper.getInstance().loadNoCacheRectImg(mContext, AppValue.ImagePrefix + details.getCourseinfo().get(position).getArticleUrl(), imageView);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
		// build applies these options to video_item_player, replacing the previous lesson's URL
		// and callbacks each time a lesson is chosen.
		gsyVideoOption.setIsTouchWiget(false)
				.setThumbImageView(imageView)
				.setUrl(AppValue.VedioPrefix+details.getCourseinfo().get(position).getAudioUrl())
				.setCacheWithPlay(false)
				.setRotateViewAuto(true)
				.setLockLand(true)
				.setPlayTag("0")
				.setShowFullAnimation(false)
				.setNeedLockFull(true)
				.setPlayPosition(0)
				.setStandardVideoAllCallBack(new SampleListener() {
					@Override
					public void onPrepared(String url, Object... objects) {
						super.onPrepared(url, objects);
						// Outside fullscreen only: it unmutes, and if EducationC.isPlaying is set,
						// it broadcasts to the service with the current index and play type.
						if (!video_item_player.isIfCurrentIsFullscreen()) {
							//不静音
							GSYVideoManager.instance().setNeedMute(false);
							if (EducationC.isPlaying) {
								BroadCastRequest.sendBroadcastToService(mContext, 292, EducationC.currentIndex, EducationC.PLAY_TYPE);
							}
						}
					}
					@Override
					public void onQuitFullscreen(String url, Object... objects) {
						super.onQuitFullscreen(url, objects);
						//退出全屏不静音
						GSYVideoManager.instance().setNeedMute(false);
					}
					@Override
					public void onAutoComplete(String url, Object... objects) {
						super.onAutoComplete(url, objects);
					}
					@Override
					public void onEnterFullscreen(String url, Object... objects) {
						super.onEnterFullscreen(url, objects);
						//全屏不静音
						GSYVideoManager.instance().setNeedMute(false);
					}
				}).build(video_item_player);
		//设置全屏按键功能
		video_item_player.getBackButton().setVisibility(View.GONE);
		video_item_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				resolveFullBtn(video_item_player);
			}
		});
	}
	private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
		// Opens the library's window fullscreen with the action bar flag false and the status bar
		// flag true. onBackPressed leaves it through backFromWindowFull.
		standardGSYVideoPlayer.startWindowFullscreen(mContext, false, true);
	}


	private void getAddtobook() {
		Map<String, Object> params = new HashMap<>();
		params.put("courseId", details.getCourseId());
		params.put("userId", UserMsgHelper.getUserId(this));
		NetHelper.getInstance().postData(this, NetC.URL_EDU_ADDBOOK, params, new ModelSubscriber<BeanDetails>(this,
				new OnRequestResultCallBack<BeanDetails>() {
					@Override
					public void analysisObjectData(BeanDetails data) {
					}

					@Override
					public void analysisArrayData(List<BeanDetails> dataArr) {

					}

					// An empty result signals success, so the shelf state is updated here. A
					// sticky EduDirecEvent carries the updated details, and it also reaches
					// subscribers that register after the post.
					@Override
					public void dealEmptyData(String message) {
						Toast.makeText(mContext, "加入书架成功",Toast.LENGTH_SHORT).show();
						tv_edu_addBook.setText("已加入");
						Issj="1";
						details.setIssj(Issj);
						EventBus.getDefault().postSticky(new EduDirecEvent(details));
					}
				}, "jsonObject"));
	}



	private void startPay() {
		Map<String, Object> params = new HashMap<>();
		params.put("columnId", columnId);
		NetHelper.getInstance().postData(mContext, NetC.URL_BOOK_COL, params,
				new BaseSubscriber<ResponseBody>() {
					@Override
					public void onError(Throwable e) {
						ToastHelper.showDefaultToast(mContext, "网络断开了连接");
					}

					@Override
					public void onNext(ResponseBody responseBody) {
						try {
							String orderInfo = responseBody.string();
							JSONObject jsonObject = new JSONObject(orderInfo);
							// Only a state of 200 opens payment. Any other state is ignored, and
							// parse errors are only printed.
							if (jsonObject.getInt("state") == 200) {//请求成功
								JSONObject object = jsonObject.getJSONObject("result");
								String subid = object.getString("subId");//商品ID
								String fee = object.getString("fee");//支付金额
								PayParameter payParameter = new PayParameter();
								payParameter.setBody("在【成长GPS】订阅【" + colTitle+"】");
								payParameter.setBusiType("8");
								payParameter.setSpbillcreateip(WXHelper.getIpFinal());
								payParameter.setTranOrderType(TranOrderType.ZL.toString());
								payParameter.setDetail("在【成长GPS】订阅【" + colTitle+"】");
								payParameter.setPayTitle("订阅专栏");
								payParameter.setTotalFee(fee);
								payParameter.setGoodsId(subid);
								// Sets the static EducationC.PAY_COLUMN, which holds state beyond
								// this activity, before PayMoney is opened with the order and
								// column extras.
								EducationC.PAY_COLUMN = "COL_PAY";
								Intent intent = new Intent();
								intent.putExtra("colUrl", colUrl);
								intent.putExtra("colTitle",  colTitle);
								intent.putExtra("colGoal",  colGoal);
								intent.putExtra("colId",  columnId);
								intent.putExtra("PayParameter", payParameter);
								intent.putExtra("playType", 1);
								ActivityJumpHelper.goTo(mContext, PayMoney.class, intent);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the library's shared player together with the activity. onResume makes the
		// matching resume call.
		GSYVideoManager.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		GSYVideoPlayer.releaseAllVideos();
	}

	@Override
	public void onBackPressed() {
		// If the player is in window fullscreen, back only leaves fullscreen and the activity
		// stays open.
		if (GSYBaseVideoPlayer.backFromWindowFull(this)) {
			return;
		}
		finish();
	}
}
