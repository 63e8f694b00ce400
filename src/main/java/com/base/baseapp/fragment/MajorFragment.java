/*
 * Shows a tree of majors in a RecyclerView, fetched from the server either for one education level
 * or for one school. onCreate decodes the argument string from newInstance into a type code or a
 * school ID. onCreateView binds the views and builds both adapters. onActivityCreated then posts
 * the request. A successful response refills majorList, turns it into tree items and installs the
 * tree adapter; a no-data reply installs the empty adapter instead. Tapping an item that holds a
 * MajorBean opens the details screen with that major's ID.
 */
package com.base.baseapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.baseapp.R;
import com.base.baseapp.activity.MajorDetailsActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.interfaces.OnRequestResultCallBack;
import com.base.baseapp.model.Major;
import com.base.baseapp.model.MajorBean;
import com.base.baseapp.net.ModelSubscriber;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.treerecycler.BaseTreeRecyclerAdapter;
import com.base.baseapp.treerecycler.ItemHelperFactory;
import com.base.baseapp.treerecycler.MajorMainItemParent;
import com.base.baseapp.treerecycler.TreeItem;
import com.base.baseapp.treerecycler.TreeTreeRecyclerAdapter;
import com.base.baseapp.treerecycler.TreeViewHolder;
import com.base.baseapp.ui.DividerItemDecoration;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.DialogUtils;
import com.base.baseapp.util.NetWorkUtil;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MajorFragment extends Fragment{


	@BindView(R.id.rv_major)
	RecyclerView rv_major;
	private Context mContext;
	private BaseRecyclerAdapter emptyAdapter;
	/**
	 * 本科、专科
	 */
	private int type;
	/**
	 * Replaced by a fresh list in initRecycler, then cleared and refilled on each successful
	 * response before the tree items are built from it.
	 */
	private List<Major> majorList = new ArrayList<>();

	/**
	 * Set only when the argument is neither level keyword. type then stays at its default 0, which
	 * sends getMajorList to the school endpoint.
	 */
	private String schoolId;

	/**
	 * The string is either a level keyword ("Undergraduate" or "Specialty") or a school ID;
	 * onCreate tells them apart.
	 */
	public static MajorFragment newInstance(String typeString){
		MajorFragment fragment = new MajorFragment();
		Bundle bundle = new Bundle();
		bundle.putString("MAJOR_TYPE",typeString);
		fragment.setArguments(bundle);
		return fragment;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String typeString = getArguments().getString("MAJOR_TYPE");
		// Matching is exact and case-sensitive, so "undergraduate" falls through and is treated as
		// a school ID.
		if("Undergraduate".equals(typeString)){
			type = 1;
		}else if("Specialty".equals(typeString)){
			type = 2;
		}else {
			schoolId = typeString;
		}

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_major,container,false);
		ButterKnife.bind(this,view);
		mContext = getActivity();
		// Must run before onActivityCreated, because the request callback uses rv_major and both
		// adapters.
		initRecycler();
		return view;
	}

	private TreeTreeRecyclerAdapter treeRecyclerAdapter;
	private void initRecycler() {
		majorList = new ArrayList<>();
		rv_major.setLayoutManager(new GridLayoutManager(mContext, 6));
		rv_major.setItemAnimator(new DefaultItemAnimator());
		DividerItemDecoration dividerItemDecoration=new DividerItemDecoration(mContext,1,R.drawable.divider_item);
		rv_major.addItemDecoration(dividerItemDecoration);
		// Holds no data (null list) and its convert binds nothing, so it only ever shows the empty
		// view added in dealEmptyData.
		emptyAdapter = new BaseRecyclerAdapter<Object>(mContext,null, R.layout.item_three){
			@Override
			protected void convert(BaseViewHolder holder, Object s) {

			}
		};

		treeRecyclerAdapter = new TreeTreeRecyclerAdapter();
		treeRecyclerAdapter.setOnItemClickListener(new BaseTreeRecyclerAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(TreeViewHolder viewHolder, int position) {
				// Only items carrying a MajorBean open the details screen; a tap on any other tree
				// item does nothing.
				TreeItem treeItem =treeRecyclerAdapter.getItemManager().getItem(position);
				if(treeItem.getData() instanceof MajorBean){
					int majorId = ((MajorBean)treeItem.getData()).getMajorid();
					Intent intent = new Intent();
					intent.putExtra("majorId" ,majorId);
					ActivityJumpHelper.goTo(mContext, MajorDetailsActivity.class, intent);
				}
			}
		});
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the views and adapters that the callback touches already
		// exist.
		getMajorList();
	}

	private void getMajorList() {
		Map<String, Object> map = new HashMap<>();
		String relativeUrl = "";
		if(type == 1 || type == 2){
			// 动态获取某一类高校所开设的专业list
			relativeUrl = NetC.URL_MAJOR;
			map.put("education", type);
		}else{
			//根据高校 ID 动态获取高校所开设的专业 list
			relativeUrl = NetC.URL_COLLEGE_MAJOR;
			map.put("schoolId",schoolId);
		}
		// Sent in both branches. For a school request type is 0, so the server receives
		// education=0 together with schoolId.
		map.put("education", type);

		NetHelper.getInstance().postData(mContext, relativeUrl, map ,
				new ModelSubscriber<Major>(mContext, new OnRequestResultCallBack<Major>(){

					@Override
					public void analysisArrayData(List<Major> list) {
						// majorList is never null after initRecycler, so these guards only skip
						// the clear on an empty list. Old entries are dropped before the new ones
						// are added: 5 old and 3 new majors leave 3.
						if (majorList != null && majorList.size()>0){
							majorList.clear();
						}
						if(null != majorList){
							majorList.addAll(list);
						}
						// Each Major becomes a top-level MajorMainItemParent item. setDatas
						// replaces the tree, and setAdapter swaps back from the empty adapter if
						// it was shown before.
						List<TreeItem> items = ItemHelperFactory.createTreeItemList(majorList, MajorMainItemParent.class, null);
						treeRecyclerAdapter.setDatas(items);
						rv_major.setAdapter(treeRecyclerAdapter);
					}

					@Override
					public void analysisObjectData(Major data) {
					}

					@Override
					public void dealEmptyData(String msg) {
						// The msg from the server is not shown; a fixed placeholder image and
						// caption are used instead.
						View layout = DialogUtils.getInstance().getEmptyView(mContext,R.drawable.img_no_content,"~没有内容~");
						//添加空布局
						emptyAdapter.addEmptyView(layout);
						//设置空布局
						rv_major.setAdapter(emptyAdapter);
					}
				}, "jsonArray"){
			@Override
			public void onError(Throwable e) {
				// The base error handling runs first, then the network availability check.
				super.onError(e);
				NetWorkUtil.isNetworkAvailable(mContext);
			}
		});
	}


}
