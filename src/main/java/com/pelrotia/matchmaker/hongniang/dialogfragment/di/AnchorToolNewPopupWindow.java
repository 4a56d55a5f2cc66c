/*
 * A beauty panel dialog that adds three things to its base class. It shows only when a listener is
 * present. It rebuilds its pages whenever its state is marked updated. On dismiss it writes the
 * current beauty and filter updates to shared preferences. The expected order is setBeautyEngine,
 * then initBeautyPanel, then show.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.di;

import android.app.Activity;
import android.util.SparseArray;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.BeautyUpdateEntity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty.EffectReporterHolder;
import com.pelrotia.matchmaker.hongniang.utils.SharedPreferencesUtil;

import java.util.ArrayList;

public class AnchorToolNewPopupWindow extends BeautyPanelDialog {
    public AnchorToolNewPopupWindow(Activity activity) {
        super(activity);
        // The base class runs its own setup, and this constructor then calls initViews and
        // bindListeners.
        initViews();
        bindListeners();
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
    }

    @Override
    public void show() {
        // Without a listener, calling show does nothing.
        if (listenerRef != null) {
            super.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.hani_popup_anchor_beauty_new;
    }

    @Override
    public void markUpdated() {
        // Pages are rebuilt and rebound only after the base class has marked the update.
        super.markUpdated();
        initPages();
        rebindPages();
    }

    public void setBeautyEngine(BeautyEngine engine) {
        setBeautyListener(engine);
    }

    public void initBeautyPanel() {
        markUpdated();
    }

    public SparseArray<ArrayList<BeautyUpdateEntity>> getBeautyUpdates() {
        return updateList;
    }

    @Override
    public void dismiss() {
        // Both values are written before super.dismiss, while the context and the update list can
        // still be read.
        SharedPreferencesUtil.putAdString(getContext(), "MEDIA_ENGINE_BEAUTY", EffectReporterHolder.Companion.encodeBeauty(getBeautyUpdates()));
        SharedPreferencesUtil.putAdString(getContext(), "MEDIA_ENGINE_FILTER", EffectReporterHolder.Companion.encodeFilter(getBeautyUpdates()));
        super.dismiss();
    }
}
