package app.camera;

/**
 * Receives the result of CameraRecorder.takePicture.
 */
public interface PictureCallback {
}
