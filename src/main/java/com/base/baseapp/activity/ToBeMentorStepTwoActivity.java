/*
 * Collects the second step of the mentor application: a category from a server-loaded list,
 * profession, skill, fee option and experience. init loads the categories into two parallel lists,
 * one of names and one of ids. showPopupWindow shows the names in a dropdown under line while
 * bgView dims the screen. Picking a row sets categoryIndex, the shared index into both lists, and
 * the radio group sets feeType and fee. Next runs checkInfo, which stops at the first missing
 * field with a toast. submitStepTwo then posts the values and opens step three on state 200.
 */
package com.base.baseapp.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.ToBeMentorCategoryBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.ui.DividerItemDecoration;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DensityUtil;
import com.base.baseapp.util.NetWorkUtil;
import com.base.baseapp.util.ToastHelper;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ToBeMentorStepTwoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.to_be_mentor_two_back)
    ImageView stepTwoBack;
    @BindView(R.id.to_be_mentor_two_next)
    TextView stepTwoNext;
    @BindView(R.id.to_be_mentor_choose_category_layout)
    LinearLayout toBeMentorCategoryLayout;
    /**
     * Dimming overlay. It is shown while the category popup is open and hidden again when the
     * popup is dismissed.
     */
    @BindView(R.id.to_be_mentor_step_two_bg)
    View bgView;//遮罩
    @BindView(R.id.to_be_mentor_category)
    TextView mentorCategory;
    /**
     * Each option sets feeType: to_be_mentor_price_charge gives 3, to_be_mentor_price_ftf gives 1
     * and to_be_mentor_price_free gives 2.
     */
    @BindView(R.id.to_be_mentor_price_rg)
    RadioGroup rgFeeType;
    /**
     * Enabled when the charge option is checked and disabled for the other two options.
     */
    @BindView(R.id.to_be_mentor_price)
    EditText toBeMentorFee;
    @BindView(R.id.to_be_mentor_profession)
    EditText toBeMentorProfession;
    @BindView(R.id.to_be_mentor_skill)
    EditText toBeMentorSkill;
    @BindView(R.id.to_be_mentor_experience)
    EditText toBeMentorExperience;
    /**
     * The category popup drops down from this view.
     */
    @BindView(R.id.to_be_mentor_step_two_line)
    View line;

    /**
     * -1 means no category has been picked yet. Any other value is a position that is valid in
     * both categoryList and categoryIdList.
     */
    private int categoryIndex = -1;
    /**
     * Filled together with categoryIdList in getData, so index i in both lists refers to the same
     * category.
     */
    private List<String> categoryList;
    private List<String> categoryIdList;
    private RecyclerView mentorCategoryRV;
    private PopupWindow popupWindow;
    /**
     * Starts at 1, the same value the to_be_mentor_price_ftf option sets, until the radio group
     * reports a change.
     */
    private int feeType = 1;//收费方式
    /**
     * Read from the price box only when feeType is 3. The other two options reset it to 0, so a
     * price typed earlier is not sent with them.
     */
    private int fee = 0;//价格


    @Override
    public int getLayoutId() {
        return R.layout.act_to_be_mentor_two;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        categoryList = new ArrayList<>();
        categoryIdList = new ArrayList<>();
        // Categories are requested only if a network is available when the screen starts.
        // Otherwise a toast is shown and both lists stay empty.
        if (checkNet()) {
            getData();
        } else {
            Toast.makeText(this, getResources().getString(R.string.state_no_net), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initListener() {
        stepTwoBack.setOnClickListener(this);
        stepTwoNext.setOnClickListener(this);
        toBeMentorCategoryLayout.setOnClickListener(this);

        rgFeeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.to_be_mentor_price_charge:
                        // Charging. The user types the price, and checkInfo parses it into fee.
                        feeType = 3;
                        toBeMentorFee.setEnabled(true);
                        break;
                    case R.id.to_be_mentor_price_ftf:
                        feeType = 1;
                        fee = 0;
                        toBeMentorFee.setEnabled(false);
                        break;
                    case R.id.to_be_mentor_price_free:
                        feeType = 2;
                        fee = 0;
                        toBeMentorFee.setEnabled(false);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_be_mentor_choose_category_layout:
                showPopupWindow();
                break;
            case R.id.to_be_mentor_two_back:
                ToBeMentorStepTwoActivity.this.finish();
                break;
            case R.id.to_be_mentor_two_next:
                checkInfo();
                break;
        }
    }

    /**
     * Each call inflates a new popup and a new list over categoryList, so the highlighted row
     * always matches the current categoryIndex.
     */
    private void showPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.pop_mentor_category, null);
        setMentorRecyclerView(view);
        // The popup is full width, 250 dp tall converted to pixels, and focusable.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(ToBeMentorStepTwoActivity.this, 250), true);
        // A 1x1 bitmap with nothing drawn on it, so it stays transparent, is used as the popup's
        // background drawable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getApplicationContext()
                .getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        popupWindow.showAsDropDown(line);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        bgView.setVisibility(View.VISIBLE);
        // 255 * 2 / 5 is 102 in integer math, about 40% opacity. mutate() keeps the alpha change
        // on this drawable instead of on a state it may share with other views.
        bgView.getBackground().mutate().setAlpha(255 * 2 / 5);
        // Any dismissal, whether by picking a row or by touching outside, hides the overlay again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 设置选择导师分类功能
     */
    private void setMentorRecyclerView(View view) {
        mentorCategoryRV = (RecyclerView) view.findViewById(R.id.career_mentor_category_rv);
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>(this,
                categoryList, R.layout.item_college_filter) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                holder.setVisible(R.id.iv_filter, false);
                holder.setTextColor(R.id.tv_filter, ContextCompat.getColor(mContext, R.color.item_title_color));
                if (categoryIndex != -1 && categoryList.get(categoryIndex).equals(item)) {
                    holder.setTextColor(R.id.tv_filter, ContextCompat.getColor(mContext, R.color.indicator_color));
                }
                holder.setText(R.id.tv_filter, item);
            }
        };
        adapter.openLoadAnimation(false);
        mentorCategoryRV.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL, R.drawable.divider_item);
        mentorCategoryRV.addItemDecoration(divider);
        mentorCategoryRV.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // submitStepTwo uses this position to take the matching id from categoryIdList.
                categoryIndex = position;
                mentorCategory.setText(categoryList.get(position));
                mentorCategory.setTextColor(getResources().getColor(R.color.mentor_name));
                // Dismissing also hides bgView through the listener set in showPopupWindow.
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Requests the category list with fixed parentId and groupId values. Only analysisArrayData
     * acts on the reply; object replies and empty replies leave both lists unchanged.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", 0);
        map.put("groupId", 17);
        NetHelper.getInstance().postData(this, NetC.URL_MILLION_CLASS, map,
                new ModelSubscriber<ToBeMentorCategoryBean>(this, new OnRequestResultCallBack<ToBeMentorCategoryBean>() {
                    @Override
                    public void analysisArrayData(List<ToBeMentorCategoryBean> result) {
                        for (int i = 0; i < result.size(); i++) {
                            // The name and the id are appended in the same iteration, which keeps
                            // the two lists aligned by index. The id is stored as a String by
                            // concatenation.
                            categoryList.add(result.get(i).getCategoryName());
                            categoryIdList.add(result.get(i).getCategoryId() + "");
                        }
                    }

                    @Override
                    public void analysisObjectData(ToBeMentorCategoryBean object) {

                    }

                    @Override
                    public void dealEmptyData(String BaseResponse) {

                    }
                }, "jsonArray"));
    }


    /**
     * 检查网络连接状态
     */
    private boolean checkNet() {
        // True only when NetWorkUtil reports an available network.
        if (NetWorkUtil.isNetworkAvailable(this)) {
            return true;
        }
        return false;
    }

    /**
     * 检查输入信息
     */
    private void checkInfo() {
        // The checks run in form order and return at the first failure, so only one toast is shown
        // per tap.
        if (categoryIndex == -1) {
            ToastHelper.showDefaultToast(ToBeMentorStepTwoActivity.this, "请选择导师类型");
            return;
        }
        if (toBeMentorProfession.getText().toString().trim().length() == 0) {
            ToastHelper.showDefaultToast(ToBeMentorStepTwoActivity.this, "请输入职业岗位");
            return;
        }
        if (toBeMentorSkill.getText().toString().trim().length() == 0) {
            ToastHelper.showDefaultToast(ToBeMentorStepTwoActivity.this, "请输入擅长领域");
            return;
        }
        if (feeType == 3) {
            if (toBeMentorFee.getText().toString().trim().equals("")) {
                ToastHelper.showDefaultToast(ToBeMentorStepTwoActivity.this, "请输入收费价格");
                return;
            } else if ("".equals(toBeMentorFee.getText().toString().trim())) {
                ToastHelper.showDefaultToast(ToBeMentorStepTwoActivity.this, "请输入收费价格");
                return;
            }
            try {
                // Example: "80" gives fee 80. "12.5" and "abc" throw NumberFormatException and
                // show the price toast. "0" parses but is rejected just below.
                fee = Integer.valueOf(toBeMentorFee.getText().toString().trim());
            } catch (NumberFormatException e) {
                ToastHelper.showDefaultToast(ToBeMentorStepTwoActivity.this, "请输入收费价格");
                return;
            }
            // A price of 0 is refused for the charge option.
            if (fee == 0) {
                ToastHelper.showDefaultToast(ToBeMentorStepTwoActivity.this, "请输入收费价格");
                return;
            }
        }
        if (toBeMentorExperience.getText().toString().trim().length() == 0) {
            ToastHelper.showDefaultToast(ToBeMentorStepTwoActivity.this, "请输入从业经历");
            return;
        }
        // The network is checked again just before sending, because it may have dropped since
        // init.
        if (checkNet()) {
            submitStepTwo();
        } else {
            ToastHelper.showDefaultToast(ToBeMentorStepTwoActivity.this, getResources().getString(R.string.no_net));
        }
    }

    /**
     * 提交第二步信息
     */
    private void submitStepTwo() {
        // categoryid is the String id at categoryIndex. fee is 0 whenever feeType is 1 or 2,
        // because those options reset it and only feeType 3 parses a new value.
        Map map = new HashMap();
        map.put("categoryid", categoryIdList.get(categoryIndex));
        map.put("profession", toBeMentorProfession.getText().toString().trim());
        map.put("skill", toBeMentorSkill.getText().toString().trim());
        map.put("feetype", feeType);
        map.put("fee", fee);
        map.put("experience", toBeMentorExperience.getText().toString().trim());
        NetHelper.getInstance().postData(this, NetC.URL_NEW_TO_BE_MENTOR_STEP_TWO, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body once, and the JSON is parsed from that copy.
                    String json = responseBody.string();
                    JSONObject jsonObject = new JSONObject(json);
                    int state = jsonObject.getInt("state");
                    String message = jsonObject.getString("message");
                    // On state 200, step three is started and the server message is shown. Any
                    // other state only shows the message and keeps the form as it is.
                    if (state == 200) {
                        ActivityJumpHelper.goTo(ToBeMentorStepTwoActivity.this, ToBeMentorStepThreeActivity.class);
                        ToastHelper.showDefaultToast(ToBeMentorStepTwoActivity.this, message);
                    } else {
                        ToastHelper.showDefaultToast(ToBeMentorStepTwoActivity.this, message);
                    }
                } catch (IOException e) {
                    // An unreadable or malformed body is only logged. The user sees no toast.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors show a retry toast, and the form keeps its values for another
                // attempt.
                ToastHelper.showDefaultToast(ToBeMentorStepTwoActivity.this, "提交失败，请重试");
            }
        });
    }

}
