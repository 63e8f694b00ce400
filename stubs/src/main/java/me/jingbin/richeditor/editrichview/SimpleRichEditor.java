// Stands in for RichEditorView's editrichview.SimpleRichEditor (youlookwhat/RichEditorView, not on
// Maven Central): the RichEditor that works with a LuBottomMenu.
package me.jingbin.richeditor.editrichview;

import android.content.Context;
import android.util.AttributeSet;

import me.jingbin.richeditor.bottomlayout.LuBottomMenu;
import me.jingbin.richeditor.editrichview.base.RichEditor;

public class SimpleRichEditor extends RichEditor {

    public SimpleRichEditor(Context context) {
        super(context);
    }

    public SimpleRichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Binds the formatting menu; plain text has no formatting, so there is nothing to bind. */
    public void setLuBottomMenu(LuBottomMenu menu) {
    }
}
