// Stand-in for the GPU image-processing library's texture source (GL renderer, not served): hands each new texture to its targets.
package project.android.imageprocessing.l;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.i.GLRenderer;

public abstract class GLTextureOutputRenderer extends GLRenderer {
    protected final List<GLTextureInputRenderer> targets = new ArrayList<>();

    public synchronized void addTarget(GLTextureInputRenderer target) {
        if (target != null && !targets.contains(target)) {
            targets.add(target);
        }
    }

    public synchronized void removeTarget(GLTextureInputRenderer target) {
        targets.remove(target);
    }

    protected void notifyTargets(int texture, boolean newData) {
        List<GLTextureInputRenderer> copy;
        synchronized (this) {
            copy = new ArrayList<>(targets);
        }
        for (GLTextureInputRenderer target : copy) {
            target.newTextureReady(texture, this, newData);
        }
    }
}
