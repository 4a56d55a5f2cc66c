/*
 * Shows a cancelable full-screen success dialog with two avatars and a ray image that spins while
 * it is open. The constructor sets the layout, then calls initViews and bindListeners. initViews
 * finds the views, sets up the rotation, applies the optional button text and loads avatars;
 * bindListeners wires the buttons. The order matters because bindListeners dereferences views that
 * initViews assigns. Any dismissal stops the rotation, and the positive button first calls the
 * listener given to setListener.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class PaySuccessDialog extends Dialog {
    private static transient boolean[] $jacocoData;

    //右边
    private CircleImageView rightAvatar;
    //左边
    private CircleImageView leftAvatar;
    /**
     * Kept as a field so the dismiss listener can cancel the rotation, which otherwise repeats
     * with no end.
     */
    private RotateAnimation rayAnimation;

    private final Activity activity;
    private final String partnerAvatarUrl;
    private final String buttonText;
    private TextView positiveButton;
    /**
     * Set through setListener and may stay null, in which case the positive button only dismisses.
     */
    private AlertUtil.DialogListener positiveListener;
    private View closeButton;

    public PaySuccessDialog(Activity context, String avatarUrl, String buttonText) {
        // requestWindowFeature(1), FEATURE_NO_TITLE, has to precede setContentView, because
        // Android refuses window features once content exists.
        super(context, R.style.AppTheme_Light_FullScreenDialogAct);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
        requestWindowFeature(1);
        $jacocoInit[1] = true;
        super.setContentView(R.layout.dialog_pay_success_layout);
        $jacocoInit[2] = true;
        // Back press and outside taps close this dialog, and a cancel also reaches the dismiss
        // listener that stops the animation.
        setCancelable(true);
        this.activity = context;
        this.partnerAvatarUrl = avatarUrl;
        this.buttonText = buttonText;
        $jacocoInit[3] = true;
        initViews();
        $jacocoInit[4] = true;
        // Must follow initViews, which assigns closeButton and positiveButton; reversing the two
        // calls would throw a NullPointerException.
        bindListeners();
        $jacocoInit[5] = true;
    }

    private void bindListeners() {
        boolean[] $jacocoInit = $jacocoInit();
        // Cancels the rotation on every way out, button or cancel, so it stops once the dialog
        // goes away.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            private boolean[] $jacocoData;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override // android.content.DialogInterface.OnDismissListener
            public void onDismiss(DialogInterface dialog) {
                boolean[] $jacocoInit = $jacocoInit();
                if (PaySuccessDialog.this.rayAnimation == null) {
                    $jacocoInit[1] = true;
                } else {
                    $jacocoInit[2] = true;
                    PaySuccessDialog.this.rayAnimation.cancel();
                    $jacocoInit[3] = true;
                }
                $jacocoInit[4] = true;
            }

            private boolean[] $jacocoInit() {
                boolean[] zArr = this.$jacocoData;
                if (zArr != null) {
                    return zArr;
                }
                boolean[] probes = Offline.getProbes(-7734101365961382095L, "com/pelrotia/matchmaker/hongniang/dialogfragment/PaySuccessDialog$1", 5);
                this.$jacocoData = probes;
                return probes;
            }
        });
        $jacocoInit[38] = true;
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            private boolean[] $jacocoData;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override
            public void onClick(View view) {
                boolean[] $jacocoInit = $jacocoInit();
                PaySuccessDialog.this.dismiss();
                $jacocoInit[1] = true;
            }

            private boolean[] $jacocoInit() {
                boolean[] zArr = this.$jacocoData;
                if (zArr != null) {
                    return zArr;
                }
                boolean[] probes = Offline.getProbes(985935523036723691L, "com/pelrotia/matchmaker/hongniang/dialogfragment/PaySuccessDialog$2", 2);
                this.$jacocoData = probes;
                return probes;
            }
        });
        $jacocoInit[39] = true;
        // Calls the listener, if any, before dismissing, so positiveClick runs while the dialog is
        // still showing and before the animation is cancelled.
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            private boolean[] $jacocoData;

            {
                boolean[] $jacocoInit = $jacocoInit();
                $jacocoInit[0] = true;
            }

            @Override
            public void onClick(View view) {
                boolean[] $jacocoInit = $jacocoInit();
                if (PaySuccessDialog.this.positiveListener == null) {
                    $jacocoInit[1] = true;
                } else {
                    $jacocoInit[2] = true;
                    PaySuccessDialog.this.positiveListener.positiveClick();
                    $jacocoInit[3] = true;
                }
                PaySuccessDialog.this.dismiss();
                $jacocoInit[4] = true;
            }

            private boolean[] $jacocoInit() {
                boolean[] zArr = this.$jacocoData;
                if (zArr != null) {
                    return zArr;
                }
                boolean[] probes = Offline.getProbes(-9193458338204098785L, "com/pelrotia/matchmaker/hongniang/dialogfragment/PaySuccessDialog$3", 5);
                this.$jacocoData = probes;
                return probes;
            }
        });
        $jacocoInit[40] = true;
    }

    private void initViews() {
        boolean[] $jacocoInit = $jacocoInit();
        this.leftAvatar = (CircleImageView) findViewById(R.id.pay_su_left);
        $jacocoInit[7] = true;
        this.rightAvatar = (CircleImageView) findViewById(R.id.pay_su_rigth);
        $jacocoInit[8] = true;
        ImageView ray = (ImageView) findViewById(R.id.pay_success_ray);
        $jacocoInit[9] = true;
        this.positiveButton = (TextView) findViewById(R.id.pay_success_btn_positive);
        $jacocoInit[10] = true;
        this.closeButton = findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close);
        $jacocoInit[11] = true;
        // The 1 arguments are Animation.RELATIVE_TO_SELF, so pivot 0.5f, 0.5f is the centre of the
        // ray image: a 100×100 px image turns about (50, 50).
        this.rayAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        $jacocoInit[12] = true;
        this.rayAnimation.setDuration(5000L);
        $jacocoInit[13] = true;
        this.rayAnimation.setFillAfter(true);
        $jacocoInit[14] = true;
        // Linear timing keeps the speed constant, so each restart at 0° follows the previous 360°
        // with no ease in or out.
        this.rayAnimation.setInterpolator(new LinearInterpolator());
        $jacocoInit[15] = true;
        // RESTART starts each repeat from 0° and INFINITE repeats forever. That gives one full turn
        // per 5000 ms, about 72° per second, until the dismiss listener cancels it.
        this.rayAnimation.setRepeatMode(Animation.RESTART);
        $jacocoInit[16] = true;
        this.rayAnimation.setRepeatCount(Animation.INFINITE);
        $jacocoInit[17] = true;
        // setAnimation only attaches the animation; it plays once the view is drawn after show().
        ray.setAnimation(this.rayAnimation);
        // A null buttonText leaves the label set by the layout.
        if (this.buttonText == null) {
            $jacocoInit[18] = true;
        } else {
            $jacocoInit[19] = true;
            this.positiveButton.setText(this.buttonText);
            $jacocoInit[20] = true;
        }
        loadAvatars();
        $jacocoInit[21] = true;
    }

    /**
     * Places the current user on the right for men and on the left otherwise, with the partner on
     * the opposite side. When StringUtils2.isNotEmpty rejects the partner URL, a built-in drawable
     * is used, picked by a further isMan() call. When that call agrees with the first, a man sees
     * avatar 09 on the left and a woman sees avatar 02 on the right.
     */
    private void loadAvatars() {
        boolean[] $jacocoInit = $jacocoInit();
        if (HiGameKit.isMan()) {
            $jacocoInit[22] = true;
            loadRightAvatar(HiGameKit.getInstance().getCurrentUserAvatar());
            $jacocoInit[23] = true;
            if (StringUtils2.isNotEmpty(this.partnerAvatarUrl)) {
                $jacocoInit[24] = true;
                loadLeftAvatar(this.partnerAvatarUrl);
                $jacocoInit[25] = true;
            } else if (HiGameKit.isMan()) {
                $jacocoInit[26] = true;
                this.leftAvatar.setImageResource(R.drawable.random_match_avatar_09);
                $jacocoInit[27] = true;
            } else {
                this.leftAvatar.setImageResource(R.drawable.random_match_avatar_02);
                $jacocoInit[28] = true;
            }
        } else {
            loadLeftAvatar(HiGameKit.getInstance().getCurrentUserAvatar());
            $jacocoInit[29] = true;
            if (StringUtils2.isNotEmpty(this.partnerAvatarUrl)) {
                $jacocoInit[30] = true;
                loadRightAvatar(this.partnerAvatarUrl);
                $jacocoInit[31] = true;
            } else if (HiGameKit.isMan()) {
                $jacocoInit[32] = true;
                this.rightAvatar.setImageResource(R.drawable.random_match_avatar_09);
                $jacocoInit[33] = true;
            } else {
                this.rightAvatar.setImageResource(R.drawable.random_match_avatar_02);
                $jacocoInit[34] = true;
            }
        }
        $jacocoInit[35] = true;
    }

    /**
     * Read at click time, so it may be set or replaced any time before the positive button is
     * tapped; null makes the button a plain close.
     */
    public void setListener(AlertUtil.DialogListener positiveListener) {
        boolean[] $jacocoInit = $jacocoInit();
        this.positiveListener = positiveListener;
        $jacocoInit[41] = true;
    }

    /**
     * Public so callers can swap the left image after construction; it uses the default avatar as
     * placeholder.
     */
    public void loadLeftAvatar(String avatar) {
        boolean[] $jacocoInit = $jacocoInit();
        ImageLoaderUtil.displayUrlWithPlaceholder(this.activity, avatar, this.leftAvatar, R.drawable.avatar_default_all_nv);
        $jacocoInit[36] = true;
    }

    /**
     * Same as loadLeftAvatar, for the right-hand view.
     */
    public void loadRightAvatar(String avatar) {
        boolean[] $jacocoInit = $jacocoInit();
        ImageLoaderUtil.displayUrlWithPlaceholder(this.activity, avatar, this.rightAvatar, R.drawable.avatar_default_all_nv);
        $jacocoInit[37] = true;
    }

    @Override // android.app.Dialog
    public void show() {
        boolean[] $jacocoInit = $jacocoInit();
        super.show();
        $jacocoInit[6] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        boolean[] probes = Offline.getProbes(2713043929720198984L, "com/pelrotia/matchmaker/hongniang/dialogfragment/PaySuccessDialog", 44);
        $jacocoData = probes;
        return probes;
    }
}
