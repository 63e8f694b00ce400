/*
 * Shows the signed-in user's profile page: head image, name, concern and fan counts, and a set of
 * entries that each open another screen. The name is first filled from the locally stored user
 * when the view is built. onActivityCreated then posts a user-info request: success replaces the
 * display and writes the user to the "UserMsg" file, and failure falls back to the stored copy.
 * Every tap goes through OnClick, which drops rapid repeats per view id and starts the matching
 * activity, some for a result. onActivityResult refetches the user or, after settings return OK,
 * opens sign-in and finishes the host activity.
 */
package com.base.baseapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.activity.AssessReportActivity;
import com.base.baseapp.activity.AttestationActivity;
import com.base.baseapp.activity.ConcernListActivity;
import com.base.baseapp.activity.DownCenterActivity;
import com.base.baseapp.activity.FootActivity;
import com.base.baseapp.activity.InfoEditorActivity;
import com.base.baseapp.activity.InputPsyMsg;
import com.base.baseapp.activity.MyActActivity;
import com.base.baseapp.activity.MyComActivity;
import com.base.baseapp.activity.MyWealthActivity;
import com.base.baseapp.activity.NewUserMsgActivity;
import com.base.baseapp.activity.ServiceGuideActivity;
import com.base.baseapp.activity.SettingActivity;
import com.base.baseapp.activity.SignInActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.User;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.ui.CircularImage;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.DataUtils;
import com.base.baseapp.util.NetWorkUtil;
import com.base.baseapp.util.ShareHelper;
import com.base.baseapp.util.SystemStatesBarUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;
import com.zhihu.matisse.GlideApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends Fragment {

    /**
     * Spacer at the top of the layout; on KitKat and up onCreateView sizes and tints it for the
     * status bar.
     */
    @BindView(R.id.top_view)
    View mTopView;

    @BindView(R.id.ci_mine_head)
    CircularImage ci_mine_head;
    @BindView(R.id.tv_mine_name)
    TextView tv_mine_name;
    @BindView(R.id.iv_modify_info)
    ImageView iv_modify_info;

    @BindView(R.id.tv_mine_concern_num)
    TextView tv_mine_concern_num;
    @BindView(R.id.tv_mine_fans_num)
    TextView tv_mine_fans_num;

    @BindView(R.id.tv_apply)
    TextView tv_apply;

    private Context mContext;
    /**
     * The user currently on display, set only by loadUser. It stays null until a fetch succeeds or
     * the stored user is loaded on error; the editor and head-image taps read it.
     */
    private User userItem;
    /**
     * Read once in init from UserMsgHelper and kept as the fallback that onError displays when the
     * fetch fails.
     */
    private User localuser;
    /**
     * Codes passed to goToForResult and matched in onActivityResult; REQUEST_CODE_INFO is also
     * used by the concern and fans lists.
     */
    private static final int REQUEST_CODE_INFO = 17;
    private static final int REQUEST_CODE_CONCERN = 18;
    private static final int REQUEST_CODE_SET = 19;

    public MineFragment() {
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before init, because init writes tv_mine_name.
        View mView = inflater.inflate(R.layout.frag_mine, container, false);
        ButterKnife.bind(this, mView);
        // Set before init and before any click or network callback, all of which use mContext.
        mContext = getContext();
        init();
        // Status-bar tinting is applied only from API 19 upward; older devices keep the spacer as
        // laid out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemStatesBarUtils.setTopViewHeightColor(mContext, mTopView, R.color.text_gray);
        }
        return mView;
    }

    /**
     * Fills only the name; with no stored user the name keeps its layout default until a fetch
     * succeeds.
     */
    private void init() {
        //UI初始化
        localuser = UserMsgHelper.getUserMsg(mContext);
        if (localuser != null) {
            tv_mine_name.setText(localuser.getUserName());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views and mContext are ready when the response
        // arrives.
        getUserInfo();
    }

    //获取当前用户信息
    private void getUserInfo() {
        // No parameters are put in the map here.
        final Map<String, Object> params = new HashMap<>();
        NetHelper.getInstance().postData(mContext, NetC.URL_USER_INFO, params, new ModelSubscriber<User>
                (mContext, new OnRequestResultCallBack<User>() {
                    @Override
                    public void analysisObjectData(final User userItem) {
                        loadUser(userItem);
                        DataUtils.writeObjectToPersonalFile(mContext, "UserMsg", userItem);
                    }

                    // Array and empty responses are ignored, leaving the display as init left it.
                    @Override
                    public void analysisArrayData(List<User> userList) {

                    }

                    @Override
                    public void dealEmptyData(String dataArray) {

                    }
                }, "jsonObject") {
            @Override
            public void onError(Throwable e) {
                // The subscriber's own error handling runs first; then the stored user, if any, is
                // shown in place of the failed fetch.
                super.onError(e);
                if (localuser == null) {
                    return;
                }
                loadUser(localuser);
            }
        });
    }

    /**
     * Stores tempUser as userItem so later taps use it, then fills the head image, name and both
     * counts.
     */
    private void loadUser(User tempUser) {
        this.userItem = tempUser;
        // Loads with the application context and bypasses Glide's memory cache; the default head
        // icon shows while loading and on failure.
        GlideApp.with(mContext.getApplicationContext())
                .load(userItem.getHeadImg())
                .skipMemoryCache(true)
                .placeholder(R.drawable.icon_user_head_default)
                .error(R.drawable.icon_user_head_default)
                .centerCrop()
                .into(ci_mine_head);
        tv_mine_name.setText(userItem.getUserName());

        //关注数
        String str;
        // Counts above 10000 are shown in units of ten thousand with a "w" suffix using double
        // division: 12345 gives "1.2345w", 20000 gives "2.0w", and exactly 10000 stays "10000".
        // Fans use the same rule below.
        if (userItem.getConcernCount() > 10000) {
            str = userItem.getConcernCount() / 10000.0 + "w";
        } else {
            str = userItem.getConcernCount() + "";
        }
        tv_mine_concern_num.setText(str);

        //粉丝数
        if (userItem.getFanCount() > 10000) {
            str = userItem.getFanCount() / 10000.0 + "w";
        } else {
            str = userItem.getFanCount() + "";
        }
        tv_mine_fans_num.setText(str);
    }

    /**
     * Each case first asks ButtonUtils.isFastDoubleClick with its own id, so repeated taps on the
     * same view are dropped while other views still respond.
     */
    @OnClick({R.id.iv_modify_info, R.id.ll_concern, R.id.ll_fans, R.id.rl_mine_act, R.id.rl_mine_com, R.id
            .rl_mine_down, R.id.rl_mine_wallet, R.id.rl_mine_share, R.id
            .rl_mine_guide, R.id.ll_setting, R.id.ci_mine_head, R.id.rl_mine_report, R.id.rl_mine_foot, R.id
            .rl_mine_psyassess,R.id.tv_apply})
    public void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_modify_info:

                if (!ButtonUtils.isFastDoubleClick(R.id.iv_modify_info)) {
                    intent = new Intent();
                    // Hands the displayed user to the editor as "user"; it is null if nothing has
                    // been loaded yet.
                    intent.putExtra("user", userItem);
                    ActivityJumpHelper.goToForResult(mContext, this, InfoEditorActivity.class,
                            REQUEST_CODE_INFO, intent);
                }
                break;
            case R.id.ll_concern:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_concern)) {
                    intent = new Intent();
                    // concernType 2 opens the concern list and 3 (below) opens the fans list, both
                    // keyed by the current user id as "relationid".
                    intent.putExtra("concernType", 2);
                    intent.putExtra("relationid", UserMsgHelper.getUserId(mContext));
                    ActivityJumpHelper.goToForResult(mContext, this, ConcernListActivity.class,
                            REQUEST_CODE_INFO, intent);
                }
                break;
            case R.id.ll_fans:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_fans)) {
                    intent = new Intent();
                    intent.putExtra("concernType", 3);
                    intent.putExtra("relationid", UserMsgHelper.getUserId(mContext));
                    ActivityJumpHelper.goToForResult(mContext, this, ConcernListActivity.class,
                            REQUEST_CODE_INFO, intent);
                }
                break;
            case R.id.rl_mine_act:
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_mine_act)) {
                    // Activities and comments check the network first; with none, a toast is shown
                    // and the method returns without opening the screen.
                    if (!NetWorkUtil.isNetworkAvailable(mContext)) {
                        ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_net));
                        return;
                    }
                    ActivityJumpHelper.goTo(mContext, MyActActivity.class);
                }
                break;
            case R.id.rl_mine_com:
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_mine_com)) {
                    if (!NetWorkUtil.isNetworkAvailable(mContext)) {
                        ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_net));
                        return;
                    }
                    ActivityJumpHelper.goTo(mContext, MyComActivity.class);
                }
                break;
            case R.id.rl_mine_down:
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_mine_down)) {
                    ActivityJumpHelper.goTo(mContext, DownCenterActivity.class);
                }
                break;
            case R.id.rl_mine_wallet:
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_mine_wallet)) {
                    ActivityJumpHelper.goTo(mContext, MyWealthActivity.class);
                }
                break;
            case R.id.rl_mine_share:
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_mine_share)) {
                    // Share is opened with three empty strings.
                    ShareHelper.showShare(mContext, "", "", "");
                }
                break;
            case R.id.rl_mine_psyassess:
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_mine_psyassess)) {
                    ActivityJumpHelper.goTo(mContext, InputPsyMsg.class);
                }
                break;
            case R.id.rl_mine_report:
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_mine_report)) {
                    ActivityJumpHelper.goTo(mContext, AssessReportActivity.class);
                }
                break;
            case R.id.ll_setting:
                if (!ButtonUtils.isFastDoubleClick(R.id.ll_setting)) {
                    // Its result is handled in onActivityResult, where RESULT_OK leads to sign-in.
                    ActivityJumpHelper.goToForResult(mContext, this, SettingActivity.class,
                            REQUEST_CODE_SET);
                }
                break;
            case R.id.rl_mine_foot:
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_mine_foot)) {
                    ActivityJumpHelper.goTo(mContext, FootActivity.class);
                }
                break;
            case R.id.rl_mine_guide:
                if (!ButtonUtils.isFastDoubleClick(R.id.rl_mine_guide)) {
                    ActivityJumpHelper.goTo(mContext, ServiceGuideActivity.class);
                }
                break;
            case R.id.ci_mine_head:
                if (!ButtonUtils.isFastDoubleClick(R.id.ci_mine_head)) {
                    // If userItem is still null, getUserId throws and the empty catch swallows it,
                    // so the tap does nothing.
                    try {
                        intent = new Intent();
                        intent.putExtra("searchId", String.valueOf(userItem.getUserId()));
                        ActivityJumpHelper.goTo(mContext, NewUserMsgActivity.class, intent);
                    } catch (Exception e) {

                    }

                }
                break;
            case R.id.tv_apply:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_apply)) {
                    // Opened through the fragment without a request code, so no result comes back
                    // here.
                    ActivityJumpHelper.goTo(mContext, this,AttestationActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor or a relation list returning RESULT_OK refetches the user, name included.
        if (requestCode == REQUEST_CODE_INFO && resultCode == Activity.RESULT_OK) {
            getUserInfo();
        } else if (requestCode == REQUEST_CODE_SET && resultCode == Activity.RESULT_OK) {
            // Settings returning OK opens sign-in and finishes the host activity, which closes
            // this screen with it.
            ActivityJumpHelper.goTo(mContext, SignInActivity.class);
            getActivity().finish();
        }
    }
}
