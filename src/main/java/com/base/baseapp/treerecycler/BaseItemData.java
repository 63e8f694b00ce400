package com.base.baseapp.treerecycler;

import java.io.Serializable;

/**
 * Base of the data shown as rows of the tree list.
 */
public class BaseItemData implements Serializable {
}
