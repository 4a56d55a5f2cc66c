// Stand-in for the GPU image-processing library's minified group filter (GL renderer, not served): feeds its initial filters and passes on what its terminal filters give back.
package project.android.imageprocessing.j;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.l.a_2;

public class i_2 extends b_2 {
    private final List<b_2> initialFilters = new ArrayList<>();
    private final List<b_2> filters = new ArrayList<>();
    private final List<b_2> terminalFilters = new ArrayList<>();

    protected void registerInitialFilter(b_2 filter) {
        initialFilters.add(filter);
        filters.add(filter);
    }

    protected void registerFilter(b_2 filter) {
        filters.add(filter);
    }

    protected void registerTerminalFilter(b_2 filter) {
        terminalFilters.add(filter);
        filters.add(filter);
    }

    @Override
    public synchronized void newTextureReady(int texture, a_2 source, boolean newData) {
        if (terminalFilters.contains(source)) {
            notifyTargets(texture, newData);
            return;
        }
        if (source != null && (width != source.getWidth() || height != source.getHeight())) {
            setRenderSize(source.getWidth(), source.getHeight());
        }
        for (b_2 filter : initialFilters) {
            filter.newTextureReady(texture, source, newData);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        for (b_2 filter : filters) {
            filter.destroy();
        }
    }
}
