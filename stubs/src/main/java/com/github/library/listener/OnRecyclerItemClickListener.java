// Stands in for HpWens/BaseRecyclerAdapter's listener.OnRecyclerItemClickListener (never published).
package com.github.library.listener;

import android.view.View;

public interface OnRecyclerItemClickListener {

    /** position is the index of the item in the adapter's data list (headers not counted). */
    void onItemClick(View view, int position);
}
