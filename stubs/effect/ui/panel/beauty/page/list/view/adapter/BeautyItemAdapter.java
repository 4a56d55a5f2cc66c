// Stand-in for the beauty panel UI library's item list (not served): the beauty items as plain text cells; a tap selects one and reports it.
package effect.ui.panel.beauty.page.list.view.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.bean.ByteDanceEntity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.BeautyPanelCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BeautyItemAdapter extends RecyclerView.Adapter<BeautyItemAdapter.Holder> {
    private final List<ByteDanceEntity.Beauty> items = new ArrayList<>();
    private final Set<String> disabledKeys = new HashSet<>();
    private ByteDanceEntity.Beauty selected;
    private BeautyPanelCallback listener;

    public void setItems(List<ByteDanceEntity.Beauty> beauties) {
        items.clear();
        if (beauties != null) {
            items.addAll(beauties);
        }
        if (selected != null && !items.contains(selected)) {
            selected = null;
        }
        notifyDataSetChanged();
    }

    public void setListener(BeautyPanelCallback listener) {
        this.listener = listener;
    }

    public ByteDanceEntity.Beauty getSelected() {
        return selected;
    }

    public void setSelected(ByteDanceEntity.Beauty beauty) {
        selected = beauty;
        notifyDataSetChanged();
    }

    public void setKeyEnabled(String key, boolean enabled) {
        boolean changed = enabled ? disabledKeys.remove(key) : disabledKeys.add(key);
        if (changed) {
            notifyDataSetChanged();
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int pad = Math.round(8 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setGravity(Gravity.CENTER);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ByteDanceEntity.Beauty item = items.get(position);
        TextView text = (TextView) holder.itemView;
        boolean enabled = item.getKey() == null || !disabledKeys.contains(item.getKey());
        text.setText(item.getName());
        text.setEnabled(enabled);
        text.setTextColor(!enabled ? Color.GRAY : item == selected ? Color.rgb(0xE0, 0x3C, 0x6E) : Color.DKGRAY);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getKey() != null && disabledKeys.contains(item.getKey())) {
                    return;
                }
                setSelected(item);
                if (listener != null) {
                    listener.updateBeauty(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
