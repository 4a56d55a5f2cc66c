// Stand-in for the GPU image-processing library's basic filter (GL renderer, not served): a stage between a source and its targets; without a GL context it passes the texture on unchanged.
package project.android.imageprocessing.j;

import project.android.imageprocessing.l.GLTextureInputRenderer;
import project.android.imageprocessing.l.GLTextureOutputRenderer;

public class BasicFilter extends GLTextureOutputRenderer implements GLTextureInputRenderer {
    @Override
    public synchronized void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        if (source != null && (width != source.getWidth() || height != source.getHeight())) {
            setRenderSize(source.getWidth(), source.getHeight());
        }
        notifyTargets(texture, newData);
    }
}
