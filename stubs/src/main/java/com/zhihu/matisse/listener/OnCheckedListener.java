// Stands in for Matisse's listener.OnCheckedListener (not served).
package com.zhihu.matisse.listener;

public interface OnCheckedListener {

    void onCheck(boolean isChecked);
}
