/*
 * Declares audio control over music tracks, clips, loops, sound effects, the microphone, gain,
 * volume, pitch, speed and playback position. Tracks, clips and effects are addressed by an int
 * index or by a path, and addMusicCue, addMusicClip and addMusicLoop each return a boolean. Audio
 * callbacks are attached through addAudioCallback, a call the pipeline and host interfaces also
 * declare.
 */
package com.dorviria.pipline.MomoInterface.control;

import android.os.Bundle;

import com.dorviria.pipline.media.audio.AudioProcessor;

public interface AudioControl {
    void setClipWindow(int start, int end);

    AudioProcessor.MusicInfo getMusicInfo();

    void setEqualizer(int band, float first, float second, float third);

    boolean addMusicCue(int index, String path, long position);

    void start();

    /**
     * Among the add calls, only this one takes both a start and a duration; addMusicCue takes a
     * single position and addMusicLoop takes neither.
     */
    boolean addMusicClip(int trackIndex, String path, long startUs, long durationUs, boolean useTimestamp, boolean autoAdvance);

    void setClip(int clipId);

    void setGain(float gain);

    void setMicGain(float gain);

    void setEffectGain(int effect, float gain);

    void playEffect(int effect, String path, boolean loop);

    void seekTo(long position);

    void setMusicInfo(AudioProcessor.MusicInfo musicInfo);

    long getPosition();

    void setClipEnabled(int trackIndex, boolean enabled);

    float getVolume();

    void pause();

    void resume();

    void setEffectEnabled(int effect, boolean enabled);

    boolean hasClip(String path);

    void stop();

    void setMute(boolean mute);

    void setDelay(long delay);

    void reset();

    void setMusicStateListener(MusicStateListener listener);

    void openMic();

    float getGain();

    void setLoop(int loopMode);

    boolean isPlaying();

    boolean addMusicLoop(int index, String path, boolean autoPlay, boolean loop);

    void seekMusicSurround(int index, long position);

    void setEnableFlag(boolean enable);

    void startSurroundMusic(int index);

    long getMusicDuration();

    void addAudioCallback(AudioProcessor.AudioCallback audioCallback);

    void setSpeed(float speed);

    void closeMic();

    long getDuration();

    void flushAudio();

    void setExclude(int index, boolean exclude);

    float getMusicVolume();

    void setTag(String tag, String value);

    void setPitch(float pitch);

    void setChannel(int channelPosition);

    void setClipVolume(int trackIndex, float volume, int mode);

    void setRange(long range, boolean enabled);

    /**
     * muteAll and unMuteAll take no arguments, unlike setMute, which takes the target state as a
     * boolean.
     */
    void muteAll();

    void unMuteAll();

    void setFade(int index, int duration, float volume);

    void stopAudio();

    boolean isEffectActive(int effect);

    void resetPosition();

    long getClipDuration(int trackIndex);

    boolean hasEffect(String tag);

    void setOffset(long offset);

    void clearMusic();

    void setMusicPitch(int pitch);

    void setMusicVolume(float volume);

    void stopSurroundMusic();

    void setVolumeAt(int index, float volume);

    void resetMusic();

    long getMusicPosition();

    void setPanAt(int index, float left, float right);

    void setVolumeCompressionStatus(int type);

    /**
     * Shares the (int start, int end) signature with setClipWindow.
     */
    void setWindow(int start, int end);

    void setNsLevel(int level);

    long getClipPosition(int trackIndex);

    void setMixListener(AudioProcessor.MixListener mixListener);

    boolean isPushing();

    /**
     * Receives an int event id together with an android.os.Bundle, the platform's key-value
     * container, for extra values.
     */
    interface EventListener {
        void onEvent(int eventId, Bundle extra);
    }
}
