package com.pelrotia.matchmaker.hongniang.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvetra.framework.base.indicator.SlidingIndicator;
import com.talvetra.mmutil.thread.ThreadUtils;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.NewTaskRe;
import com.pelrotia.matchmaker.framework.baseview.GameBaseScrollTabGroupActivity;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.audio.AudioMessagePlayer;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.interf.ShowDialogCallBack;
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance;
import com.pelrotia.matchmaker.hongniang.utils.ConfigLoader;
import com.pelrotia.matchmaker.permission.PermissionCallback;

@Route(path = "/profile/person")
public class PersonProfilerActivity extends GameBaseScrollTabGroupActivity implements
        View.OnClickListener, PermissionCallback {

    String userId;
    public boolean isFirstLoad;
    int tabIndex;

    private PlayerView videoPlayerView;
    private String loverId;
    private ExoPlayer exoPlayer;

    private ImageView guardBadge;
    protected AudioMessagePlayer.PlaybackCallback imListener;
    private ShowDialogCallBack profileData;

    @Override
    public void onResume() {
        super.onResume();

        // Your own profile reloads on every resume; anyone else's loads only on the first resume,
        // while isFirstLoad is still true.
        if (HiGameKit.isMyself(userId)) {
            loadUserProfile();
            isFirstLoad = false;
        } else {
            if (isFirstLoad) {
                loadUserProfile();
                isFirstLoad = false;
            }
        }

        if (HiGameKit.isMyself(userId)) {
            ConfigLoader.loadNewTask(new ConfigLoader.NewTaskCallback() {
                @Override
                public void onNewTask(NewTaskRe newTaskRe) {
                    // A null result leaves fillProfileText as it was.
                    if (newTaskRe == null) {
                        return;
                    }

                    // Only the exact string "0" hides the label. Any other value is shown, with a
                    // suffix chosen by HiGameKit.isMan().
                    if ("0".equals(newTaskRe.fillProfileCanGet)) {
                        fillProfileText.setVisibility(View.GONE);
                    } else {
                        fillProfileText.setVisibility(View.VISIBLE);
                        String text;
                        if (HiGameKit.isMan()) {
                            text = newTaskRe.fillProfileCanGet + "爱心可领取";
                        } else {
                            text = newTaskRe.fillProfileCanGet + "元可领取";
                        }
                        fillProfileText.setText(text);
                    }
                }
            });

        }

        // 直接播放视频
        if (exoPlayer != null && !exoPlayer.isPlaying()
                && videoPlayerView.getVisibility() == View.VISIBLE) {
            // Playback resumes only when a player exists, is not already playing and its view is
            // visible.
            exoPlayer.play();
            if (videoPlayerView != null) {
                videoPlayerView.onResume();
            }
        }

        // The polling listener is set again on every resume, pointing at this screen's
        // profileData.
        AutoPollingInstance.getInstance().setListener(profileData);
    }


    @Override
    public void onStart() {
        super.onStart();
        // 选中的 tab 指示器设为透明
        getTabLayout().setSelectedTabSlidingIndicator(
                new SlidingIndicator(0, Color.parseColor("#00FFFFFF")));
    }


    /**
     * Built lazily on first call; later calls return the same instance.
     */
    public AudioMessagePlayer.PlaybackCallback getImListener() {
        if (imListener == null) {
            imListener = new AudioMessagePlayer.PlaybackCallback() {

                @Override
                public void onStreamTypeChanged(int streamType) {

                }

                @Override
                public void onStart2(MomMessage message) {
                    // Playback callbacks may arrive off the main thread, so view changes are
                    // posted to the UI thread.
                    ThreadUtils.runOnUiThread(() -> introImage.setImageResource(R.drawable.bg_voice_stop_introduce));
                }

                @Override
                public void onPrepare(MomMessage message) {

                }

                @Override
                public void onComplete2(MomMessage message) {
                    // On completion, focusability is cleared before the intro audio is stopped,
                    // all on the UI thread.
                    ThreadUtils.runOnUiThread(() -> {
                        introImage.setFocusable(false);
                        introImage.setFocusableInTouchMode(false);
                        stopIntroAudio();
                    });
                }

                @Override
                public void onStop2(MomMessage message) {
                    stopIntroAudio();
                }

                @Override
                public void onError3(MomMessage message) {
                    stopIntroAudio();
                }
            };
        }

        return imListener;
    }


}
