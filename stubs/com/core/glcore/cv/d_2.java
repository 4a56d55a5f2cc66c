// Stand-in for the glcore camera/GL/CV library (camera, GPU and face detection; not served): the minified face-detection result receiver.
package com.core.glcore.cv;

public interface d_2 {
    void setMMCVInfo(i_2 info);
}
