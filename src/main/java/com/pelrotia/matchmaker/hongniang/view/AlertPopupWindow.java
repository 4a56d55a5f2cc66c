/*
 * A full-screen popup showing a title, a message and two buttons, all filled in by showContent
 * from one inflated layout. showContent must run before setRightVisibility, setLeftClickListener
 * or setRightClickListener, because those return silently while the button fields are still null.
 * The layout is inflated with the stored context, which dismiss clears.
 */
package com.pelrotia.matchmaker.hongniang.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;

public class AlertPopupWindow extends PopupWindow {
    private TextView titleView;
    private TextView infoView;
    private TextView leftButton;
    private TextView rightButton;


    private Context context;
    private AlertPopupWindow popup;

    public AlertPopupWindow(Context context) {
        super(context);
        this.context = context;
        popup = this;
        // Turning clipping off lets the window extend past the screen edges.
        this.setClippingEnabled(false);
    }


    public void setRightVisibility(int visibility) {
        // This does nothing before showContent has created the buttons.
        if (rightButton == null) return;
        rightButton.setVisibility(visibility);
    }


    public void setLeftClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so an existing listener cannot be cleared this way.
        if (listener == null) return;
        if (leftButton == null) {
            return;
        }
        leftButton.setOnClickListener(listener);
    }


    public void setRightClickListener(View.OnClickListener listener) {
        if (listener == null)
            return;

        if (rightButton == null)
            return;
        rightButton.setOnClickListener(listener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        context = null;
    }

    public void showContent(String title, String info, String left, String right) {
        // Both sizes are MATCH_PARENT so the popup covers its anchor area; the null background
        // leaves the layout to draw everything.
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setBackgroundDrawable(null);


        // Every call inflates a fresh layout and replaces all four views, so listeners or
        // visibility set before a second call are lost.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_dialog_two_affirm, null);
        titleView =contentView.findViewById(R.id.tv_dialog_title);
        titleView.setText(title);
        infoView =contentView.findViewById(R.id.tv_dialog_info);
        infoView.setText(info);
        leftButton =contentView.findViewById(R.id.tv_btn_1);
        leftButton.setText(left);
        rightButton = contentView.findViewById(R.id.tv_btn_2);
        rightButton.setText(right);

        popup.setFocusable(true);
        popup.setSplitTouchEnabled(false);
        popup.setTouchable(true);
        popup.setContentView(contentView);
        popup.setAnimationStyle(R.style.showPopupAnimation);
    }

    private View contentView;

}
