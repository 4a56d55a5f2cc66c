// Stand-in for the Momo framework's cement RecyclerView adapter (not served): the model that an item is bound from.
package com.talvetra.framework.cement;

import androidx.annotation.NonNull;

public abstract class CementModel<VH extends CementViewHolder> {
    public abstract int getLayoutRes();

    @NonNull
    public abstract BaseCementAdapter.ViewHolderCreator<VH> getViewHolderCreator();

    public void bindData(@NonNull VH holder) {
    }
}
