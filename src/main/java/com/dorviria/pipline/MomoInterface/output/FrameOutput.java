/*
 * Output interface with a nested Listener; neither one declares any methods.
 */
package com.dorviria.pipline.MomoInterface.output;

public interface FrameOutput {

    interface Listener {
    }
}
