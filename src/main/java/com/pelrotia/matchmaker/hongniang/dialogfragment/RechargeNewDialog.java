/*
 * Shows a plain dialog with a title, an optional avatar, a close button and a button that leads to
 * the recharge sheet. Pressing that button hides this dialog and opens RechargeDialogFragment,
 * with a runnable that shows the dialog again if no payment has succeeded. A successful payment
 * result sets paid, calls paySuccess and dismisses. The dismiss listener then reports
 * close(seconds) on every exit unless paid is set.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

/**
 * "Not enough hearts" prompt before or during a call. The button opens the recharge sheet; a paid
 * order reports paySuccess, any other way out reports close with the seconds left.
 */
public class RechargeNewDialog extends Dialog {

    /**
     * Only stored and returned by getType; nothing in this class branches on it.
     */
    public enum RechargeType {
        VideoBefor, VideoIng, VideoAfter, VideoBeauty, VideoMatchBefor, VideoMatchIng, VideoMatchAfter,
        VoiceBefor, VoiceMatchBefor, VoiceMatchAfter
    }

    public interface RechargeCallback {
        void paySuccess();

        void close(int seconds);
    }

    /**
     * RechargeListener adds nothing. CallBack adds payFailed with an empty default, and only
     * callbacks of that subtype hear about failed payments.
     */
    public interface RechargeListener extends RechargeCallback {
    }

    public interface CallBack extends RechargeCallback {
        default void payFailed() {
        }
    }

    private final Context context;
    private final String title;
    private final int seconds;
    private final String source;
    private final String payFrom;
    private final String remoteUid;
    private final RechargeType type;
    private final RechargeCallback callback;
    private String avatarUrl;
    private ImageView avatarView;
    /**
     * Set once a payment succeeds. It suppresses the close report on dismiss and stops the re-show
     * runnable from showing the dialog again.
     */
    private boolean paid;

    public RechargeNewDialog(Context context, String title, String source, String avatarUrl, String payFrom,
                             String remoteUid, RechargeType type, RechargeCallback callback) {
        // Title variant passes seconds 0, so close reports 0.
        this(context, title, 0, source, avatarUrl, payFrom, remoteUid, type, callback);
    }

    public RechargeNewDialog(Context context, int seconds, String source, String avatarUrl, String payFrom,
                             String remoteUid, RechargeType type, RechargeCallback callback) {
        // Builds the countdown title from seconds; 30 formats a message naming 30 seconds, and the
        // same value is later passed to close.
        this(context, String.format("余额不足，通话将在%d秒后结束", seconds), seconds, source, avatarUrl, payFrom,
                remoteUid, type, callback);
    }

    private RechargeNewDialog(Context context, String title, int seconds, String source, String avatarUrl,
                              String payFrom, String remoteUid, RechargeType type, RechargeCallback callback) {
        super(context);
        this.context = context;
        this.title = title;
        this.seconds = seconds;
        this.source = source;
        this.avatarUrl = avatarUrl;
        this.payFrom = payFrom;
        this.remoteUid = remoteUid;
        this.type = type;
        this.callback = callback;
        // requestWindowFeature has to come before setContentView, which adds content; the
        // transparent background lets the layout draw its own shape.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_recharge_new);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(true);
        // Runs after setContentView so findViewById can find the layout's views.
        initViews();
    }

    public RechargeType getType() {
        return type;
    }

    /**
     * Can be called after construction; showAvatar reloads the avatar or hides it immediately.
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        showAvatar();
    }

    private void initViews() {
        TextView titleView = findViewById(R.id.tv_recharge_new_title);
        titleView.setText(title);
        avatarView = findViewById(R.id.iv_recharge_new_avatar);
        showAvatar();
        findViewById(R.id.iv_recharge_new_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_recharge_new_go).setOnClickListener(v -> openRecharge());
        setOnDismissListener(dialog -> {
            if (!paid && callback != null) {
                callback.close(seconds);
            }
        });
    }

    private void showAvatar() {
        if (avatarView == null) return;
        // The avatar loads only with a non-empty URL and an Activity context, because the image
        // loader takes an Activity; otherwise it is hidden.
        if (StringUtils2.isNotEmpty(avatarUrl) && context instanceof Activity) {
            avatarView.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayUrl((Activity) context, avatarUrl, avatarView);
        } else {
            avatarView.setVisibility(View.GONE);
        }
    }

    private void openRecharge() {
        // The sheet needs a FragmentActivity: first this dialog's context, then the app's top
        // activity.
        FragmentActivity activity = null;
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        } else if (HiGameKit.getTopActivity() instanceof FragmentActivity) {
            activity = (FragmentActivity) HiGameKit.getTopActivity();
        }
        // With no host, or a finishing one, the dialog just dismisses, which reports close.
        if (activity == null || activity.isFinishing()) {
            dismiss();
            return;
        }
        int categoryId = 0;
        try {
            // payFrom becomes the sheet's category id; null or non-numeric text leaves 0.
            categoryId = Integer.parseInt(payFrom);
        } catch (Exception ignored) {
        }
        RechargeDialogFragment.showRechargeWithCallback(this::onPayResult, remoteUid, source, activity, categoryId,
                () -> {
                    if (!paid && !isShowing()) {
                        show();
                    }
                });
        // hide keeps the dialog alive instead of dismissing it, so the dismiss listener does not
        // fire and the dialog can be shown again.
        hide();
    }

    private void onPayResult(WxChatEvent.PayResponse response) {
        // Only status 0 counts as success, and paid is set before dismiss so the listener skips
        // close. Any other result, a null response included, leaves the dialog hidden and calls
        // payFailed only on CallBack callbacks.
        if (response != null && response.status == 0) {
            paid = true;
            if (callback != null) {
                callback.paySuccess();
            }
            dismiss();
        } else if (callback instanceof CallBack) {
            ((CallBack) callback).payFailed();
        }
    }
}
