/*
 * Shows a non-cancelable, full-screen prompt asking the user to top up, with the user's and the
 * partner's avatars and the missing price. The constructor stores its arguments, wires the buttons
 * and loads the avatars. The positive button logs an event, opens the recharge dialog with
 * callbacks that forward to PayResultListener, and closes this dialog. show() logs a page event
 * chosen by videoChat, and the close button only dismisses without notifying the listener.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.bean.eventbean.WxChatEvent;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.util.StatsReporter;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class InsufficientBalanceDialog extends Dialog {
    private static transient boolean[] $jacocoData;

    //右边
    private CircleImageView rightAvatar;
    //左边
    private CircleImageView leftAvatar;

    private final FragmentActivity activity;
    /**
     * Optional receiver of recharge outcomes; every use checks it for null, so passing null is
     * allowed.
     */
    private final PayResultListener callback;
    /**
     * Picks the video-chat or voice-chat analytics event names, both in show() and on the positive
     * click.
     */
    private final boolean videoChat;
    private String partnerId;
    private String partnerAvatarUrl;
    private final String priceText;
    private final String sourceTag;
    /**
     * Passed unchanged to the recharge dialog; nothing else in this class reads it.
     */
    private int amount;

    public InsufficientBalanceDialog(FragmentActivity context,
                                     String partnerId,
                                     String avatarUrl,
                                     String priceText,
                                     String sourceTag,
                                     boolean videoChat,
                                     int amount,
                                     PayResultListener callback) {
        // requestWindowFeature(1), FEATURE_NO_TITLE, must come before setContentView, since
        // Android rejects window features once content is set.
        super(context, R.style.AppTheme_Light_FullScreenDialogAct);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
        requestWindowFeature(1);
        $jacocoInit[1] = true;
        super.setContentView(R.layout.dialog_insufficient_balance_layout);
        $jacocoInit[2] = true;
        // Back press and outside taps do not close it, so the user leaves through the two buttons
        // wired in bindViews.
        setCancelable(false);
        this.activity = context;
        this.partnerAvatarUrl = avatarUrl;
        this.priceText = priceText;
        this.sourceTag = sourceTag;
        this.callback = callback;
        this.partnerId = partnerId;
        this.videoChat = videoChat;
        this.amount = amount;
        $jacocoInit[3] = true;
        // bindViews must run before loadAvatars, which draws into the avatar views it finds. The
        // fields above must already be set, because loadAvatars reads activity and
        // partnerAvatarUrl.
        bindViews();
        $jacocoInit[4] = true;
        loadAvatars();
        $jacocoInit[5] = true;
    }

    /**
     * The right avatar gets the partner's image only when a URL was given; otherwise it keeps what
     * the layout shows. The left one always gets the current user's avatar from HiGameKit, with
     * the default avatar as placeholder.
     */
    private void loadAvatars() {
        boolean[] $jacocoInit = $jacocoInit();
        if (partnerAvatarUrl == null) {
            $jacocoInit[18] = true;
        } else {
            $jacocoInit[19] = true;
            ImageLoaderUtil.displayUrlWithPlaceholder(activity, partnerAvatarUrl, rightAvatar, R.drawable.avatar_default_all_nv);
            $jacocoInit[20] = true;
        }
        ImageLoaderUtil.displayUrlWithPlaceholder(activity, HiGameKit.getInstance().getCurrentUserAvatar(), leftAvatar, R.drawable.avatar_default_all_nv);
        $jacocoInit[21] = true;
    }

    /**
     * Looks up views in the layout set by the constructor and attaches the button handlers; the
     * close view's id comes from a different package's R class.
     */
    private void bindViews() {
        boolean[] $jacocoInit = $jacocoInit();
        leftAvatar = (CircleImageView) findViewById(R.id.pay_su_left);
        $jacocoInit[10] = true;
        rightAvatar = (CircleImageView) findViewById(R.id.pay_su_rigth);
        $jacocoInit[11] = true;
        View btnPositive = findViewById(R.id.pay_success_btn_positive);
        $jacocoInit[12] = true;
        View closeButton = findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close);
        $jacocoInit[13] = true;
        TextView textView = (TextView) findViewById(R.id.balance_not_en_price);
        $jacocoInit[14] = true;
        // priceText fills the %s slot of the top-up prompt: a priceText of 30 puts 30 where %s
        // stands, and a null prints as null through String.format.
        textView.setText(String.format("再充%s爱心，即可送她这个礼物", this.priceText));
        $jacocoInit[15] = true;
        btnPositive.setOnClickListener(new View.OnClickListener() {
            private boolean[] $jacocoData;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override
            public void onClick(View view) {
                boolean[] $jacocoInit = $jacocoInit();
                // Logs a click event named by chat type before any recharge work starts.
                if (InsufficientBalanceDialog.this.videoChat) {
                    $jacocoInit[1] = true;
                    StatsReporter.logEventSimple("c_msg_videochat_heart41");
                    $jacocoInit[2] = true;
                } else {
                    StatsReporter.logEventSimple("c_msg_voicechat_heart41");
                    $jacocoInit[3] = true;
                }
                // Runs when the recharge flow reports back. The response is not read, so any call
                // counts as success and reaches paySuccess when a listener exists.
                RechargeDialogFragment.PayCallback payCallback = new RechargeDialogFragment.PayCallback() {
                    private boolean[] $jacocoData;

                    {
                        boolean[] $jacocoInit = $jacocoInit();
                        $jacocoInit[0] = true;
                    }

                    @Override // com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment.PayCallback
                    public void payCallBack(WxChatEvent.PayResponse response) {
                        boolean[] $jacocoInit = $jacocoInit();
                        if (InsufficientBalanceDialog.this.callback == null) {
                            $jacocoInit[1] = true;
                        } else {
                            $jacocoInit[2] = true;
                            InsufficientBalanceDialog.this.callback.paySuccess();
                            $jacocoInit[3] = true;
                        }
                        $jacocoInit[4] = true;
                    }

                    private boolean[] $jacocoInit() {
                        boolean[] zArr = this.$jacocoData;
                        if (zArr != null) {
                            return zArr;
                        }
                        boolean[] probes = Offline.getProbes(-8352018979063389869L, "com/pelrotia/matchmaker/hongniang/dialogfragment/InsufficientBalanceDialog$1$1", 5);
                        this.$jacocoData = probes;
                        return probes;
                    }
                };
                $jacocoInit[4] = true;
                // Forwards the recharge dialog's dismissal to the listener; this is the only path
                // in this class that calls PayResultListener.dismiss.
                OnDismissCallback dismissCallback = new OnDismissCallback() {
                    private boolean[] $jacocoData;

                    {
                        boolean[] $jacocoInit = $jacocoInit();
                        $jacocoInit[0] = true;
                    }

                    @Override // com.pelrotia.matchmaker.hongniang.dialogfragment.OnDismissCallback
                    public void onDismiss() {
                        boolean[] $jacocoInit = $jacocoInit();
                        if (InsufficientBalanceDialog.this.callback == null) {
                            $jacocoInit[1] = true;
                        } else {
                            $jacocoInit[2] = true;
                            InsufficientBalanceDialog.this.callback.dismiss();
                            $jacocoInit[3] = true;
                        }
                        $jacocoInit[4] = true;
                    }

                    private boolean[] $jacocoInit() {
                        boolean[] zArr = this.$jacocoData;
                        if (zArr != null) {
                            return zArr;
                        }
                        boolean[] probes = Offline.getProbes(-2861639238333008264L, "com/pelrotia/matchmaker/hongniang/dialogfragment/InsufficientBalanceDialog$1$2", 5);
                        this.$jacocoData = probes;
                        return probes;
                    }
                };
                $jacocoInit[5] = true;
                // Hands partner, source tag, host activity and amount to the recharge dialog
                // together with both callbacks. This dialog is then dismissed, so the listener
                // hears later events from the recharge flow, not from here.
                RechargeDialogFragment.showRechargeWithCallback(payCallback, InsufficientBalanceDialog.this.partnerId, InsufficientBalanceDialog.this.sourceTag, InsufficientBalanceDialog.this.activity, InsufficientBalanceDialog.this.amount, dismissCallback);
                $jacocoInit[6] = true;
                InsufficientBalanceDialog.this.dismiss();
                $jacocoInit[7] = true;
            }

            private boolean[] $jacocoInit() {
                boolean[] zArr = this.$jacocoData;
                if (zArr != null) {
                    return zArr;
                }
                boolean[] probes = Offline.getProbes(1422320125572647377L, "com/pelrotia/matchmaker/hongniang/dialogfragment/InsufficientBalanceDialog$1", 8);
                this.$jacocoData = probes;
                return probes;
            }
        });
        $jacocoInit[16] = true;
        // Dismisses without any PayResultListener call and without logging.
        closeButton.setOnClickListener(new View.OnClickListener() {
            private boolean[] $jacocoData;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override
            public void onClick(View view) {
                boolean[] $jacocoInit = $jacocoInit();
                InsufficientBalanceDialog.this.dismiss();
                $jacocoInit[1] = true;
            }

            private boolean[] $jacocoInit() {
                boolean[] zArr = this.$jacocoData;
                if (zArr != null) {
                    return zArr;
                }
                boolean[] probes = Offline.getProbes(-7023807199929071372L, "com/pelrotia/matchmaker/hongniang/dialogfragment/InsufficientBalanceDialog$2", 2);
                this.$jacocoData = probes;
                return probes;
            }
        });
        $jacocoInit[17] = true;
    }

    @Override // android.app.Dialog
    public void show() {
        boolean[] $jacocoInit = $jacocoInit();
        super.show();
        if (this.videoChat) {
            $jacocoInit[6] = true;
            StatsReporter.logEventSimple("p_msg_videochat4");
            $jacocoInit[7] = true;
        } else {
            StatsReporter.logEventSimple("p_msg_voicechat4");
            $jacocoInit[8] = true;
        }
        $jacocoInit[9] = true;
    }

    /**
     * Caches the probe array in the static field; each anonymous class instance looks up and keeps
     * its own array in an instance field.
     */
    private static boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        boolean[] probes = Offline.getProbes(6397754120184198246L, "com/pelrotia/matchmaker/hongniang/dialogfragment/InsufficientBalanceDialog", 28);
        $jacocoData = probes;
        return probes;
    }

    /**
     * paySuccess runs when the recharge dialog's pay callback fires, and dismiss runs when its
     * dismiss callback fires.
     */
    public interface PayResultListener {
        void dismiss();

        void paySuccess();
    }
}
