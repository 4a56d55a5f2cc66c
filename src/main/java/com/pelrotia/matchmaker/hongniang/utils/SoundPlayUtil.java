/*
 * Plays short raw sound resources through one lazily made SoundPool of up to three streams and
 * remembers each resource's sample id. The first play of a resource only starts loading it, and
 * the sound plays when the load reports status 0; later plays use the stored id directly. release
 * frees the pool and forgets the ids, so the next play builds a new pool.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.media.AudioManager;
import android.media.SoundPool;

import com.pelrotia.matchmaker.MomoKit;

import java.util.HashMap;
import java.util.Map;

public class SoundPlayUtil {

    private static SoundPlayUtil instance;

    private SoundPool soundPool;
    private final Map<Integer, Integer> soundIds = new HashMap<>();

    private SoundPlayUtil() {
    }

    public static synchronized SoundPlayUtil getInstance() {
        if (instance == null) {
            instance = new SoundPlayUtil();
        }
        return instance;
    }

    public synchronized void play(int rawId) {
        if (soundPool == null) {
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }
        Integer soundId = soundIds.get(rawId);
        if (soundId == null) {
            final int loading = soundPool.load(MomoKit.getContext(), rawId, 1);
            soundIds.put(rawId, loading);
            soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
                if (status == 0) {
                    pool.play(sampleId, 1f, 1f, 1, 0, 1f);
                }
            });
            return;
        }
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
    }

    public synchronized void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        soundIds.clear();
    }
}
