/*
 * Adds playback control to BaseController: duration and position as long values, seeking, looping,
 * pause and resume, volume, integer speed, player sizing, an AudioControl and a player-state
 * callback.
 */
package com.dorviria.pub.control;

import com.dorviria.pipline.MomoInterface.control.AudioControl;

import tv.danmaku.ijk.media.player.OnPlayerStateCallback;

public interface PlayerController extends BaseController {

    long getDuration();

    void seek(long seekPicture);

    void setLooping(boolean loop);

    void setPlayerSize(int percent, int fitType, int gpuMode);

    void setCodecFilter(AudioControl codecFilter);

    void resume();

    void pause();

    long getCurrentPosition();

    void setVolume(float volume);

    void setStateCallback(OnPlayerStateCallback cb);

    void setSpeed(int i);
}
