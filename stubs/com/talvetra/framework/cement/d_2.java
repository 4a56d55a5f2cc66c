// Stand-in for the Momo framework's cement RecyclerView adapter (not served), under its minified names: the model that an item is bound from.
package com.talvetra.framework.cement;

import androidx.annotation.NonNull;

public abstract class d_2<VH extends e_2> {
    public abstract int getLayoutRes();

    @NonNull
    public abstract b_2.f_2<VH> getViewHolderCreator();

    public void bindData(@NonNull VH holder) {
    }
}
