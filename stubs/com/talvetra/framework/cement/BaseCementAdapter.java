// Stand-in for the Momo framework's cement RecyclerView adapter (not served): the base adapter that inflates each model's layout and binds it.
package com.talvetra.framework.cement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCementAdapter extends RecyclerView.Adapter<CementViewHolder> {

    public interface ViewHolderCreator<VH extends CementViewHolder> {
        @NonNull
        VH create(@NonNull View view);
    }

    protected final List<CementModel<?>> models = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        return models.get(position).getLayoutRes();
    }

    @NonNull
    @Override
    public CementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        for (CementModel<?> model : models) {
            if (model.getLayoutRes() == viewType) {
                return model.getViewHolderCreator().create(view);
            }
        }
        return new CementViewHolder(view);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(@NonNull CementViewHolder holder, int position) {
        ((CementModel) models.get(position)).bindData(holder);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
