/*
 * Declares a host that builds a CodecSession from a g_2 through createOutput, takes a g_2 through
 * setInput, and attaches or removes codecs. Its getOutput, addAudioCallback, stopRecord and
 * setCvProcessor match the pipeline interface's signatures, and setSink matches the codec's.
 */
package com.dorviria.pipline.MomoInterface;

import com.core.glcore.cv.CvProcessor;
import com.dorviria.pipline.CodecSession;
import com.dorviria.pipline.config.VideoConfig;
import com.dorviria.pipline.media.audio.AudioProcessor;

import project.android.imageprocessing.g_2;

public interface PipelineHost {
    CodecSession createOutput(g_2 mediaSource);

    void attachCodec(MomoCodec momoEncoder);

    CodecSession getOutput();

    void addSource(Object source);

    void addAudioCallback(AudioProcessor.AudioCallback audioCallback);

    void removeCodec(MomoCodec momoEncoder);

    void setInput(g_2 mediaSource);

    void stopRecord();

    void setCvProcessor(CvProcessor cvProcessor);

    void setSink(VideoConfig videoConfig);
}
