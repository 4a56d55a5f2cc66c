// Stand-in for the GPU image-processing library (GL renderer, not served): a stage that takes textures from a source.
package project.android.imageprocessing.l;

public interface GLTextureInputRenderer {
    void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData);
}
