/*
 * Non-instantiable holder that exposes the control AudioControl interface as Audio.AudioControl.
 */
package com.dorviria.pipline.MomoInterface;

public final class Audio {
    private Audio() {
    }

    public interface AudioControl extends com.dorviria.pipline.MomoInterface.control.AudioControl {
    }
}
