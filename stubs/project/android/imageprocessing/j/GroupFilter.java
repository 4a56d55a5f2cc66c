// Stand-in for the GPU image-processing library's group filter (GL renderer, not served): feeds its initial filters and passes on what its terminal filters give back.
package project.android.imageprocessing.j;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.l.GLTextureOutputRenderer;

public class GroupFilter extends BasicFilter {
    private final List<BasicFilter> initialFilters = new ArrayList<>();
    private final List<BasicFilter> filters = new ArrayList<>();
    private final List<BasicFilter> terminalFilters = new ArrayList<>();

    protected void registerInitialFilter(BasicFilter filter) {
        initialFilters.add(filter);
        filters.add(filter);
    }

    protected void registerFilter(BasicFilter filter) {
        filters.add(filter);
    }

    protected void registerTerminalFilter(BasicFilter filter) {
        terminalFilters.add(filter);
        filters.add(filter);
    }

    @Override
    public synchronized void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        if (terminalFilters.contains(source)) {
            notifyTargets(texture, newData);
            return;
        }
        if (source != null && (width != source.getWidth() || height != source.getHeight())) {
            setRenderSize(source.getWidth(), source.getHeight());
        }
        for (BasicFilter filter : initialFilters) {
            filter.newTextureReady(texture, source, newData);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        for (BasicFilter filter : filters) {
            filter.destroy();
        }
    }
}
