// Stand-in for the Momo framework's cement RecyclerView adapter (not served), under its minified names: the adapter with its model list (I = remove all, b0 = models, w0 = replace all, W = refresh).
package com.talvetra.framework.cement;

import java.util.ArrayList;
import java.util.List;

public class l extends b_2 {

    public void I() {
        models.clear();
        notifyDataSetChanged();
    }

    public List<d_2<?>> b0() {
        return new ArrayList<>(models);
    }

    public void w0(List<d_2<?>> list, boolean notify) {
        models.clear();
        if (list != null) {
            models.addAll(list);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void W() {
        notifyDataSetChanged();
    }
}
