/*
 * Mutual-like dialog that shows the current user's avatar next to the other user's avatar.
 * newInstance stores the other user's id, avatar and name as arguments, and initView reads them
 * back. On the first resume, two spring animations slide the avatars toward each other. The same
 * step starts SvgaLoopHandler, which calls playSvgaAnimation every 2000 ms until onDestroy clears
 * its queue. The say-hello button opens a chat with that user and closes the dialog; the close
 * button only closes it.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity;
import com.pelrotia.matchmaker.util.SingleClickUtil;
import com.pelrotia.matchmaker.util.LogEventUtils;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.DensityUtil;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * 相互心动对话框
 *
 * @ClassName BothLikeDialogFragment
 */
public class BothLikeDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private static transient boolean[] $jacocoData;

    private View closeButton;
    private View sayHelloButton;
    private ImageView homeHeadImage;
    private ImageView fixedHeadImage;
    private MomoSVGAImageView svgaView;
    private View userHeadView;

    // 发起和对方心动的用户id、name和头像
    private String userId, userName, avatarUrl;

    // 是否需要重新绘制入场动画
    private boolean needsAnimation = true;

    // svga循环定时器
    @SuppressLint("HandlerLeak")
    private Handler loopHandler;

    /**
     * Root layout; clicks on it reach onClick and fall into the branch that does nothing.
     */
    private View rootView;

    /**
     * The handler is created with the no-argument Handler constructor, so it runs on the looper of
     * the thread that builds the fragment.
     */
    public BothLikeDialogFragment() {
        boolean[] zArray = $jacocoInit();
        zArray[0] = true;
        loopHandler = new SvgaLoopHandler(this);
        zArray[1] = true;
    }

    /**
     * The keys "uid", "avatar" and "name" must match those read in initView; a null value is
     * stored and read back as null.
     */
    public static BothLikeDialogFragment newInstance(String uid, String avatar, String name) {
        boolean[] zArray = $jacocoInit();
        BothLikeDialogFragment bothLikeDialogFragment = new BothLikeDialogFragment();
        zArray[2] = true;
        Bundle bundle = new Bundle();
        zArray[3] = true;
        bundle.putString("uid",uid);
        zArray[4] = true;
        bundle.putString("avatar",avatar);
        zArray[5] = true;
        bundle.putString("name",name);
        zArray[6] = true;
        bothLikeDialogFragment.setArguments(bundle);
        zArray[7] = true;
        return bothLikeDialogFragment;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        $jacocoInit()[8] = true;
        return inflater.inflate(R.layout.layout_both_like, null);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView(View v) {
        boolean[] zArray = $jacocoInit();
        userId = getArguments().getString("uid");
        zArray[9] = true;
        avatarUrl = getArguments().getString("avatar");
        zArray[10] = true;
        userName = getArguments().getString("name");
        zArray[11] = true;
        // The close button and root come from the com.pelrotia.xinpei R class; the other views
        // come from this module's R.
        closeButton = v.findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close);
        zArray[12] = true;
        sayHelloButton = v.findViewById(R.id.tv_say_hello);
        zArray[13] = true;
        homeHeadImage = v.findViewById(R.id.iv_home_head);
        zArray[14] = true;
        userHeadView = v.findViewById(R.id.rela_user_head);
        zArray[15] = true;
        fixedHeadImage = v.findViewById(R.id.ic_fixed_head);
        zArray[16] = true;
        svgaView = v.findViewById(R.id.iv_xinxin_svga_view);
        zArray[17] = true;
        // Rounds the outline of homeHeadImage with a 50dp radius.
        DensityUtil.setOutlineRadius(homeHeadImage, DensityUtil.dpToPx(50));
        zArray[18] = true;
        rootView = v.findViewById(com.pelrotia.xinpei.R.id.ll_dialog_root);
        zArray[19] = true;
        // The root's listener sends its clicks to onClick, where they match neither button and do
        // nothing.
        rootView.setOnClickListener(this);
        zArray[20] = true;
        // Swallows Back like the base class; the base onStart later installs an equivalent
        // listener, which replaces this one.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            private static transient boolean[] $jacocoData;

            {
                $jacocoInit()[0] = true;
            }

            @Override // android.content.DialogInterface.OnKeyListener
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean[] zArray = $jacocoInit();
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    zArray[1] = true;
                    return true;
                }
                zArray[2] = true;
                return false;
            }

            private static boolean[] $jacocoInit() {
                boolean[] zArray = $jacocoData;
                if (zArray != null) {
                    return zArray;
                }
                boolean[] probes = Offline.getProbes(6719470196902504030L, "com/pelrotia/matchmaker/hongniang/dialogfragment/BothLikeDialogFragment$2", 3);
                $jacocoData = probes;
                return probes;
            }
        });
        zArray[21] = true;
        // Logged on each view creation, so a rebuilt view logs e_cp_popup again.
        LogEventUtils.logEventSimple("e_cp_popup");
        zArray[22] = true;
    }

    @Override
    public void initListener() {
        boolean[] zArray = $jacocoInit();
        closeButton.setOnClickListener(this);
        zArray[23] = true;
        sayHelloButton.setOnClickListener(this);
        zArray[24] = true;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        boolean[] zArray = $jacocoInit();
        ImageLoaderUtil.displayAvatar(getContext(), HiGameKit.getInstance().getMessageCurrentUserAvatar(), homeHeadImage, HiGameKit.getInstance().getCurrentUserSex());
        zArray[34] = true;
        int placeMipmap;
        // If the current user's sex equals "2", the placeholder is avatar_default_all_nv; any
        // other value, including null, gives avatar_default_all_nan.
        if (!StringUtils2.isEqual(HiGameKit.getInstance().getCurrentUserSex(), "2")) {
            zArray[35] = true;
            placeMipmap = R.drawable.avatar_default_all_nan;
        } else {
            placeMipmap = R.drawable.avatar_default_all_nv;
            zArray[36] = true;
        }
        ImageLoaderUtil.displayUrlFromFragmentWithPlaceholder(this, avatarUrl, fixedHeadImage, placeMipmap);
        zArray[37] = true;
    }

    @Override
    public void onClick(View v) {
        boolean[] zArray = $jacocoInit();
        if (v == closeButton) {
            zArray[25] = true;
            dismiss();
            zArray[26] = true;
        } else if (v == sayHelloButton) {
            zArray[28] = true;
            // A repeat tap inside SingleClickUtil's window returns here, before the log, the chat
            // launch and the dismiss.
            if (SingleClickUtil.isFastClick()) {
                zArray[29] = true;
                return;
            }
            LogEventUtils.logEventSimple("c_cp_popup");
            zArray[30] = true;
            // Opens the chat with the other user's id, name and avatar plus three fixed source
            // strings, and only then dismisses the dialog.
            ChatActivity.launchChatWithSource(getActivity(), userId, userName, avatarUrl, "msg", "homeTab", "cp_popup");
            zArray[31] = true;
            dismiss();
            zArray[32] = true;
        } else {
            zArray[27] = true;
        }
        zArray[33] = true;
    }

    @Override
    public void onDestroy() {
        boolean[] zArray = $jacocoInit();
        super.onDestroy();
        if (loopHandler == null) {
            zArray[57] = true;
        } else {
            zArray[58] = true;
            loopHandler.sendEmptyMessage(1);
            zArray[59] = true;
            // Clears every queued message, including the pending 2000 ms repost of message 0.
            loopHandler.removeCallbacksAndMessages(null);
            zArray[60] = true;
        }
        zArray[61] = true;
    }

    @Override
    public void onResume() {
        boolean[] zArray = $jacocoInit();
        super.onResume();
        if (!needsAnimation) {
            zArray[62] = true;
        } else {
            zArray[63] = true;
            startEntryAnimation();
            zArray[64] = true;
        }
        zArray[65] = true;
    }

    /**
     * Springs the two avatars toward each other and then starts the SVGA loop.
     */
    private void startEntryAnimation() {
        boolean[] zArray = $jacocoInit();
        // Cleared first, so any later onResume on this instance skips the animation.
        needsAnimation = false;
        zArray[38] = true;
        float moveDistance = DensityUtil.dpToPx(56);
        zArray[39] = true;
        // The constructor's final position of 0 is replaced by setFinalPosition below. The spring
        // starts from the view's current translationX and ends at +56dp.
        SpringAnimation userSpringAnim = new SpringAnimation(userHeadView, DynamicAnimation.TRANSLATION_X, 0);
        zArray[40] = true;
        // Low stiffness (100) with a damping ratio of 0.4, which is below 1, makes the motion slow
        // and lets it overshoot and bounce before settling.
        userSpringAnim.getSpring().setStiffness(100.0F);
        zArray[41] = true;
        userSpringAnim.getSpring().setDampingRatio(0.4F);
        zArray[42] = true;
        userSpringAnim.getSpring().setFinalPosition(moveDistance);
        zArray[43] = true;
        userSpringAnim.setStartVelocity(500);
        zArray[44] = true;
        // Mirrors the user spring: the 315dp final position is replaced by -56dp, so the two
        // avatars end 112dp closer together than their layout positions.
        SpringAnimation fixedSpringAnim = new SpringAnimation(fixedHeadImage, DynamicAnimation.TRANSLATION_X, DensityUtil.dpToPx(315));
        zArray[45] = true;
        fixedSpringAnim.getSpring().setStiffness(100.0F);
        zArray[46] = true;
        fixedSpringAnim.getSpring().setDampingRatio(0.4F);
        zArray[47] = true;
        fixedSpringAnim.getSpring().setFinalPosition(-moveDistance);
        zArray[48] = true;
        fixedSpringAnim.setStartVelocity(500);
        zArray[49] = true;
        userSpringAnim.start();
        zArray[50] = true;
        fixedSpringAnim.start();
        zArray[51] = true;
        // Message 0 makes SvgaLoopHandler play the SVGA now and again every 2000 ms.
        loopHandler.sendEmptyMessage(0);
        zArray[52] = true;
    }

    /**
     * 闪耀效果SVGA的循环播放逻辑封装
     */
    final void playSvgaAnimation() {
        // Skips the call while svgaView is still animating, so a 2-second tick during a play does
        // not restart it.
        boolean[] zArray = $jacocoInit();
        if (!svgaView.isAnimating()) {
            zArray[54] = true;
            svgaView.startSVGAAnim("both_like.svga", 1);
            zArray[55] = true;
        } else {
            zArray[53] = true;
        }
        zArray[56] = true;
    }

    /**
     * Returns the shared flag array, fetching it from Offline.getProbes on first use and caching
     * it in $jacocoData.
     */
    static boolean[] $jacocoInit() {
        boolean[] zArray = $jacocoData;
        if (zArray != null) {
            return zArray;
        }
        boolean[] probes = Offline.getProbes(-7282983830659089357L, "com/pelrotia/matchmaker/hongniang/dialogfragment/BothLikeDialogFragment", 67);
        $jacocoData = probes;
        return probes;
    }
}
