/*
 * Declares a start/stop component that holds one PipelineCallback through a setter and getter.
 */
package com.dorviria.pub.control;

import com.dorviria.pipline.MomoInterface.control.PipelineCallback;

public interface FilterHolder  {

    void setCallback(PipelineCallback cb);

    PipelineCallback getCallback();

    void start();

    void stop();
}
