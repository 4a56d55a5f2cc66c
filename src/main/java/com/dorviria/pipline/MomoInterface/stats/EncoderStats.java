/*
 * Declares statistics getters for an encoding or streaming session, covering sizes, frame and byte
 * counts, bitrates, latency, errors and server details, plus two lookups keyed by a stat type and
 * an index. setStatsSink takes a RecorderControl, which in turn takes an EncoderStats through
 * setEncoderSink, so the two can hold references to each other.
 */
package com.dorviria.pipline.MomoInterface.stats;

public interface EncoderStats {
    long getStartTime();

    void setStatsSink(RecorderControl sink);

    long getTimeBase();

    long getElapsed();

    int getCodecIndex();

    int getSampleSize();

    long getStopTime();

    long getUptime();

    int getHeight();

    int getServerPort();

    int getWidthLimit();

    long getAudioFrames();

    int getVideoBitrate();

    int getChannelCount();

    String getServerStatus();

    long getAvgBitrate();

    int getDroppedCount();

    long getSentBytes();

    long getFrameTime();

    long getSampleCount();

    long getUploadBytes();

    long getTotalBytes();

    long getMinLatency();

    long getSegmentCount();

    String getStreamUrl();

    int getBitDepth();

    long getMaxLatency();

    long getPeakBitrate();

    long getRetryCount();

    int getFps();

    long getWriteCount();

    long getAudioEncoderSize();

    String getServerIpAddr();

    long getVideoEncoderSize();

    int getVideoWidth();

    long getLastPts();

    int getFrameRate();

    long getQueueSize();

    String formatStat(int statType, int index, Object extra);

    long getVideoFrames();

    long getJitter();

    int getErrorCount();

    long getPacketCount();

    int getHeightLimit();

    long getDelay();

    int getBufferCount();

    int getKeyFrames();

    int getRotationDegrees();

    int getWidth();

    /**
     * Keyed by a stat type and index like formatStat, but returns a long instead of text; its
     * third argument is typed Object.
     */
    long getStatValue(int statType, int index, Object defaultValue);
}
