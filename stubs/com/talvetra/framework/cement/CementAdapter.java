// Stand-in for the Momo framework's cement RecyclerView adapter (not served): the adapter with its model list.
package com.talvetra.framework.cement;

import java.util.ArrayList;
import java.util.List;

public class CementAdapter extends BaseCementAdapter {

    public void removeAllModels() {
        models.clear();
        notifyDataSetChanged();
    }

    public List<CementModel<?>> getModels() {
        return new ArrayList<>(models);
    }

    public void replaceAllModels(List<CementModel<?>> list, boolean notify) {
        models.clear();
        if (list != null) {
            models.addAll(list);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
