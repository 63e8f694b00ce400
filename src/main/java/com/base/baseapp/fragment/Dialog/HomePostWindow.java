/*
 * Shows a wrap-content popup built from dialog_homepost with four tappable rows. Each row forwards
 * its click to its own optional callback and then closes the popup. Callers create the window,
 * register any of the four callbacks through the setter methods named after the interfaces, and
 * then show it. A row whose callback was never set still dismisses the popup.
 */
package com.base.baseapp.fragment.Dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.base.baseapp.R;

public class HomePostWindow extends PopupWindow {
    Context context;
    /**
     * Each of the four callback fields stays null until its setter is called, and every click
     * handler checks for null before using it.
     */
    private ButInterfaceOne faceOne;
    private ButInterfaceTwo faceTwo;
    private ButInterfaceThree faceThree;
    private ButInterfacefour facefour;

    /**
     * This setter shares its name with its interface type. A later call replaces the earlier
     * callback, and passing null turns the row into a plain close button.
     */
    public void ButInterfaceOne (ButInterfaceOne po) {
        this.faceOne = po;
    }

    public void ButInterfaceTwo (ButInterfaceTwo po) {
        this.faceTwo = po;
    }

    public void ButInterfaceThree (ButInterfaceThree po) {
        this.faceThree = po;
    }

    public void ButInterfacefour(ButInterfacefour po) {
        this.facefour = po;
    }

    public HomePostWindow(final Context context) {
        super(context);
        this.context = context;
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);//设置高度为自适应
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);//设置宽度为自适应
        setOutsideTouchable(true);//会响应触摸事件
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The layout is inflated with a null parent, so the root's own layout_ size attributes are
        // not applied; the wrap-content sizes set on the window govern instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_homepost, null, false);
        setContentView(view);

        LinearLayout ll_send_text = view.findViewById(R.id.ll_send_text);
        LinearLayout ll_send_video = view.findViewById(R.id.ll_send_video);
        LinearLayout ll_send_short_video = view.findViewById(R.id.ll_send_short_video);
        LinearLayout ll_send_short_wz = view.findViewById(R.id.ll_send_short_wz);

        ll_send_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (faceOne != null) {
                    faceOne.onclick(view);
                }
                // The callback runs before dismiss, so it sees the window still showing; dismiss
                // runs whether or not a callback was registered.
                dismiss();
            }
        });

        ll_send_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (faceTwo != null) {
                    faceTwo.onclick(view);
                }
                dismiss();
            }
        });

        ll_send_short_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (faceThree != null ){
                    faceThree.onclick(view);
                }
                dismiss();
            }
        });
        ll_send_short_wz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (facefour != null ){
                    facefour.onclick(view);
                }
                dismiss();
            }
        });
    }

    //点击回调
    public interface ButInterfaceOne {
        void onclick(View v);
    }

    //点击回调
    public interface ButInterfaceTwo {
        void onclick(View v);
    }

    //点击回调
    public interface ButInterfaceThree {
        void onclick(View v);
    }

    //点击回调
    public interface ButInterfacefour {
        void onclick(View v);
    }
}
