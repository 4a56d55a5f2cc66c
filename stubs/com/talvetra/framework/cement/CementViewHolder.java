// Stand-in for the Momo framework's cement RecyclerView adapter (not served): the view holder.
package com.talvetra.framework.cement;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CementViewHolder extends RecyclerView.ViewHolder {
    public CementViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
