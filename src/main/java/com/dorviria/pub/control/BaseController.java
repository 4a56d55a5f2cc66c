/*
 * Declares the shared controller surface: handler, callback, listener and tag setters, pausing,
 * reset, level, the prepare/destroy lifecycle, state and output pipeline access.
 */
package com.dorviria.pub.control;

import com.dorviria.pipline.MomoInterface.source.OutputController;

public interface BaseController {
    void setHandler(Object handler);

    void setCallbackTarget(Object target);

    void setListener(Object listeners);

    void setTag(Object tag);

    void setPaused(boolean isPaused);

    void reset();

    OutputController getPipeline();

    int getState();

    void setLevel(int level);

    void prepare();

    void destroy();
}
