// Stand-in for the GPU image-processing library's minified basic filter (GL renderer, not served): a stage between a source and its targets; without a GL context it passes the texture on unchanged.
package project.android.imageprocessing.j;

import project.android.imageprocessing.l.GLTextureInputRenderer;
import project.android.imageprocessing.l.a_2;

public class b_2 extends a_2 implements GLTextureInputRenderer {
    @Override
    public synchronized void newTextureReady(int texture, a_2 source, boolean newData) {
        if (source != null && (width != source.getWidth() || height != source.getHeight())) {
            setRenderSize(source.getWidth(), source.getHeight());
        }
        notifyTargets(texture, newData);
    }
}
