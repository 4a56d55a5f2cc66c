// Stand-in for the GPU image-processing library's minified multi-input filter (GL renderer, not served): waits for a texture from each registered source before passing one on.
package project.android.imageprocessing.j;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.l.a_2;

public class j_2 extends b_2 {
    private final int numOfInputs;
    private final List<a_2> sources = new ArrayList<>();
    private final List<a_2> ready = new ArrayList<>();

    public j_2(int numOfInputs) {
        this.numOfInputs = numOfInputs;
    }

    public synchronized void registerFilterLocation(a_2 source, int location) {
        while (sources.size() <= location) {
            sources.add(null);
        }
        sources.set(location, source);
    }

    @Override
    public synchronized void newTextureReady(int texture, a_2 source, boolean newData) {
        if (!ready.contains(source)) {
            ready.add(source);
        }
        if (ready.size() < numOfInputs) {
            return;
        }
        ready.clear();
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
