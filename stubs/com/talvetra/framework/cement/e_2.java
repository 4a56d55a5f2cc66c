// Stand-in for the Momo framework's cement RecyclerView adapter (not served), under its minified names: the view holder.
package com.talvetra.framework.cement;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class e_2 extends RecyclerView.ViewHolder {
    public e_2(@NonNull View itemView) {
        super(itemView);
    }
}
