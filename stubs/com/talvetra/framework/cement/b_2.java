// Stand-in for the Momo framework's cement RecyclerView adapter (not served), under its minified names: the base adapter that inflates each model's layout and binds it.
package com.talvetra.framework.cement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class b_2 extends RecyclerView.Adapter<e_2> {

    public interface f_2<VH extends e_2> {
        @NonNull
        VH create(@NonNull View view);
    }

    protected final List<d_2<?>> models = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        return models.get(position).getLayoutRes();
    }

    @NonNull
    @Override
    public e_2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        for (d_2<?> model : models) {
            if (model.getLayoutRes() == viewType) {
                return model.getViewHolderCreator().create(view);
            }
        }
        return new e_2(view);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(@NonNull e_2 holder, int position) {
        ((d_2) models.get(position)).bindData(holder);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
