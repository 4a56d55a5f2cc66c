// Stand-in for the beauty panel UI library's beauty tab (not served): a horizontal list of the beauty items with a selection; whitening can be switched off.
package media.beauty.panel.ui.page.tab.item.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.bean.ByteDanceEntity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.BeautyPanelCallback;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beautypage.BeautyPanelView;

import effect.ui.panel.beauty.page.list.view.adapter.BeautyItemAdapter;

public class BeautyPage implements BeautyPanelView {
    public static final int TYPE_BEAUTY = 0;
    private static final String KEY_WHITEN = "whiten";

    private final RecyclerView recyclerView;
    private final BeautyItemAdapter adapter = new BeautyItemAdapter();
    private String selectedId;

    public BeautyPage(Context context) {
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    public void setTitle(String title) {
        this.selectedId = title;
    }

    public ByteDanceEntity.Beauty getSelectedBeauty() {
        return adapter.getSelected();
    }

    public void setWhitenEnabled(boolean enabled) {
        adapter.setKeyEnabled(KEY_WHITEN, enabled);
    }

    @Override
    public void bindEntity(ByteDanceEntity entity) {
        adapter.setItems(entity.getBeauty());
    }

    @Override
    public void updateEntity(ByteDanceEntity entity) {
        adapter.setItems(entity.getBeauty());
    }

    @Override
    public void clearSelection() {
        adapter.setSelected(null);
    }

    @Override
    public void setSelectedId(String id) {
        selectedId = id;
    }

    @Override
    public String getSelectedId() {
        return selectedId;
    }

    @Override
    public int getSelectedIndex() {
        return TYPE_BEAUTY;
    }

    @Override
    public void setListener(BeautyPanelCallback callback) {
        adapter.setListener(callback);
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public View getView() {
        return recyclerView;
    }
}
