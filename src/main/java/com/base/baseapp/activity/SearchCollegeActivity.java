/*
 * Runs a text search over one of four result kinds (colleges, majors, mentors or shared tours),
 * chosen once by the SEARCH_TYPE extra. init reads the type, sets the matching hint and attaches
 * the matching adapter, and initListener then fires a request on every text change. Each request
 * carries a snapshot of searchSeq. Its callback drops the result unless no newer edit has
 * happened, so only the latest query's answer reaches the list. Results replace the contents of
 * the shared list, and StateFrameLayout shows state 2 while a request runs, 5 with results and 3
 * on empty text or an empty answer.
 */
package com.base.baseapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.College;
import com.base.baseapp.model.FriendBean;
import com.base.baseapp.model.MajorBean;
import com.base.baseapp.model.Teacher;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.ui.DividerItemDecoration;
import com.base.baseapp.ui.LabelsView;
import com.base.baseapp.ui.StateFrameLayout;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.GlideHelper;
import com.base.baseapp.util.SystemStatesBarUtils;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索大学,专业，导师
 */

public class SearchCollegeActivity extends BaseActivity {

    /**
     * Set in initParamsData before initRecycler runs; the mentor and friend adapters are
     * constructed with it and every Glide load in the row binders uses it.
     */
    private Context mContext;
    //判断是搜学校还是专业,导师
    private int type;

    /**
     * Each adapter is built around one of these lists, and the search callbacks clear and refill
     * that same list object rather than assigning a new one, then notify the adapter.
     */
    private BaseRecyclerAdapter collegeAdapter;
    private List<College> collegeList;
    private BaseRecyclerAdapter majorAdapter;
    private List<MajorBean> majorList;
    private BaseRecyclerAdapter mentorAdapter;
    private List<Teacher> teacherList;
    private BaseRecyclerAdapter friendAdapter;
    private List<FriendBean> friendBeanList;
    /**
     * Set to 1 in initParamsData and never changed afterwards, so the college, mentor and tour
     * searches always ask for the first page.
     */
    private int pageNum;
    // Bumped on every text change; a search callback applies its result only if it still matches.
    private int searchSeq;

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.swipe_target)
    RecyclerView mResultRv;
    @BindView(R.id.et_search)
    EditText mSearchEt;
    @BindView(R.id.iv_search_clear)
    ImageView clearBtn;
    @BindView(R.id.state_frame)
    StateFrameLayout stateFrameLayout;

    @Override
    public void init(Bundle savedInstanceState) {
        SystemStatesBarUtils.setTopViewHeightColor(this, mTopView, R.color.text_gray);
        // Must run before initRecycler: it sets type, which getAdapterType reads, and mContext,
        // which the adapters are constructed with.
        initParamsData();
        initRecycler();


    }

    private void initParamsData() {
        mContext = this;
        Intent intent = getIntent();
        // Defaults to 0 (college search) when the extra is absent; 1 is majors, 2 mentors, and any
        // other value, for example 3 or -1, falls through to the shared-tour search.
        type = intent.getIntExtra("SEARCH_TYPE", 0);
        mSearchEt.setHint(getHintType());
        pageNum = 1;

    }

    /**
     * Mirrors the branch order in getAdapterType and afterTextChanged, so a new type needs the
     * same case added in all three places.
     */
    private String getHintType() {
        if (type == 0) {
            return "搜索大学";
        } else if (type == 1) {
            return "搜索专业";
        } else if (type == 2) {
            return "搜索导师";
        }
        return "搜索共享游学";
    }

    @OnClick({R.id.tv_cancel, R.id.iv_search_clear})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_search_clear) {
            // Clearing the field goes through afterTextChanged with empty text, which hides this
            // button, bumps searchSeq and sets state 3, the same as deleting the text by hand.
            mSearchEt.setText("");
        } else if (id == R.id.tv_cancel) {
            finish();
        }
    }


    /**
     * All four adapters are built whatever the type is, because initListener registers click
     * listeners on three of them unconditionally; only the one returned by getAdapterType is
     * attached.
     */
    private void initRecycler() {
        collegeList = new ArrayList<>();
        majorList = new ArrayList<>();
        teacherList = new ArrayList<>();
        friendBeanList = new ArrayList<>();
        collegeAdapter = new BaseRecyclerAdapter<College>(this, collegeList, R.layout.item_college) {
            @Override
            protected void convert(BaseViewHolder holder, College college) {
                holder.setText(R.id.tv_college_name, college.getSchoolname());
                holder.setText(R.id.tv_address, college.getProvinceString());
                LabelsView rvLabel = holder.getView(R.id.rv_label);
                // Labels are set only when the feature list is non-null.
                if (college.getFeatureList() != null) {
                    rvLabel.setLabels(college.getFeatureList());
                }
                //学校头像LOGO
                GlideHelper.getInstance().loadSquareImg(mContext, college.getLogo(),
                        holder.<ImageView>getView(R.id.iv_logo));
            }
        };
        majorAdapter = new BaseRecyclerAdapter<MajorBean>(this, majorList, R.layout.item_one) {
            @Override
            protected void convert(BaseViewHolder holder, MajorBean majorBean) {
                holder.setText(R.id.tv_content, majorBean.getMajorname());
                holder.setVisible(R.id.iv_expand, false);
            }
        };
        mentorAdapter = new BaseRecyclerAdapter<Teacher>(mContext, teacherList, R.layout.item_mentor) {
            @Override
            protected void convert(BaseViewHolder holder, Teacher teacher) {
                holder.setText(R.id.tv_mentor_name, teacher.getName());
                holder.setText(R.id.tv_mentor_intro, teacher.getBrief());
                GlideHelper.getInstance().loadHeadImg(mContext, teacher.getHeadUrl(), holder.<ImageView>getView(R.id.ci_mentor_head));
            }
        };
        friendAdapter = new BaseRecyclerAdapter<FriendBean>(mContext, friendBeanList, R.layout.item_school_friend) {
            @Override
            protected void convert(BaseViewHolder holder, FriendBean friendBean) {
                holder.setText(R.id.tv_friend_title, friendBean.getTourtitle());
                holder.setText(R.id.tv_friend_name, friendBean.getPublisherName());
                holder.setText(R.id.tv_friend_time, friendBean.getPublishtime());
                holder.setText(R.id.tv_friend_city, friendBean.getCityName());
                // compareTo ignores scale, so a fee of 0.00 counts as free just like 0; a fee of
                // 12.5 is shown as ¥ followed by the value exactly as the getter returns it.
                BigDecimal fee = new BigDecimal(friendBean.getTourfee());
                if (fee.compareTo(new BigDecimal("0")) == 0) {
                    holder.setText(R.id.tv_friend_charge, "免费");
                } else {
                    holder.setText(R.id.tv_friend_charge, "¥" + friendBean.getTourfee());
                }
                GlideHelper.getInstance().loadHeadImg(mContext, friendBean.getPublisherHeadImg(),
                        holder.<ImageView>getView(R.id.ci_friend_head));
            }
        };

        //全部关闭
        mentorAdapter.openLoadAnimation(false);
        majorAdapter.openLoadAnimation(false);
        collegeAdapter.openLoadAnimation(false);
        friendAdapter.openLoadAnimation(false);

        mResultRv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 1, R.drawable.divider_item);
        mResultRv.addItemDecoration(itemDecoration);
        // Only the adapter for the current type is shown; the choice is fixed for the life of the
        // activity.
        mResultRv.setAdapter(getAdapterType());
    }

    private BaseRecyclerAdapter getAdapterType() {
        if (type == 0) {
            return collegeAdapter;
        } else if (type == 1) {
            return majorAdapter;
        } else if (type == 2) {
            return mentorAdapter;
        }
        return friendAdapter;
    }

    @Override
    public void initListener() {

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String searchText = editable.toString();
                // Incremented before the emptiness check, so clearing the field also discards any
                // request still in flight. Example: typing "a" sends a request holding 1, typing
                // "ab" makes searchSeq 2, and when the reply for "a" comes back 1 != 2, so it is
                // ignored.
                searchSeq++;
                if (!TextUtils.isEmpty(searchText)) {
                    clearBtn.setVisibility(View.VISIBLE);
                    if (type == 0) {
                        obtainSearchCollegeResult(searchText);
                    } else if (type == 1) {
                        obtainSearchMajorResult(searchText);
                    } else if (type == 2) {
                        obtainSearchMentorResult(searchText);
                    } else {
                        obtainSearchFriendResult(searchText);
                    }

                } else {
                    clearBtn.setVisibility(View.GONE);
                    // No request is sent and the list keeps its previous rows; only the state view
                    // changes.
                    stateFrameLayout.changeState(3);
                }


            }
        });

        collegeAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item is looked up by adapter position and its id is passed on under the key
                // the detail screen reads; the other two listeners follow the same pattern with
                // majorId and teacherId.
                College college = (College) collegeAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("schoolId", college.getSchoolid());
                ActivityJumpHelper.goTo(mContext, CollegeDetailsActivity.class, intent);
            }
        });

        majorAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MajorBean majorBean = (MajorBean) majorAdapter.getItem(position);
                int majorid = majorBean.getMajorid();
                Intent intent = new Intent();
                intent.putExtra("majorId", majorid);
                ActivityJumpHelper.goTo(mContext, MajorDetailsActivity.class, intent);
            }
        });
        mentorAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Teacher teacher = (Teacher) mentorAdapter.getItem(position);
                String teacherId = teacher.getKeyId();
                Intent intent = new Intent();
                intent.putExtra("teacherId", teacherId);
                ActivityJumpHelper.goTo(mContext, MentorDetailsActivity.class, intent);
            }
        });
    }

    //友游学友
    private void obtainSearchFriendResult(String tourtitle) {
        // Snapshot of the sequence at send time; both callbacks compare it with the current value
        // and return early if the text has changed since.
        final int seq = searchSeq;
        // State 2 is shown before the request goes out and stays until a matching callback
        // replaces it.
        stateFrameLayout.changeState(2);
        Map<String, Object> data = new HashMap<>();
        data.put("pager.pageNum", pageNum);
        data.put("tourtitle", tourtitle);

        NetHelper.getInstance().postData(this, NetC.URL_SEARCH_TOUR, data, new ModelSubscriber<>(this, new OnRequestResultCallBack<FriendBean>() {
            @Override
            public void analysisArrayData(List<FriendBean> friendBeen) {
                if (seq != searchSeq) {
                    return;
                }
                stateFrameLayout.changeState(5);
                if (friendBeanList != null && friendBeanList.size() > 0) {
                    friendBeanList.clear();
                }
                // Clear followed by addAll replaces the previous query's rows, because only page
                // one is ever fetched and nothing is appended.
                friendBeanList.addAll(friendBeen);
                friendAdapter.notifyDataSetChanged();
            }

            @Override
            public void dealEmptyData(String err) {
                if (seq != searchSeq) {
                    return;
                }
                // On an empty answer the old rows are not cleared; state 3 is shown over them.
                stateFrameLayout.changeState(3);
            }

            // The subscriber is created with "jsonArray" and results are handled in
            // analysisArrayData; this object callback does nothing.
            @Override
            public void analysisObjectData(FriendBean friendBean) {

            }
        }, "jsonArray"));
    }

    //搜索导师
    private void obtainSearchMentorResult(String mentorName) {
        // Same stale-result guard as the tour search; the query goes out under the "name" key.
        final int seq = searchSeq;
        stateFrameLayout.changeState(2);
        Map<String, Object> data = new HashMap<>();
        data.put("pager.pageNum", pageNum);
        data.put("name", mentorName);

        NetHelper.getInstance().postData(this, NetC.URL_SEARCH_MENTOR, data, new ModelSubscriber<>(this, new OnRequestResultCallBack<Teacher>() {
            @Override
            public void analysisArrayData(List<Teacher> teachers) {
                if (seq != searchSeq) {
                    return;
                }
                stateFrameLayout.changeState(5);
                if (teacherList != null && teacherList.size() > 0) {
                    teacherList.clear();
                }
                teacherList.addAll(teachers);
                mentorAdapter.notifyDataSetChanged();

            }

            @Override
            public void dealEmptyData(String err) {
                if (seq != searchSeq) {
                    return;
                }
                stateFrameLayout.changeState(3);
            }

            @Override
            public void analysisObjectData(Teacher teacher) {

            }
        }, "jsonArray"));
    }

    //搜索大学
    private void obtainSearchCollegeResult(String collegeName) {
        // Same stale-result guard; the query goes out under the "schoolname" key.
        final int seq = searchSeq;
        stateFrameLayout.changeState(2);
        Map<String, Object> data = new HashMap<>();
        data.put("pager.pageNum", pageNum);
        data.put("schoolname", collegeName);

        NetHelper.getInstance().postData(this, NetC.URL_SEARCH_COLLEGE, data, new ModelSubscriber<>(this, new OnRequestResultCallBack<College>() {
            @Override
            public void analysisArrayData(List<College> colleges) {
                if (seq != searchSeq) {
                    return;
                }
                stateFrameLayout.changeState(5);
                if (collegeList != null && collegeList.size() > 0) {
                    collegeList.clear();
                }
                collegeList.addAll(colleges);
                collegeAdapter.notifyDataSetChanged();
            }

            @Override
            public void dealEmptyData(String err) {
                if (seq != searchSeq) {
                    return;
                }
                stateFrameLayout.changeState(3);
            }

            @Override
            public void analysisObjectData(College college) {

            }
        }, "jsonArray"));


    }

    //搜索大学的专业
    private void obtainSearchMajorResult(String majorName) {
        final int seq = searchSeq;
        stateFrameLayout.changeState(2);
        Map<String, Object> data = new HashMap<>();
        // Sends a literal 1 rather than pageNum, which gives the same value here since pageNum is
        // never changed from 1; the query key is "searchContent".
        data.put("pager.pageNum", 1);
        data.put("searchContent", majorName);
        NetHelper.getInstance().postData(this, NetC.URL_SEARCH_MAJOR, data, new ModelSubscriber<>(this, new OnRequestResultCallBack<MajorBean>() {
            @Override
            public void analysisArrayData(List<MajorBean> majorBeen) {
                if (seq != searchSeq) {
                    return;
                }
                stateFrameLayout.changeState(5);
                if (majorList != null && majorList.size() > 0) {
                    majorList.clear();
                }
                majorList.addAll(majorBeen);
                majorAdapter.notifyDataSetChanged();

            }

            @Override
            public void dealEmptyData(String err) {
                if (seq != searchSeq) {
                    return;
                }
                stateFrameLayout.changeState(3);
            }

            @Override
            public void analysisObjectData(MajorBean majorBean) {

            }
        }, "jsonArray"));


    }


    @Override
    public int getLayoutId() {
        // BaseActivity inflates this layout, and it must contain every id bound in
        // SearchCollegeActivity_ViewBinding.
        return R.layout.act_search_college;
    }
}
