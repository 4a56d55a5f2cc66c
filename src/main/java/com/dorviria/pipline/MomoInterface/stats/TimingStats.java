/*
 * Six long counters covering bytes, drops, bitrate and latency; CameraController extends it.
 */
package com.dorviria.pipline.MomoInterface.stats;

public interface TimingStats {
    long getAudioBytes();

    long getEncodedBytes();

    long getDroppedFrames();

    long getBitrateCount();

    long getFrameDrops();

    long getLatency();
}
