/*
 * Process-wide sound player: the lazily created singleton preloads five raw sounds into a
 * SoundPool once, then play and stop address them by resource id, remembering each sound's latest
 * stream so it can be stopped.
 */
package com.pelrotia.matchmaker.util;

import android.media.AudioManager;
import android.media.SoundPool;

import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.R;

import java.util.HashMap;
import java.util.Map;

public class SoundPlayer {

    private static SoundPlayer instance = null;
    private SoundPool soundPool = null;

    //资源文件id与 SoundId的对照表
    private Map<Integer, Integer> soundIds = null;

    // Resource id to the stream id of its latest playback
    private Map<Integer, Integer> streamIds = new HashMap<>();

    private SoundPlayer() {
        // At most three streams play at once.
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        soundIds = new HashMap<>();
        soundIds.put(R.raw.ms_voice_played, soundPool.load(MomoKit.getContext(), R.raw.ms_voice_played, 1));
        soundIds.put(R.raw.ms_voice_stoped, soundPool.load(MomoKit.getContext(), R.raw.ms_voice_stoped, 1));
        soundIds.put(R.raw.ref_success, soundPool.load(MomoKit.getContext(), R.raw.ref_success, 1));
        soundIds.put(R.raw.roma0, soundPool.load(MomoKit.getContext(), R.raw.roma0, 1));
        soundIds.put(R.raw.romafinal, soundPool.load(MomoKit.getContext(), R.raw.romafinal, 1));
    }

    public static SoundPlayer getInstance() {
        // Locking on the class keeps concurrent first calls from building two pools.
        synchronized (SoundPlayer.class) {
            if (instance == null) {
                instance = new SoundPlayer();
            }
        }
        return instance;
    }

    public static void release() {
        getInstance();
    }

    /**
     * @param rawId 音频文件对应的Resource Id
     */
    public void play(int rawId) {
        // Resource ids that weren't preloaded map to 0 and are ignored.
        int soundId = (soundIds.get(rawId) == null) ? 0 : soundIds.get(rawId);
        if (soundId <= 0) {
            return;
        }
        // Only the newest stream per resource is kept, so replaying a sound before it ends leaves
        // the earlier stream out of stop's reach; a failed play stores 0, making stop a no-op.
        streamIds.put(rawId, soundPool.play(soundId, 1f, 1f, 1, 0, 1f));
    }

    public void stop(int rawId) {
        int streamId = (streamIds.get(rawId) == null) ? 0 : streamIds.get(rawId);
        if (streamId <= 0) {
            return;
        }
        soundPool.stop(streamId);
    }

    public void stopAll() {
        // Walks the preloaded resource ids, stopping each one's latest stream.
        for (Map.Entry<Integer, Integer> entry : soundIds.entrySet()) {
            stop(entry.getKey());
        }
    }

}
