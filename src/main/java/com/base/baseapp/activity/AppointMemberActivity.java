/*
 * Lets a user book a membership: pick a member type from a bottom popup list, fill in name, email,
 * phone and code, request an SMS code, then confirm in a dialog and post the form. onClick
 * dispatches the four clickable ids. The chosen type id lives in memberTypeId, which only the
 * popup list sets. checkAndAppoint reads the inputs into fields that sendAppoint later posts, so
 * sendAppoint relies on that earlier call. Both network outcomes close the dialog and finish the
 * activity.
 */
package com.base.baseapp.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.MemberType;
import com.base.baseapp.model.VerifyCode;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.ui.DividerItemDecoration;
import com.base.baseapp.ui.TimeButton;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.SoftKeyUtils;
import com.base.baseapp.util.SystemStatesBarUtils;
import com.base.baseapp.util.ToastHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//会员预约
public class AppointMemberActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View mTopView;  //顶部

    @BindView(R.id.et_member_type)
    TextView mTypeEt;    //会员类型

    @BindView(R.id.ll_member_type)
    LinearLayout mTypell;    //会员类型

    @BindView(R.id.et_name)
    EditText mNameEt;    //姓名

    @BindView(R.id.et_e_mail)
    EditText mEmailEt;  //邮箱

    @BindView(R.id.et_phone)
    EditText mPhoneEt;  //联系电话

    @BindView(R.id.et_code)
    EditText mCodeEt;  //验证码

    @BindView(R.id.tb_code)
    TimeButton mCodeTb;  // 获取验证码

    /**
     * Set to the activity itself in init; used where a Context is needed inside anonymous
     * callbacks.
     */
    private Context mContext;
    private List<MemberType> memberTypeList;
    /**
     * popupWindow holds the member-type list, while popWindow below holds the confirm dialog; they
     * are separate windows.
     */
    private PopupWindow popupWindow;
    private BaseRecyclerAdapter memberAdapter;
    private String nameStr;
    private String emailStr;
    private String phoneStr;
    private String codeStr;
    /**
     * Stays 0 until a list item is picked; checkAndAppoint checks the displayed type text, not
     * this value.
     */
    private int memberTypeId;
    private PopupWindow popWindow;


    @Override
    public int getLayoutId() {
        return R.layout.act_member_book;
    }

    @Override
    public void init(Bundle Bundle) {
        mContext = this;
        SystemStatesBarUtils.setTopViewHeightColor(mContext, mTopView, R.color.text_gray);
        // Fills the list during init, since initDialogRecyclerView hands memberTypeList to the
        // adapter when the popup opens.
        initDownDialogData();
    }

    //初始化会员类型数据
    private void initDownDialogData() {
        // A fixed list of four types with ids 1 to 4; sendAppoint posts the id, not the name, as
        // inviptype.
        memberTypeList = new ArrayList<>();
        MemberType mType1 = new MemberType(1, "普通会员");
        MemberType mType2 = new MemberType(2, "免费会员");
        MemberType mType3 = new MemberType(3, "VIP会员");
        MemberType mType4 = new MemberType(4, "家庭会员");
        memberTypeList.add(mType1);
        memberTypeList.add(mType2);
        memberTypeList.add(mType3);
        memberTypeList.add(mType4);
    }

    @OnClick({R.id.iv_finish, R.id.tv_appoint, R.id.tb_code, R.id.ll_member_type})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:  //返回
                finish();
                break;

            case R.id.tv_appoint:   //预约
                checkAndAppoint();
                break;

            case R.id.tb_code:    //获取验证码
                sendCode();
                break;

            case R.id.ll_member_type:   //会员类型
                SoftKeyUtils.setupUI(mTypell, mContext, this);
                showAlertDialog(mContext, mTypell);
                break;
        }
    }


    //显示弹窗
    public void showAlertDialog(Context context, View rootView) {
        // A new popup and adapter are built on every open, and the previous popupWindow reference
        // is replaced.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_member_type, null);
        initDialogRecyclerView(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The background is a 1x1 bitmap, which is transparent because a new ARGB_8888 bitmap
        // starts with zeroed pixels. Together with outside-touchable, taps outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getApplicationContext().getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // Dims the activity window to 0.4 alpha while the popup shows. The dismiss listener
        // restores 1.0 whether the popup closes by an item pick or by an outside tap.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.4f;
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
    }

    //弹窗recycleView
    private void initDialogRecyclerView(View popView) {
        RecyclerView mRId = popView.findViewById(R.id.rv_filter);
        memberAdapter = new BaseRecyclerAdapter<MemberType>(mContext, memberTypeList,
                R.layout.item_college_filter) {
            @Override
            protected void convert(BaseViewHolder holder, MemberType element) {
                // The row layout's icon is hidden, so only the type name shows.
                holder.setVisible(R.id.iv_filter, false);
                holder.setText(R.id.tv_filter, element.getMemberTypeName());
            }
        };
        memberAdapter.openLoadAnimation(false);
        mRId.setLayoutManager(new LinearLayoutManager(mContext));
        mRId.setAdapter(memberAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(mContext, 1, R.drawable.divider_item);
        mRId.addItemDecoration(divider);
        memberAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes memberTypeList: for example, position 2 gives id 3 and its
                // name. Both the label and memberTypeId are updated before the popup closes.
                MemberType mType = (MemberType) memberAdapter.getItem(position);
                mTypeEt.setText(mType.getMemberTypeName());
                memberTypeId = mType.getMemberTypeId();
                popupWindow.dismiss();
            }
        });
    }

    //获取验证码
    private void sendCode() {
        // The code request is sent only when CheckPhone passes. setLenght then receives 60 * 1000
        // = 60000; otherwise it receives 1000 and a toast is shown.
        String phone = mPhoneEt.getText().toString().trim();
        if (CheckPhone(phone)) {
            sendRequestCode(phone);
            mCodeTb.setLenght(60 * 1000);
        } else {
            ToastHelper.showDefaultToast(this, "手机号码不正确");
            mCodeTb.setLenght(1000);
        }
    }

    //校验信息
    private void checkAndAppoint() {
        // Stored in fields rather than locals because sendAppoint reads them later, from the
        // confirm button's listener.
        nameStr = mNameEt.getText().toString().trim();
        emailStr = mEmailEt.getText().toString().trim();
        phoneStr = mPhoneEt.getText().toString().trim();
        codeStr = mCodeEt.getText().toString().trim();
        // Checks run in order: type, name, phone, code, then phone format. The first failure shows
        // one toast and stops; email is not checked and is sent as entered, even empty.
        if (TextUtils.isEmpty(mTypeEt.getText().toString().trim())) {
            ToastHelper.showDefaultToast(mContext, "请选择会员类型");
            return;
        }
        if (TextUtils.isEmpty(nameStr)) {
            ToastHelper.showDefaultToast(mContext, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phoneStr)) {
            ToastHelper.showDefaultToast(mContext, "请输入电话号码");
            return;
        }
        if (TextUtils.isEmpty(codeStr)) {
            ToastHelper.showDefaultToast(mContext, "请输入验证码");
            return;
        }

        // Runs after the empty check, so a blank number gets the empty-field message rather than
        // this one.
        if (!CheckPhone(phoneStr)) {
            ToastHelper.showDefaultToast(mContext, "请输入正确的手机号码");
            return;
        }
        // The dialog is centred and anchored on mTypeEt. Its layout must provide tv_head_text,
        // tv_ensure and tv_cancel, or the lookups below return null.
        popWindow = DialogUtils.getInstance().showWindow(mContext, this, mTypeEt, R.layout.dialog_post_ensure, Gravity.CENTER);
        View contentView = popWindow.getContentView();
        TextView headTextView = contentView.findViewById(R.id.tv_head_text);
        TextView ensureView = contentView.findViewById(R.id.tv_ensure);
        TextView cancelView = contentView.findViewById(R.id.tv_cancel);
        headTextView.setText("确定预约并提交信息？");
        // Confirm posts the booking. The dialog stays open until a response arrives, when the
        // callbacks dismiss it.
        ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendAppoint();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
    }

    //发送预约
    private void sendAppoint() {
        // Keys are the form names the endpoint reads; memberTypeId is boxed as an Integer in the
        // map.
        Map<String, Object> map = new HashMap<>();
        map.put("booker", nameStr);   //预约人
        map.put("bookemail", emailStr);  //邮箱
        map.put("bookphone", phoneStr);  //电话
        map.put("msgcode", codeStr);   //验证码
        map.put("inviptype", memberTypeId);  //会员类型
        // A data result and an empty-data result both show the server message, close the dialog if
        // it is still showing, and finish, so the user leaves the screen either way.
        NetHelper.getInstance().postData(mContext, NetC.URL_BOOK_MEMBER, map,
                new ModelSubscriber<>(mContext, new OnRequestResultCallBack<String>() {
                    @Override
                    public void analysisObjectData(String o) {
                        ToastHelper.showDefaultToast(mContext, o);
                        if (popWindow != null && popWindow.isShowing()) {
                            popWindow.dismiss();
                        }
                        finish();
                    }

                    @Override
                    public void analysisArrayData(List<String> o) {

                    }

                    @Override
                    public void dealEmptyData(String msgInfo) {
                        ToastHelper.showDefaultToast(mContext, msgInfo);
                        if (popWindow != null && popWindow.isShowing()) {
                            popWindow.dismiss();
                        }
                        finish();
                    }
                }, "jsonObject"));
    }


    /**
     * 发送验证码
     */
    private void sendRequestCode(String phone) {
        // Posts the phone number as the only field to the code endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        NetHelper.getInstance().postData(this, "appCall/gaincode.do", map,
                new ModelSubscriber<>(mContext, new OnRequestResultCallBack<VerifyCode>() {
                    @Override
                    public void analysisObjectData(VerifyCode vCode) {
                    }

                    @Override
                    public void analysisArrayData(List<VerifyCode> o) {

                    }

                    @Override
                    public void dealEmptyData(String str) {
                    }
                }, "jsonObject"));
    }

    //校验电话号码
    private boolean CheckPhone(String phone) {
        // Only the length is tested: any 11-character string passes, e.g. "12345678901", while a
        // 10-digit number fails.
        boolean isRight = false;
        if (phone.length() == 11) {
            isRight = true;
        }
        return isRight;
    }

    @Override
    public void initListener() {

    }


}
