/*
 * Bottom dialog that turns selections and slider moves on its panel pages into calls on a weakly
 * held BeautyEngine, while BeautyEffectStore holds the shared effect state the pages and this
 * class read and write. Page callbacks in beautyListenerImpl set up the two seek bars through
 * applyBeautyUi and applyFilterUi, then route the value through dispatchValueChange by page type:
 * 0 beauty, 1 makeup, 2 makeup style, 3 filter. Each apply step sends the value scaled by (1 -
 * decay) to the engine and records it in updateList through BeautyUpdateUtils. The constructor
 * inflates the subclass layout, but initViews must run before bindListeners, initPages and show,
 * because those dereference the views it looks up. On dismiss the current selections are reported
 * from updateList.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment.di;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talvetra.mmutil.toast.ToastBuilder;
import com.talvetra.mmutil.toast.ToastUtil;
import com.talvetra.momomediaext.filter.UiThreadHandler;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.BeautyUpdateEntity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.bean.ByteDanceEntity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.views.BeautyConfigTabLayout;
import com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.views.BeautySettingWithTipNewSeekBar;
import com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.views.BeautyTabView;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty.BeautyConstants;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty.BeautyEffectStore;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty.BeautyUpdateUtils;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beautypage.BeautyPageAdapter;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beautypage.BeautyPanelView;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beautypage.FilterPage;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beautypage.MakeupsPage;
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.matchmaker.view.NoScrollViewPager;
import media.beauty.panel.ui.page.tab.item.view.BeautyPage;
import media.beauty.panel.ui.page.tab.item.view.MakeupStylePage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Subclasses supply the layout through getLayoutId; the rest of the panel logic is shared here.
 */
public abstract class BeautyPanelDialog extends Dialog {

    public static final String STYLE_CONFIG_RED_ICON_KEY = "makeups_style_config_red_icon";
    public static final String CONFIG_RED_ICON_KEY = "makeups_config_red_icon";

    /**
     * Holds the main seek bar; it is shown or made invisible (not gone) by setBeautyPanelVisible,
     * so the row keeps its space.
     */
    protected ViewGroup adjustLayout;
    /**
     * Main slider; its page type decides which dispatchValueChange branch its progress reaches.
     */
    protected BeautySettingWithTipNewSeekBar beautySeekBar;
    protected TextView nickText;
    protected ImageView beautyClearImg;
    protected ImageView filterClearImg;
    protected ViewGroup beautyContent;
    /**
     * Second slider, shown only for a makeup style; its progress always goes to
     * applyMakeupStyleFilterValue, whatever page is active.
     */
    protected BeautySettingWithTipNewSeekBar filterSeekBar;
    protected TextView filterNickText;
    protected ViewGroup filterAdjustLayout;
    protected BeautyConfigTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    protected BeautyPageAdapter pagerAdapter;
    /**
     * Only the pages placed in this list become tabs; initPages adds the beauty and filter pages,
     * so tab positions are 0 and 1.
     */
    protected ArrayList<BeautyPanelView> pages;
    protected BeautyPage beautyPage;
    protected MakeupsPage makeupPage;
    protected MakeupStylePage makeupStylePage;
    protected FilterPage filterPage;
    /**
     * Single callback instance given to every page by rebindPages, so all page events funnel into
     * the methods below.
     */
    private final BeautyPanelCallback beautyListenerImpl;
    /**
     * Shows pendingToast once and clears it; show posts it and dismiss removes it if it is still
     * queued.
     */
    private Runnable toastRunnable;
    protected View gradientCoverView;

    /**
     * Non-empty text here is shown as a toast 200 ms after show.
     */
    protected String pendingToast = "";
    /**
     * Weak so the dialog does not keep the engine alive; every engine call first checks that the
     * reference and its target are non-null.
     */
    protected WeakReference<BeautyEngine> listenerRef;
    protected long showTime = 0;
    protected Activity activity;
    protected View contentView;

    /**
     * Keyed by page type 0 to 3; changes are recorded here and read back when the dialog is
     * dismissed.
     */
    protected SparseArray<ArrayList<BeautyUpdateEntity>> updateList;

    /**
     * getLayoutId is called from this constructor, before subclass fields are initialized, so an
     * override must not depend on subclass instance state.
     */
    public BeautyPanelDialog(Activity context) {
        super(context, R.style.AnchorToolDialog);
        updateList = new SparseArray<>();
        beautyListenerImpl = new BeautyPanelCallback() {
            @Override
            public void onReset() {
                // Passes false so no toast appears when a reset re-evaluates whether the makeup
                // page is locked.
                updateMakeupStyleState(false);
            }

            @Override
            public void updateBeauty(@NotNull ByteDanceEntity.Beauty beauty) {
                // Beauty entries always show the main slider, with the entity's own range.
                applyBeautyUi(0, beauty.getName(), beauty.getValue(), true, beauty.getMax(), beauty.getMin());
                // Passing true lets the filter branch also switch the filter; for beauty the flag
                // is ignored.
                dispatchValueChange(0, beauty.getValue(), true);
                hideMakeupPanels();
            }

            @Override
            public void selectMakeupStyle(@NotNull ByteDanceEntity.MakeupStyle.MakeupStyleEntity entity, boolean isAdd) {
                if (isAdd) {
                    // A style id of "MakeupStyle_None" means no style; the slider and the style's
                    // filter slider are then hidden.
                    boolean makeup = !TextUtils.equals(entity.getId(), "MakeupStyle_None");
                    applyBeautyUi(2, " 妆容 ", entity.getValue(), makeup, entity.getMax(), entity.getMin());
                    // Filter slider is shown only for a real style whose filter is not disabled;
                    // for example a style with isFilterDisable() true shows only the main slider.
                    applyFilterUi(2, entity.getName(), entity.getFilterValue(), makeup ? !entity.isFilterDisable() : false);
                    beautyClearImg.setVisibility(View.INVISIBLE);
                    filterClearImg.setVisibility(View.VISIBLE);
                    nickText.setVisibility(View.VISIBLE);
                    filterNickText.setVisibility(View.VISIBLE);
                }
                // Runs even when isAdd is false, so deselecting still reaches
                // applyMakeupStyleChange with the entity's value.
                dispatchValueChange(2, entity.getValue(), true);
            }

            @Override
            public void selectFilter(@NotNull ByteDanceEntity.Filter.FilterEntity entity, boolean isAdd) {
                if (isAdd) {
                    // The slider is hidden for the filter named "原画" and shown for any other
                    // filter name.
                    applyBeautyUi(3, entity.getName(), entity.getValue(), !TextUtils.equals(entity.getName(), "原画"), entity.getMax(), entity.getMin());
                    hideMakeupPanels();
                }
                dispatchValueChange(3, entity.getValue(), true);
            }

            @Override
            public void dismiss() {
                BeautyPanelDialog.this.dismiss();
            }

            @Override
            public void replaceMakeup(@NotNull ByteDanceEntity.Makeup entity, @NotNull ByteDanceEntity.Makeup selected) {
                // The label comes from the picked item but the value and range from the entity;
                // the slider shows only when the picked item has no sub-list.
                applyBeautyUi(1, selected.getName(), entity.getValue(), selected.getList() == null, entity.getMax(), entity.getMin());
                dispatchValueChange(1, entity.getValue(), true);
                hideMakeupPanels();
            }
        };

        this.toastRunnable = new Runnable() {
            public void run() {
                if (!TextUtils.isEmpty(pendingToast)) {
                    ToastUtil toast = ToastBuilder.create();
                    // Bottom-centred, lifted by 265 dp so it sits above the panel.
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dpToPx(265.0f));
                    toast.show(BeautyPanelDialog.this.pendingToast);
                    // Cleared after showing so a later show does not repeat the same toast.
                    BeautyPanelDialog.this.pendingToast = "";
                }
            }
        };
        activity = context;
        // Inflated with no parent, so the layout's root params are replaced by those
        // setContentView and initViews apply.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(contentView);
    }

    public abstract int getLayoutId();

    /**
     * Reads the filter page's current selection; the slider value itself comes from the caller.
     */
    private void applyFilterChange(int index, float value, boolean apply) {
        if (filterPage == null) {
            return;
        }
        ByteDanceEntity.Filter.FilterEntity selected = filterPage.getSelectedEntity();
        ByteDanceEntity.Filter filter = filterPage.getFilter();
        applyFilterEntity(index, value, selected, filter, apply);
    }

    public void setFilterPanelVisible(boolean visible) {
        filterAdjustLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides both sliders, then locks the makeup page while a real style is stored and unlocks it
     * otherwise. The lock is decided from BeautyEffectStore, not from the style page selection; a
     * toast is shown only when isAdd is true, which refreshPage passes on tab changes.
     */
    private void updateMakeupStyleState(Boolean isAdd) {
        hideMakeupPanels();
        setBeautyPanelVisible(false);
        if (makeupStylePage == null) {
            return;
        }

        // A null style, an empty id or "MakeupStyle_None" leaves the makeup page's selectable
        // state as it was, or unlocks it.
        if (BeautyEffectStore.INSTANCE.getEntity().getMakeupStyle() == null) {
            return;
        }
        ByteDanceEntity.MakeupStyle makeupStyle = BeautyEffectStore.INSTANCE.getEntity().getMakeupStyle();
        // An active makeup style locks the makeup page
        if (makeupStyle != null && !TextUtils.isEmpty(makeupStyle.getId())
                && !TextUtils.equals(makeupStyle.getId(), "MakeupStyle_None")) {
            if (isAdd) {
                ToastUtil.showToast("调整“美妆效果”需要先取消“风格妆”效果");
            }
            makeupPage.setSelectable(false);
            return;
        }
        makeupPage.setSelectable(true);
    }

    /**
     * Needs both a selected and a current makeup; only the selected one is null-checked.
     */
    private void applyMakeupChange(int index, float value) {
        if (makeupPage == null) {
            return;
        }
        ByteDanceEntity.Makeup selected = makeupPage.getSelectedMakeup();
        ByteDanceEntity.Makeup currentEntity = makeupPage.getCurrentMakeup();
        if (selected == null) {
            return;
        }
        applyMakeupEntity(index, value, selected, currentEntity);
    }

    private void applyMakeupStyleChange(int index, float value) {
        if (makeupStylePage == null) {
            return;
        }
        ByteDanceEntity.MakeupStyle.MakeupStyleEntity selected = makeupStylePage.getSelectedEntity();
        ByteDanceEntity.MakeupStyle style = makeupStylePage.getMakeupStyle();
        applyMakeupStyleEntity(index, value, selected, style);
    }

    /**
     * Rebinds the page to the stored entity each time, so it reflects changes made while it was
     * off screen. Selected index 0, 1 or 3 shows the reset button and any other index hides it;
     * index 1 re-checks the makeup lock and index 0 re-checks whether whitening is allowed.
     */
    private void refreshPage(int position, boolean isAdd) {
        BeautyPanelView page = pages.get(position);
        page.bindEntity(BeautyEffectStore.INSTANCE.getEntity());
        RelativeLayout resetBtn = tabLayout.getResetBtn();
        if (page.getSelectedIndex() == 0) {
            resetBtn.setVisibility(View.VISIBLE);
        } else if (page.getSelectedIndex() == 3) {
            resetBtn.setVisibility(View.VISIBLE);
        } else if (page.getSelectedIndex() == 1) {
            resetBtn.setVisibility(View.VISIBLE);
        } else {
            resetBtn.setVisibility(View.GONE);
        }
        if (page.getSelectedIndex() == 1) {
            updateMakeupStyleState(isAdd);
        } else if (page.getSelectedIndex() == 0) {
            updateBeautyEnabled();
        }
    }

    /**
     * Selecting a tab also clears its red dot; styleUnselectedTab does not restore it.
     */
    private void styleSelectedTab(BeautyTabView tabView) {
        tabView.setIndicatorVisible(true);
        tabView.getTextView().getPaint().setFakeBoldText(true);
        tabView.setTextColorValue(Color.parseColor("#323333"));
        tabView.setRedDotVisible(false);
    }

    private void styleUnselectedTab(BeautyTabView tabView) {
        tabView.setIndicatorVisible(false);
        tabView.getTextView().getPaint().setFakeBoldText(false);
        tabView.setTextColorValue(getContext().getResources().getColor(R.color.color_aaaaaa));
    }

    /**
     * Stores the value on the entity before sending, so the engine and the entity agree. Example:
     * value 0.8 with decay 0.25 sends 0.8 * 0.75 = 0.6. The record in updateList keeps the
     * unscaled 0.8.
     */
    private void applyBeautyChange(int index, float value, ByteDanceEntity.Beauty entity) {
        entity.setValue(value);
        if (listenerRef != null && listenerRef.get() != null) {
            if (!hasActiveMakeupStyle()) {
                listenerRef.get().updateValue(entity.getId(), entity.getKey(), entity.getValue() * (1 - entity.getDecay()));
            } else if (TextUtils.equals(entity.getKey(), "smooth")) {
                listenerRef.get().updateValue(entity.getId(), entity.getKey(), entity.getValue() * (1 - entity.getDecay()) * (1 * 1.0f));
            } else {
                listenerRef.get().updateValue(entity.getId(), entity.getKey(), entity.getValue() * (1 - entity.getDecay()));
            }
        }
        // Recorded even without an engine, so the report on dismiss still includes the change.
        BeautyUpdateUtils.INSTANCE.putEntityByType(updateList, index, entity.getId(), entity.getKey(), entity.getValue());
    }

    /**
     * With a null entity nothing is recorded. Engine calls are only made when makeupStylePage
     * exists; the record is written whenever filter is non-null.
     */
    private void applyFilterEntity(int index, float value, ByteDanceEntity.Filter.FilterEntity entity, ByteDanceEntity.Filter filter, boolean apply) {
        if (entity == null) {
            return;
        }
        if (filter != null) {
            // Copies the chosen entry into the filter group before the new value is set on the
            // entry.
            filter.changeData(entity);
            entity.setValue(value);
            if (makeupStylePage != null) {
                ByteDanceEntity.MakeupStyle.MakeupStyleEntity makeupStyleEntity = makeupStylePage.getSelectedEntity();
                // Picking a real filter cancels the active style's own filter unless that style
                // has its filter disabled or the pick is "原画".
                if (makeupStyleEntity == null) {
                } else if (makeupStyleEntity.isFilterDisable()) {
                } else if (TextUtils.equals("原画", entity.getName())) {
                } else {
                    makeupStylePage.cancelStyleFilter();
                }
                if (listenerRef != null) {
                    if (listenerRef.get() != null) {
                        // apply is true for selections from the page and false for slider drags,
                        // so dragging changes only the intensity. Example: value 0.5 with decay
                        // 0.2 sets intensity 0.4.
                        if (apply) {
                            listenerRef.get().setFilter(entity.getName());
                        }
                        listenerRef.get().setIntensity(value * (1 - entity.getDecay()));
                    }
                }
            }
            BeautyUpdateUtils.INSTANCE.putEntityByType(updateList, index, entity.getId(), entity.getKey(), entity.getValue());
        }
    }

    /**
     * Resets the plain filter to "原画" before sending the style's filter value, so only the style's
     * filter remains applied.
     */
    private void applyMakeupStyleValue(int index, ByteDanceEntity.MakeupStyle.MakeupStyleEntity entity) {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().setFilter("原画");
            listenerRef.get().updateMakeupStyleValue(entity.getId(), entity.getFilterKey(), entity.getFilterValue() * (1 - entity.getDecay()));
        }
        // Records the style's main key and value, not the filter value that was just changed.
        BeautyUpdateUtils.INSTANCE.putEntityByType(updateList, index, entity.getId(), entity.getKey(), entity.getValue());
    }

    /**
     * Copies the selection into the current makeup, then applies and records it; resetAll passes
     * the same object for both arguments.
     */
    private void applyMakeupEntity(int index, float value, ByteDanceEntity.Makeup selected, ByteDanceEntity.Makeup currentEntity) {
        currentEntity.changeData(selected);
        currentEntity.setValue(value);
        applyMakeupValue(currentEntity.getId(), currentEntity.getKey(), currentEntity.getValue(), currentEntity.getDecay());
        BeautyUpdateUtils.INSTANCE.putEntityByType(updateList, index, selected.getId(), selected.getKey(), currentEntity.getValue());
    }

    /**
     * A null selection or a null style group clears the stored style id. Picking
     * "MakeupStyle_None" removes the style and its filter from the engine, re-sends the individual
     * makeup values and restores whitening. Picking a real style resets the plain filter unless
     * the style disables it, and when the id differs from the stored one it removes individual
     * makeups and zeroes whitening before sending both style values.
     */
    private void applyMakeupStyleEntity(int index, float value, ByteDanceEntity.MakeupStyle.MakeupStyleEntity selected, ByteDanceEntity.MakeupStyle styleEntity) {
        if (selected == null) {
            BeautyEffectStore.INSTANCE.setMakeupStyleId("");
            return;
        }
        if (styleEntity != null) {
            if (TextUtils.equals(selected.getId(), "MakeupStyle_None")) {
                if (listenerRef != null) {
                    if (listenerRef.get() != null) {
                        listenerRef.get().removeMakeupStyle(styleEntity.getKey(), styleEntity.getFilterKey());
                    }
                }
                clearActiveMakeupValues();
                restoreWhiten();
                // The later write of selected.getId() replaces this empty id, so the store ends
                // with "MakeupStyle_None"; hasActiveMakeupStyle treats both as no style.
                BeautyEffectStore.INSTANCE.setMakeupStyleId("");
            } else {
                if (!selected.isFilterDisable()) {
                    filterPage.selectOriginal();
                }
                // Re-applying the same style only updates its values and keeps existing makeups
                // and whitening.
                if (!TextUtils.equals(selected.getId(), BeautyEffectStore.INSTANCE.getMakeupStyleId())) {
                    clearActiveMakeups();
                    resetWhiten();
                }
                selected.setValue(value);
                if (listenerRef != null) {
                    if (listenerRef.get() != null) {
                        listenerRef.get().updateMakeupStyleValue(selected.getId(), selected.getFilterKey(), selected.getFilterValue() * (1 - selected.getDecay()));
                        // Filter value and main value are sent under separate keys, each scaled by
                        // (1 - decay).
                        listenerRef.get().updateMakeupStyleValue(selected.getId(), selected.getKey(), selected.getValue() * (1 - selected.getDecay()));
                    }
                }
            }
            BeautyEffectStore.INSTANCE.setMakeupStyleId(selected.getId());
            // Copies the selection into the stored style group so BeautyEffectStore reflects it.
            styleEntity.changeData(selected);
            BeautyUpdateUtils.INSTANCE.putEntity(updateList, index, selected.getId(), selected.getKey(), selected.getValue(), selected.getFilterKey(), selected.getFilterValue());
        } else {
            BeautyEffectStore.INSTANCE.setMakeupStyleId("");
        }
    }

    /**
     * An empty id does nothing. Ids ending in "_none", compared in lower case with Locale.ROOT to
     * avoid locale-specific case rules, remove the makeup under key and hide the sliders. Any
     * other id sends value * (1 - decay).
     */
    private void applyMakeupValue(String id, String key, float value, float decay) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (id.toLowerCase(Locale.ROOT).endsWith("_none")) {
            if (listenerRef == null) {
                return;
            }
            if (listenerRef.get() == null) {
                return;
            }
            listenerRef.get().removeMakeup(key);
            hideMakeupPanels();
            setBeautyPanelVisible(false);
            return;
        }
        if (listenerRef == null) {
            return;
        }
        if (listenerRef.get() == null) {
            return;
        }
        listenerRef.get().updateMakeupValue(id, key, value * (1 - decay));
    }

    private void markDismissed() {
    }

    /**
     * Range, progress and page type are set before refreshSeekBar, so the redraw uses the new
     * values; the page type chosen here routes later drags.
     */
    private void applyBeautyUi(int pageType, String nick, float value, boolean showBeautyPanel, float max, float min) {
        nickText.setText(nick);
        setBeautyPanelVisible(showBeautyPanel);
        beautySeekBar.setRange(max, min);
        beautySeekBar.setProgress(value);
        beautySeekBar.setPageType(pageType);
        beautySeekBar.refreshSeekBar();
    }

    /**
     * Page types outside 0 to 3 are ignored.
     */
    private void dispatchValueChange(int index, float value, boolean apply) {
        switch (index) {
            case 0:
                applyBeautyValue(index, value);
                break;
            case 1:
                applyMakeupChange(index, value);
                break;
            case 2:
                applyMakeupStyleChange(index, value);
                break;
            case 3:
                applyFilterChange(index, value, apply);
                break;
        }
    }

    /**
     * title is not used here; filterNickText keeps its existing text.
     */
    private void applyFilterUi(int pageType, String title, float value, boolean enable) {
        setFilterPanelVisible(enable);
        filterSeekBar.setProgress(value);
        filterSeekBar.setPageType(pageType);
        filterSeekBar.refreshSeekBar();
    }

    /**
     * Stores the slider value as the selected style's filter value and sends it; without a
     * selected style nothing happens.
     */
    private void applyMakeupStyleFilterValue(int index, float seekBarProgress) {
        if (makeupStylePage == null) {
            return;
        }
        ByteDanceEntity.MakeupStyle.MakeupStyleEntity entity = makeupStylePage.getSelectedEntity();
        if (entity == null) {
            return;
        }
        entity.setFilterValue(seekBarProgress);
        applyMakeupStyleValue(index, entity);
    }

    /**
     * Pressing a clear image turns effects off in the engine and releasing or cancelling turns
     * them back on, giving a before and after comparison while held.
     */
    private void handleTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (listenerRef == null) {
                return;
            }
            if (listenerRef.get() == null) {
                return;
            }
            listenerRef.get().setBeautyEnabled(false);
            return;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (listenerRef == null) {
                return;
            }
            if (listenerRef.get() == null) {
                return;
            }
            listenerRef.get().setBeautyEnabled(true);
        }
    }

    /**
     * Leaves only the main clear image visible; selectMakeupStyle re-shows the rest for styles.
     */
    private void hideMakeupPanels() {
        filterAdjustLayout.setVisibility(View.GONE);
        beautyClearImg.setVisibility(View.VISIBLE);
        nickText.setVisibility(View.GONE);
        filterNickText.setVisibility(View.GONE);
        filterClearImg.setVisibility(View.GONE);
    }

    /**
     * The style page's selection wins over the store. Example: the page has "MakeupStyle_None"
     * selected while the store holds a real id, which gives false. With no page selection, a null
     * entity, null style or empty id also gives false.
     */
    private boolean hasActiveMakeupStyle() {
        // Prefer the page's selection, otherwise fall back to the stored effect state
        if (makeupStylePage != null && makeupStylePage.getSelectedEntity() != null) {
            return !TextUtils.equals(makeupStylePage.getSelectedEntity().getId(), "MakeupStyle_None");
        }
        ByteDanceEntity s = BeautyEffectStore.INSTANCE.getEntity();
        if (s == null) {
            return false;
        }
        if (s.getMakeupStyle() == null) {
            return false;
        }
        String id = s.getMakeupStyle().getId();
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return !TextUtils.equals(id, "MakeupStyle_None");
    }

    /**
     * While a real style is active, adjusting the entry keyed "whiten" hides the slider and
     * changes nothing; other keys apply normally.
     */
    private void applyBeautyValue(int index, float value) {
        if (beautyPage == null) {
            return;
        }
        ByteDanceEntity.Beauty entity = beautyPage.getSelectedBeauty();
        if (entity == null) {
            return;
        }
        boolean whitenVisible = false;
        if (!hasActiveMakeupStyle()) {
        } else if (TextUtils.equals(entity.getKey(), "whiten")) {
            whitenVisible = true;
        }
        if (whitenVisible) {
            setBeautyPanelVisible(false);
            return;
        }
        applyBeautyChange(index, value, entity);
    }

    private void updateBeautyEnabled() {
        // Whitening is enabled on the beauty page only when no style is active, matching the block
        // in applyBeautyValue.
        beautyPage.setWhitenEnabled(!hasActiveMakeupStyle());
    }

    /**
     * Attaches the shared callback and pushes the stored entity to every page; resetAll calls it
     * so pages show restored defaults.
     */
    public void rebindPages() {
        for (int i = 0; i < pages.size(); i++) {
            BeautyPanelView page = pages.get(i);
            page.setListener(beautyListenerImpl);
            page.updateEntity(BeautyEffectStore.INSTANCE.getEntity());
        }
    }

    /**
     * Sends 0 for the first "whiten" entry and stops; the stored value stays, so restoreWhiten can
     * send it again later. Null entries are skipped.
     */
    public void resetWhiten() {
        ByteDanceEntity s = BeautyEffectStore.INSTANCE.getEntity();
        if (s.getBeauty() == null) {
            return;
        }
        for (Iterator iterator = s.getBeauty().iterator(); iterator.hasNext(); ) {
            ByteDanceEntity.Beauty e = (ByteDanceEntity.Beauty) iterator.next();
            if (e == null) {
            } else if (TextUtils.equals(e.getKey(), "whiten")) {
                if (listenerRef == null) {
                    return;
                }
                if (listenerRef.get() == null) {
                    return;
                }
                listenerRef.get().updateValue(e.getId(), e.getKey(), 0.0f);
                return;
            }
        }
    }

    /**
     * Restores defaults in order: beauty, makeup, the active style, then filters. Entries already
     * equal to their default (exact float compare) are skipped, so only changed ones reach the
     * engine and updateList.
     */
    public void resetAll() {
        if (BeautyEffectStore.INSTANCE.getEntity() == null) {
            return;
        }
        if (BeautyEffectStore.INSTANCE.getEntity().getBeauty() == null) {
        } else {
            for (Iterator iterator = BeautyEffectStore.INSTANCE.getEntity().getBeauty().iterator(); iterator.hasNext(); ) {
                ByteDanceEntity.Beauty e = (ByteDanceEntity.Beauty) iterator.next();
                if (e.getValue() == e.getDefaultValue()) {
                } else {
                    applyBeautyChange(0, e.getDefaultValue(), e);
                }
            }
        }

        if (BeautyEffectStore.INSTANCE.getEntity().getMakeup() == null) {
        } else {
            for (Iterator iterator = BeautyEffectStore.INSTANCE.getEntity().getMakeup().iterator(); iterator.hasNext(); ) {
                ByteDanceEntity.Makeup e = (ByteDanceEntity.Makeup) iterator.next();
                if (e.getValue() == e.getDefaultValue()) {
                } else {
                    // The entity is both selection and target, so changeData copies it onto itself
                    // before the default is set.
                    applyMakeupEntity(1, e.getDefaultValue(), e, e);
                }
            }
        }
        ByteDanceEntity.MakeupStyle m = BeautyEffectStore.INSTANCE.getEntity().getMakeupStyle();

        if (!BeautyEffectStore.INSTANCE.isMakeupStyleApplied()) {
        } else if (m == null) {
        } else {
            // Instead of removing the style, this strips internal makeup labels, the style key and
            // its filter key, then re-sends the selected style's values, so the style stays
            // applied on its own values.
            ByteDanceEntity.MakeupStyle.MakeupStyleEntity e = makeupStylePage.getSelectedEntity();
            if (listenerRef == null) {
            } else if (listenerRef.get() == null) {
            } else if (e == null) {
            } else {
                for (String s : BeautyConstants.INSTANCE.getInternalMakeupLabels()) {
                    listenerRef.get().removeMakeup(s);
                }
                listenerRef.get().removeMakeup(m.getKey());
                listenerRef.get().removeMakeup(m.getFilterKey());
                listenerRef.get().updateMakeupStyleValue(e.getId(), e.getFilterKey(), e.getFilterValue() * (1 - e.getDecay()));
                listenerRef.get().updateMakeupStyleValue(e.getId(), e.getKey(), e.getValue() * (1 - e.getDecay()));
            }
        }

        ByteDanceEntity.Filter f = BeautyEffectStore.INSTANCE.getEntity().getFilter();
        if (f == null) {
        } else {
            // Filters are only reset in the entity and recorded; no engine call is made here.
            for (Iterator iterator = f.getList().iterator(); iterator.hasNext(); ) {
                ByteDanceEntity.Filter.FilterEntity e = (ByteDanceEntity.Filter.FilterEntity) iterator.next();
                if (e.getValue() == e.getDefaultValue()) {
                } else {
                    e.setValue(e.getDefaultValue());
                    BeautyUpdateUtils.INSTANCE.putEntityByType(updateList, 3, e.getId(), e.getKey(), e.getValue());
                }
            }
        }
        // Pages are refreshed only after initViews and initPages have run; isAdd false keeps the
        // lock toast from appearing.
        if (viewPager == null || pages == null) {
        } else {
            rebindPages();
            refreshPage(viewPager.getCurrentItem(), false);
        }
        markUpdated();
    }

    /**
     * Removes from the engine every makeup whose value is above 0 but leaves the stored values, so
     * clearActiveMakeupValues can restore them. A missing engine ends the whole loop at the first
     * such makeup.
     */
    public void clearActiveMakeups() {
        ByteDanceEntity e = BeautyEffectStore.INSTANCE.getEntity();
        if (e.getMakeup() == null) {
        } else {

            for (Iterator iterator = e.getMakeup().iterator(); iterator.hasNext(); ) {
                ByteDanceEntity.Makeup m = (ByteDanceEntity.Makeup) iterator.next();
                if (m == null) {
                } else if (!(m.getValue() > 0.0f)) {
                } else {
                    if (listenerRef == null) {
                        return;
                    }
                    if (listenerRef.get() == null) {
                        return;
                    }
                    listenerRef.get().removeMakeup(m.getKey());
                }
            }
        }
    }

    public void markUpdated() {
    }

    /**
     * Re-sends each makeup with value above 0 through applyMakeupValue; an id ending in "_none"
     * removes its key and hides the sliders instead.
     */
    public void clearActiveMakeupValues() {
        ByteDanceEntity e = BeautyEffectStore.INSTANCE.getEntity();
        if (e.getMakeup() == null) {
        } else {
            for (Iterator iterator = e.getMakeup().iterator(); iterator.hasNext(); ) {
                ByteDanceEntity.Makeup m = (ByteDanceEntity.Makeup) iterator.next();
                if (m == null) {
                } else if (!(m.getValue() > 0.0f)) {
                } else {
                    if (listenerRef == null) {
                        return;
                    }
                    if (listenerRef.get() == null) {
                        return;
                    }
                    applyMakeupValue(m.getId(), m.getKey(), m.getValue(), m.getDecay());
                }
            }
        }
    }

    /**
     * Sends the stored whiten value scaled by (1 - decay), as applyBeautyChange does.
     */
    public void restoreWhiten() {
        // Only the first "whiten" entry is sent; later ones are not reached.
        ByteDanceEntity s = BeautyEffectStore.INSTANCE.getEntity();
        if (s.getBeauty() == null) {
        } else {
            for (Iterator iterator = s.getBeauty().iterator(); iterator.hasNext(); ) {
                ByteDanceEntity.Beauty e = (ByteDanceEntity.Beauty) iterator.next();
                if (e == null) {
                } else if (TextUtils.equals(e.getKey(), "whiten")) {
                    if (listenerRef == null) {
                        return;
                    }
                    if (listenerRef.get() == null) {
                        return;
                    }
                    listenerRef.get().updateValue(e.getId(), e.getKey(), e.getValue() * (1 - e.getDecay()));
                    return;
                }
            }
        }

    }

    /**
     * For each page with a selection, flags that selection in updateList under its page type (0 to
     * 3); pages without a selection are skipped.
     */
    protected void reportAllEffects() {
        if (beautyPage == null) {
        } else {
            ByteDanceEntity.Beauty e = beautyPage.getSelectedBeauty();
            if (e == null) {
            } else {
                BeautyUpdateUtils.INSTANCE.enableFilter(updateList, 0, e.getId(), e.getKey());
            }
        }
        if (makeupPage == null) {
        } else {
            ByteDanceEntity.Makeup m = makeupPage.getSelectedMakeup();
            if (m == null) {
            } else {
                BeautyUpdateUtils.INSTANCE.enableFilter(updateList, 1, m.getId(), m.getKey());
            }
        }
        if (makeupStylePage == null) {
        } else {
            ByteDanceEntity.MakeupStyle.MakeupStyleEntity m = makeupStylePage.getSelectedEntity();
            if (m == null) {
            } else {
                BeautyUpdateUtils.INSTANCE.enableFilter(updateList, 2, m.getId(), m.getKey());
            }
        }
        if (filterPage == null) {
        } else {
            ByteDanceEntity.Filter.FilterEntity f = filterPage.getSelectedEntity();
            if (f == null) {
            } else {
                BeautyUpdateUtils.INSTANCE.enableFilter(updateList, 3, f.getId(), f.getKey());
            }
        }
    }

    /**
     * A null listener clears the reference, so later engine calls are skipped.
     */
    public void setBeautyListener(BeautyEngine listener) {
        if (listener != null) {
            listenerRef = new WeakReference<>(listener);
        } else {
            listenerRef = null;
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the dialog height steady when the slider hides.
     */
    public void setBeautyPanelVisible(boolean visible) {
        adjustLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void dismiss() {
        if (makeupPage == null) {
        } else {
            // Closes the makeup page's own overlay before the dialog window goes.
            makeupPage.hideIfShowing();
        }
        super.dismiss();
        if (TextUtils.isEmpty(pendingToast)) {
        } else {
            // pendingToast is not cleared, so the next show posts the same toast again.
            UiThreadHandler.removeCallbacks(toastRunnable);
        }
        // Runs on every dismiss, including the one from the reset dialog's negative button.
        reportAllEffects();
        markDismissed();
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void show() {
        super.show();
        // Records the time the panel was last shown.
        showTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(pendingToast)) {
        } else {
            UiThreadHandler.postDelayed(toastRunnable, 200L);
        }
        // Redraws both sliders now that the window is attached and has its size.
        beautySeekBar.refreshSeekBar();
        filterSeekBar.refreshSeekBar();
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public void bindListeners() {

        // Slider drags pass apply=false, so on the filter page they change intensity but not the
        // chosen filter.
        beautySeekBar.setListener(new BeautySettingWithTipNewSeekBar.OnTipProgressChangeListener() {
            public void onTipProgressChanged(BeautySettingWithTipNewSeekBar bar, float progress) {
                dispatchValueChange(bar.getPageType(), progress, false);
            }
        });
        filterSeekBar.setListener(new BeautySettingWithTipNewSeekBar.OnTipProgressChangeListener() {
            public void onTipProgressChanged(BeautySettingWithTipNewSeekBar bar, float progress) {
                applyMakeupStyleFilterValue(bar.getPageType(), progress);
            }
        });

        beautyClearImg.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                handleTouch(event);
                // Returning true consumes the whole gesture so UP and CANCEL arrive after DOWN.
                return true;
            }
        });
        filterClearImg.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                handleTouch(event);
                return true;
            }
        });
        tabLayout.getResetBtn().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Confirming resets everything; declining closes the whole panel, not only the
                // prompt.
                AlertUtil.showConfirmDialog(getActivity(), "提醒", "确认将所有参数恢复默认吗?", new AlertUtil.DialogListener() {
                    public void positiveClick() {
                        resetAll();
                    }

                    public void negativeClick() {
                        BeautyPanelDialog.this.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Runs only once; later calls return while pages is non-null. Needs viewPager, tabLayout,
     * beautySeekBar and beautyContent from initViews.
     */
    protected void initPages() {
        if (pages != null) {
        } else {
            pages = new ArrayList();
            beautyPage = new BeautyPage(activity);
            beautyPage.setTitle("美颜");
            pages.add(beautyPage);

            // Makeup and makeup style pages are created but not added as tabs
            makeupPage = new MakeupsPage(activity, beautyContent);
            makeupPage.setTitle("美妆");

            makeupStylePage = new MakeupStylePage(activity);
            makeupStylePage.setTitle("风格妆");

            filterPage = new FilterPage(activity);
            filterPage.setTitle("滤镜");
            pages.add(filterPage);

            pagerAdapter = new BeautyPageAdapter(activity, pages);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);

            beautySeekBar.setPageType(pages.get(0).getSelectedIndex());
            // Replaces tabs made by setupWithViewPager with custom views; each page's selection is
            // cleared before its tab is added.
            tabLayout.removeAllTabs();
            for (int i = 0; i < pages.size(); i++) {
                BeautyPanelView p = pages.get(i);
                p.clearSelection();
                tabLayout.addTab(pagerAdapter.createTabView(i));
            }

            BeautyTabView firstTab = (BeautyTabView) tabLayout.getTabAt(0);
            if (firstTab == null) {
            } else {
                styleSelectedTab(firstTab);
                viewPager.setCurrentItem(0);
                refreshPage(0, false);
            }
            // Keeps every page alive so selections survive switching tabs.
            viewPager.setOffscreenPageLimit(pages.size());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                // Styles each tab and refreshes only the selected page with isAdd true, so
                // entering a locked makeup page can show the toast.
                public void onPageSelected(int position) {
                    for (int i = 0; i < pages.size(); i++) {
                        BeautyTabView tabView = (BeautyTabView) tabLayout.getTabAt(i);
                        if (tabView == null) {
                        } else {
                            if (i == position) {
                                styleSelectedTab(tabView);
                                refreshPage(position, true);
                                BeautyPanelView totalPage = pages.get(position);
                            } else {
                                styleUnselectedTab(tabView);
                            }
                        }
                    }
                }

                public void onPageScrollStateChanged(int state) {
                }
            });
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Sizes the window full width and content high, anchored to the bottom with a slide animation,
     * and looks up every view the other methods use. Must run before bindListeners, initPages or
     * show.
     */
    public void initViews() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Adds hardware acceleration while keeping the existing window flags.
        params.flags = params.flags | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;

        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.LiveSlideNormalAnimation);
        setCanceledOnTouchOutside(true);
        adjustLayout = findViewById(R.id.lookup_beauty_adjust_layout);

        beautySeekBar = findViewById(R.id.lookup_beauty_seek_bar);

        nickText = findViewById(R.id.beauty_nick_tv);
        beautyClearImg = findViewById(R.id.beauty_clear_img);
        filterClearImg = findViewById(R.id.filter_clear_img);
        beautyContent = findViewById(R.id.beauty_content);

        // Each seek bar is styled once, right after it is looked up.
        beautySeekBar.styleViews();
        filterAdjustLayout = findViewById(R.id.lookup_filter_adjust_layout);

        filterSeekBar = findViewById(R.id.lookup_filter_seek_bar);
        filterNickText = findViewById(R.id.lookup_filter_nick_tv);
        filterSeekBar.styleViews();

        tabLayout = findViewById(R.id.beauty_tab_layout_new);
        viewPager = findViewById(R.id.viewpager);
        gradientCoverView = findViewById(R.id.beauty_gradient_cover_view);
    }
}
