/*
 * A full-screen dialog asking for location permission, with a close control and a confirm text
 * control. Its texts are stored at construction or through setters, and they are bound to the
 * views only when show() runs. Both click handlers notify the Listener and the Callback whenever
 * each is set, so callers can register either style of observer, or both.
 */
package com.pelrotia.matchmaker.permission;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelrotia.matchmaker.util.R;
import com.pelrotia.matchmaker.util.StringUtils2;

/**
 * <p>Description:定位权限申请弹窗 </p>
 */
public class LocationPermissionDialog extends Dialog {
    /**
     * Observer for the two controls; onClose fires only after the close control has already
     * dismissed the dialog.
     */
    public interface Listener{
        void onClose();
        void onConfirm();
    }

    /**
     * Second observer, notified alongside Listener: onCancel comes from the close control and
     * onConfirm from the confirm text.
     */
    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    private Callback callback;

    private Listener listener;

    /**入场文案*/
    private String enterText;

    /**是否自动dismiss*/
    private boolean autoDismiss = false;

    /**标题*/
    private String headline;

    /**内容*/
    private String noticeContent;

    public LocationPermissionDialog(Context context,String headline,String noticeContent) {
        super(context, R.style.AppTheme_Light_FullScreenDialogAct);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.layout_location_dialog);
        // Back presses and outside touches do not dismiss it, so the close control's handler is
        // the built-in path that both dismisses and notifies.
        setCancelable(false);

        Window window = getWindow();
        window.setWindowAnimations(R.style.citycard_dialog_style);

        this.headline = headline;
        this.noticeContent = noticeContent;
    }

    /**
     * Runs from show() after super.show(), so setEnterText must be called before show for its text
     * to appear. Calling show again re-binds and replaces the click listeners rather than adding
     * more.
     */
    private void bindViews(){
        findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dismisses before notifying, so both observers see the dialog already closed.
                dismiss();
                if(null == listener){

                }else{
                    listener.onClose();
                }
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });

        TextView tvEnterRoom = (TextView) findViewById(R.id.tv_enter_room);
        tvEnterRoom.setText(enterText);


        tvEnterRoom.setOnClickListener(new View.OnClickListener() {
            // Confirm does not dismiss the dialog; closing it is left to whoever handles
            // onConfirm.
            public void onClick(View v) {
                if(null != listener){
                    listener.onConfirm();
                }
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        TextView tvNoticeContent = (TextView) findViewById(R.id.tv_notice_content);
        // When noticeContent fails isNotEmpty, the view keeps whatever text the layout gives it.
        if(StringUtils2.isNotEmpty(noticeContent)){
            tvNoticeContent.setText(noticeContent);
        }



    }

    /**
     * 设置进入房间文案
     */
    public void setEnterText(String enterText){
        this.enterText = enterText;
    }

    /**
     * Alias for setEnterText, so both setters write the same confirm-control text.
     */
    public void setConfirmText(String confirmText) {
        setEnterText(confirmText);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 设置是否自动dismiss
     */
    public void setAutoDismiss(boolean autoDismiss){
        this.autoDismiss = autoDismiss;
    }

    /**
     * 设置监听
     */
    public void setListener(Listener listener){
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        bindViews();
    }
}
