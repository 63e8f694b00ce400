/*
 * Shows one tour's details fetched from the server by the id passed in the launching intent. init
 * sizes the picture cells and builds an empty four-column grid. getDataInNet then posts the id,
 * and the success callback fills the header, fee, contact and content text and appends the photos
 * to the grid's list. The tour title and the first photo are kept for sharing. Tapping a photo or
 * the pictures row opens MFPicActivity with the same id.
 */
package com.base.baseapp.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.FriendBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.ui.CircularImage;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.ScreenUtils;
import com.base.baseapp.util.ShareHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MFWithSchoolDetailsActivity extends BaseSecondActivity {
    @BindView(R.id.tv_friend_details_title)
    TextView mTitle;
    @BindView(R.id.ci_fd_head)
    CircularImage mHeadCi;
    @BindView(R.id.tv_fd_name)
    TextView mName;
    @BindView(R.id.tv_fd_time)
    TextView mPubTime;
    @BindView(R.id.tv_fd_charge)
    TextView mCharge;
    @BindView(R.id.tv_fd_address)
    TextView mAddress;
    @BindView(R.id.tv_fd_number)
    TextView mNumber;
    @BindView(R.id.tv_col_pic)
    TextView mColPic;
    @BindView(R.id.rv_fd_pic)
    RecyclerView mPicRv;
    @BindView(R.id.tv_fd__content)
    TextView mContent;

    /**
     * Horizontal space in dp taken away from the screen width before the remainder is split into
     * four picture columns.
     */
    private static final int mPicSpaceTotal = 66;//dp

    private BaseRecyclerAdapter picAdapter;
    private List<String> picList;

    private int mPicLength;//照片的边长
    private int tourId;

    /**
     * Both stay null until the detail request succeeds. tourUrl is set only when the tour has at
     * least one photo, and the share click does nothing while either is null.
     */
    private String tourTitle,tourUrl;

    @Override
    public void init() {
        // Falls back to -1 when the extra is missing, and that -1 is still posted as the tour id
        // and passed on to MFPicActivity.
        tourId = getIntent().getIntExtra("tourId", -1);
        // Reads mColPic's paint, so the views must already be bound. Example: on a 1080 px screen
        // at density 3, 66 dp is 198 px; with the label text measuring 84 px, (1080 - 198 - 84) /
        // 4 = 199 px, with integer division dropping the half.
        mPicLength = (ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, mPicSpaceTotal) -
                (int) mColPic.getPaint().measureText("图片")) / 4;
        initRecycler();
    }

    @Override
    public void initListener() {
        // Every cell opens the same picture screen with only the tour id, and the clicked position
        // is not passed on, so this acts like tapping the pictures row.
        picAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent();
                intent.putExtra("tourId", tourId);
                ActivityJumpHelper.goTo(mContext, MFPicActivity.class, intent);
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler() {
        picList = new ArrayList<>();
        picAdapter = new BaseRecyclerAdapter<String>(mContext, picList, R.layout.item_pic) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // The cast below holds only when iv_pic is the root of item_pic, so that its
                // layout params come from the grid. Width and height are both set to mPicLength to
                // make square cells.
                ImageView imageView = (ImageView) helper.getView(R.id.iv_pic);
                GridLayoutManager.LayoutParams linearParams = (GridLayoutManager.LayoutParams) imageView.getLayoutParams();
                linearParams.width = mPicLength;
                linearParams.height = mPicLength;
                imageView.setLayoutParams(linearParams);
                GlideHelper.getInstance().loadSquareImg(mContext, item, imageView);
            }
        };
        picAdapter.openLoadAnimation(false);
        // Four columns, matching the divisor used for mPicLength in init.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        mPicRv.setLayoutManager(layoutManager);
        mPicRv.setAdapter(picAdapter);
    }

    @Override
    public void getDataInNet() {
        super.getDataInNet();
        getMFWithSchoolDetails();
    }

    private void getMFWithSchoolDetails() {
        Map<String, Object> map = new HashMap<>();
        map.put("tourid", tourId);
        // Only the single-object callback updates the screen: it reveals the main layout, hides
        // the loading view and fills the data. The array and empty callbacks leave the screen as
        // it is.
        NetHelper.getInstance().postData(mContext, NetC.URL_TOUR_DETAILS, map, new ModelSubscriber<FriendBean>(mContext, new OnRequestResultCallBack<FriendBean>() {
            @Override
            public void analysisObjectData(FriendBean friendBean) {
                ll_main.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                initFriendDetailsData(friendBean);
            }

            @Override
            public void analysisArrayData(List<FriendBean> list) {

            }

            @Override
            public void dealEmptyData(String data) {

            }
        }, "jsonObject"));
    }

    /**
     * 显示数据
     *
     * @param friendBean
     */
    private void initFriendDetailsData(FriendBean friendBean) {
        //1,头像,姓名,发布时间等
        GlideHelper.getInstance().loadHeadImg(mContext, friendBean.getPublisherHeadImg(), mHeadCi);
        tourTitle = friendBean.getTourtitle();
        mTitle.setText(tourTitle);
        mName.setText(friendBean.getPublisherName());
        mPubTime.setText(friendBean.getPublishtime());

        //2,收费,地址,电话
        String charge;
        // compareTo ignores scale, so a fee of "0.00" still shows as free, which equals would not
        // do. Example: 0.00 gives "免费", and 15 gives "¥15".
        BigDecimal chargeDecimal = new BigDecimal(friendBean.getTourfee());
        //和0比较，相等返回0
        if (chargeDecimal.compareTo(new BigDecimal("0")) == 0)
            charge = "免费";
        else
            charge = "¥" + friendBean.getTourfee();
        mCharge.setText(charge);
        mAddress.setText(friendBean.getAddress());
        mNumber.setText(friendBean.getPhone());

        //3,内容
        mContent.setText(friendBean.getContent());

        //4,图片
        if (!friendBean.getPhotosList().isEmpty())
            tourUrl = friendBean.getPhotosList().get(0);
        // This is the same photo list whose first entry, if there is one, just became the share
        // image. Appending and then notifying redraws the grid.
        picList.addAll(friendBean.getPhotosList());
        picAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_finish, R.id.rl_pic, R.id.iv_share})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.rl_pic:
                Intent intent = new Intent();
                intent.putExtra("tourId", tourId);
                ActivityJumpHelper.goTo(mContext, MFPicActivity.class, intent);
                break;
            case R.id.iv_share:
                // The share link and the tour id are passed to ShareHelper as separate arguments,
                // with the title and the first photo as the shared text and image.
                if(tourTitle!=null&&tourUrl!=null)
                    ShareHelper.showShare(mContext, tourTitle, tourUrl,
                            "https://app.sample-host.example/AppPlatform/wechat/tourDetail.do?tourid=",
                            String.valueOf(tourId), "了解更多内容，" +
                                    "请下载“成长GPS”app");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_friend_details;
    }
}
