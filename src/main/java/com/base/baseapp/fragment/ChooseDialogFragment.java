/*
 * Full-screen filter dialog that fetches filter groups from the server and shows them as a
 * three-column grid. It reports the chosen type and age ids to a registered callback when it
 * closes. The request starts in onActivityCreated, after ButterKnife has bound rv_choose in
 * onViewCreated. The response is flattened into filterList before loadRecycler attaches the
 * adapter. The OK button copies the adapter's selection into typeId and ageId, and onDismiss
 * passes those fields on.
 */
package com.base.baseapp.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.adapter.ChooseAdapter;
import com.base.baseapp.model.FilterBean;
import com.base.baseapp.model.FilterData;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 筛选Dialog
 */

public class ChooseDialogFragment extends DialogFragment {
  @BindView(R.id.rv_choose) RecyclerView rv_choose;
  @BindView(R.id.iv_ok) ImageView iv_ok;
  private ChooseAdapter filterAdapter;
  private List<FilterData> filterList;
  /**
   * Holds the last confirmed selection; it stays null until OK is pressed with a loaded adapter.
   */
  private String typeId;
  private String ageId;
  private IChooseCallBack chooseCallBack;

  public interface IChooseCallBack {
    void choose(String typeId, String ageId);
  }

  public void setOnChooseCallBack(IChooseCallBack chooseCallBack) {
    this.chooseCallBack = chooseCallBack;
  }

  /**
   * Fires on every dismissal, not just OK, so closing another way reports the previous selection,
   * or nulls if none was confirmed.
   */
  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (chooseCallBack != null) chooseCallBack.choose(typeId, ageId);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frag_choose_dialog, container, false);

    Dialog dialog = getDialog();

    // getDialog can be null when the fragment is not shown as a dialog, so the slide animation is
    // set only when a dialog exists.
    if (dialog != null) {
      Window win = dialog.getWindow();

      win.setWindowAnimations(R.style.dialogSlideAnim);
    }

    // Created here, before the request started in onActivityCreated adds entries to it.
    filterList = new ArrayList<>();
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    getFilter();
  }

  @OnClick(R.id.iv_ok) void onClick() {
    // If the filter request has not completed, no adapter exists and the previous ids are kept.
    if (filterAdapter != null) {
      typeId = filterAdapter.getFilterTypeId();
      ageId = filterAdapter.getFilterAgeId();
    }
    dismiss();
  }

  private void getFilter() {
    HashMap<String, Object> params = new HashMap<>();
    NetHelper.getInstance()
        .postData(getContext(), "appCall/getFilterActType.do", params,
            new BaseSubscriber<ResponseBody>() {
              @Override public void onNext(ResponseBody responseBody) {
                try {
                  String result = responseBody.string();
                  Gson gson = new Gson();
                  FilterBean fb = gson.fromJson(result, FilterBean.class);
                  Map<String, List<Map<String, Integer>>> data = fb.getResult();

                  List<FilterData> mData = new ArrayList<>();
                  List<String> title = new ArrayList<>();
                  // Collects the group names first; whichever name is iterated first becomes index
                  // 0 in the loop below.
                  for (Map.Entry<String, List<Map<String, Integer>>> entry : data.entrySet()
                      ) {
                    title.add(entry.getKey());
                  }
                  for (int i = 0; i < title.size(); i++) {
                    // Each group starts with a header entry carrying its name, -1 and 0, followed
                    // by one entry per key/value pair in its option maps.
                    FilterData fd = new FilterData(title.get(i), "", -1, 0);
                    filterList.add(fd);
                    List<Map<String, Integer>> fil = data.get(title.get(i));
                    for (Map<String, Integer> map : fil) {
                      for (Map.Entry<String, Integer> entry : map.entrySet()) {
                        // The first group's options are built with 1 and every later group's with
                        // 3, the two values the span lookup gives a single cell. For example, two
                        // groups with 2 and 4 options yield a header, two entries with 1, a
                        // header, then four entries with 3.
                        if (i == 0) {
                          FilterData filterData =
                              new FilterData("", entry.getKey(), entry.getValue(), 1);
                          filterList.add(filterData);
                        } else {
                          FilterData filterData =
                              new FilterData("", entry.getKey(), entry.getValue(), 3);
                          filterList.add(filterData);
                        }
                      }
                    }
                  }
                  loadRecycler();
                } catch (IOException e) {
                  e.printStackTrace();
                }
              }

              @Override public void onError(Throwable e) {

              }
            });
  }

  private void loadRecycler() {
    filterAdapter = new ChooseAdapter(getContext(), filterList);
    filterAdapter.openLoadAnimation(false);
    GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
    rv_choose.setLayoutManager(manager);
    rv_choose.setAdapter(filterAdapter);
    //选项类型占一格，其余类型占满一行
    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int position) {
        int type = filterAdapter.getItemViewType(position);
        // In the 3-span grid, types 1 and 3 fill one cell and anything else fills a full row. A
        // group with 4 options therefore shows its header alone, then rows of 3 and 1.
        if (type == 3 || type == 1) {
          return 1;
        }
        return 3;
      }
    });
  }
}
