// Stand-in for the GPU image-processing library's minified texture source (GL renderer, not served): hands each new texture to its targets.
package project.android.imageprocessing.l;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.i.f_2;

public abstract class a_2 extends f_2 {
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
