// Stands in for RichEditorView's bottomlayout.LuBottomMenu (youlookwhat/RichEditorView, not on Maven
// Central): the formatting menu under the editor. The stand-in is an empty bar; plain text has no
// formatting.
package me.jingbin.richeditor.bottomlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LuBottomMenu extends LinearLayout {

    public LuBottomMenu(Context context) {
        super(context);
    }

    public LuBottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
