// Stand-in for the Momo media ext live engine SDK (camera, GPU, streaming; not served): hears the number of faces in the preview.
package com.talvetra.momomediaext.listener;

public interface FaceDetectListener {
    void onFaceDetected(int faceCount);
}
