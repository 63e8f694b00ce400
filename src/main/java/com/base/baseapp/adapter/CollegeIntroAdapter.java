/*
 * Shows a list of strings, one per row, in a single text-view layout, with the text alignment
 * alternating from row to row.
 */
package com.base.baseapp.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.baseapp.R;

import java.util.List;

public class CollegeIntroAdapter extends RecyclerView.Adapter<CollegeIntroAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private List<String> mList;

    public CollegeIntroAdapter(Context context, List<String> list) {
        inflater = LayoutInflater.from(context);
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_college_basic_info, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Even positions align to the start and odd ones to the end, so in a left-to-right layout
        // rows 0, 2 and 4 sit left and rows 1, 3 and 5 sit right.
        holder.textView.setGravity(position % 2 == 0 ? Gravity.START : Gravity.END);
        holder.textView.setText(mList.get(position));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 6 reports type 1, which keeps its holders in a separate recycling pool;
        // onCreateViewHolder inflates the same layout for either type.
        return position == 6 ? 1 : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView textView;

        MyViewHolder(View itemView) {
            super(itemView);
            // The cast requires the tv_college_basic_into view in that layout to be an
            // AppCompatTextView.
            textView = (AppCompatTextView) itemView.findViewById(R.id.tv_college_basic_into);
        }
    }
}
