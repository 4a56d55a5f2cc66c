// Stand-in for the GPU image-processing library's multi-input filter (GL renderer, not served): waits for a texture from each registered source before passing one on.
package project.android.imageprocessing.j;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.l.GLTextureOutputRenderer;

public class MultiInputFilter extends BasicFilter {
    private final int numOfInputs;
    private final List<GLTextureOutputRenderer> sources = new ArrayList<>();
    private final List<GLTextureOutputRenderer> ready = new ArrayList<>();

    public MultiInputFilter(int numOfInputs) {
        this.numOfInputs = numOfInputs;
    }

    public synchronized void registerFilterLocation(GLTextureOutputRenderer source, int location) {
        while (sources.size() <= location) {
            sources.add(null);
        }
        sources.set(location, source);
    }

    @Override
    public synchronized void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        if (!ready.contains(source)) {
            ready.add(source);
        }
        if (ready.size() < numOfInputs) {
            return;
        }
        ready.clear();
        // Passes on only the texture that completed the set, unblended, whereas the library's
        // multi-input filter combines all its input textures in its shader.
        super.newTextureReady(texture, sources.isEmpty() || sources.get(0) == null ? source : sources.get(0), newData);
    }

    @Override
    public void destroy() {
        super.destroy();
        synchronized (this) {
            ready.clear();
        }
    }
}
