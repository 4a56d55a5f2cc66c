/*
 * Base type for pipeline sources, which exposes a GLTextureOutputRenderer, takes an output index
 * and binds to a CodecSession.
 */
package com.dorviria.pipline.MomoInterface.source;

import com.dorviria.pipline.CodecSession;

public interface OutputController {
    project.android.imageprocessing.l.GLTextureOutputRenderer getRenderer();

    void setOutputIndex(int outputIndex);

    void bindOutput(CodecSession session);
}
