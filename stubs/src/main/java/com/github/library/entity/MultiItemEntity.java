// Stands in for HpWens/BaseRecyclerAdapter's entity.MultiItemEntity (a local Gradle module, never
// published): an item that names its own view type for BaseMultiItemAdapter.
package com.github.library.entity;

public abstract class MultiItemEntity {

    /** The view type of this item; BaseMultiItemAdapter inflates the layout registered for it. */
    public int itemType;
}
