// Stands in for HpWens/BaseRecyclerAdapter's listener.OnRecyclerItemLongClickListener (never published).
package com.github.library.listener;

import android.view.View;

public interface OnRecyclerItemLongClickListener {

    /** position is the index of the item in the adapter's data list (headers not counted). */
    boolean onItemLongClick(View view, int position);
}
