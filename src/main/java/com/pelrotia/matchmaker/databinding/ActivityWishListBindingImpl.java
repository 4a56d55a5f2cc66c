/*
 * Wires the wish-list screen's three clickable views to a WishListActionListener. Each view gets a
 * ClickDispatcher with its own source id, and handleClick routes by that id to onWishDialogClick,
 * onBackClick or onGuideClick. Nothing happens when no handler is set. Listeners are attached only
 * when the full-invalidate bit 0x2 is set; setHandler sets 0x1, which executeBindings never
 * checks, because handleClick reads mHandler at click time. Each method marks entries in a JaCoCo
 * probe array.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrotia.matchmaker.callback.ClickDispatcher;
import com.pelrotia.matchmaker.hongniang.activity.loveroom.WishListActivity;
import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ActivityWishListBindingImpl extends ActivityWishListBinding implements ClickDispatcher.ClickHandler {

    private static transient boolean[] $jacocoData;

    /**
     * Null because the layout has no included sub-layouts.
     */
    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        boolean[] jacocoInit = $jacocoInit();
        // Fixes slot 4 for rv_wish_list, 5 for view_title and 6 for tv_title; view_title's id
        // comes from the matchmaker R class, the others from the xinpei one.
        includes = null;
        jacocoInit[53] = true;
        viewIdMap = new SparseIntArray();
        jacocoInit[54] = true;
        viewIdMap.put(R.id.rv_wish_list, 4);
        jacocoInit[55] = true;
        viewIdMap.put(com.pelrotia.matchmaker.R.id.view_title, 5);
        jacocoInit[56] = true;
        viewIdMap.put(R.id.tv_title, 6);
        jacocoInit[57] = true;
    }

    /**
     * Source id 1, set on tvWishDialog; handleClick routes it to onWishDialogClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Source id 3, set on deleteButton; handleClick routes it to onGuideClick.
     */
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Source id 2, set on backButton; handleClick routes it to onBackClick.
     */
    @Nullable
    private final View.OnClickListener mCallback2;

    // dirty flag
    private long mDirtyFlags = -1;

    public ActivityWishListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    View root) {
        // 7 slots: 0 to 3 for the root and the three clickable views, 4 to 6 from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
        $jacocoInit()[0] = true;
    }

    private ActivityWishListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; the superclass stores every view, so the code below reaches them
        // through inherited fields such as backButton.
        super(bindingComponent, root, 0
        // backButton
                , (android.widget.ImageView) bindings[2]
        // deleteButton
                , (android.widget.ImageView) bindings[3]
        // rootLayout
                , (android.widget.RelativeLayout) bindings[0]
        // wishRecyclerView
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        // tvWishDialog
                , (android.widget.TextView) bindings[1]
        // tvTitle
                , (android.widget.TextView) bindings[6]
        // viewTitle
                , (android.view.View) bindings[5]
        );
        $jacocoInit()[1] = true;
        // Clears the tags mapBindings used on the four directly bound views; the views from
        // viewIdMap have no such tags.
        this.backButton.setTag(null);
        $jacocoInit()[2] = true;
        this.deleteButton.setTag(null);
        $jacocoInit()[3] = true;
        this.rootLayout.setTag(null);
        $jacocoInit()[4] = true;
        this.tvWishDialog.setTag(null);
        $jacocoInit()[5] = true;
        setRootTag(root);
        $jacocoInit()[6] = true;
        // listeners
        mCallback3 = new com.pelrotia.matchmaker.callback.ClickDispatcher(this, 3);
        $jacocoInit()[7] = true;
        mCallback1 = new com.pelrotia.matchmaker.callback.ClickDispatcher(this, 1);
        $jacocoInit()[8] = true;
        mCallback2 = new com.pelrotia.matchmaker.callback.ClickDispatcher(this, 2);
        $jacocoInit()[9] = true;
        // Sets bit 0x2 so the first executeBindings attaches all three listeners.
        invalidateAll();
        $jacocoInit()[10] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            $jacocoInit[11] = true;
            // 0x2 is the only bit executeBindings acts on.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
        $jacocoInit[13] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized (this) {
            $jacocoInit[14] = true;
            // Also true after setHandler alone, because it sets 0x1 even though that bit triggers
            // no view work.
            if (mDirtyFlags != 0) {
                $jacocoInit[16] = true;
                return true;
            }
            $jacocoInit[15] = true;
        }
        $jacocoInit[18] = true;
        return false;
    }

    @Override
    public void setHandler(@Nullable WishListActivity.WishListActionListener Handler) {
        boolean[] $jacocoInit = $jacocoInit();
        // The new handler takes effect at the next click, since handleClick reads mHandler then;
        // notifyPropertyChanged(3) uses the same id that setVariable accepts.
        this.mHandler = Handler;
        synchronized (this) {
            $jacocoInit[23] = true;
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        $jacocoInit[25] = true;
        super.requestRebind();
        $jacocoInit[26] = true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean[] $jacocoInit = $jacocoInit();
        boolean handled = true;
        // 3 is the handler variable's id; any other id returns false without storing anything.
        if (3 == variableId) {
            $jacocoInit[19] = true;
            setHandler((com.pelrotia.matchmaker.hongniang.activity.loveroom.WishListActivity.WishListActionListener) variable);
            $jacocoInit[20] = true;
        } else {
            handled = false;
            $jacocoInit[21] = true;
        }
        $jacocoInit[22] = true;
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[27] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean[] $jacocoInit = $jacocoInit();
        // Flags are snapshotted and cleared under the lock so a concurrent setHandler leaves its
        // bit for the next pass.
        synchronized (this) {
            $jacocoInit[28] = true;
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidate, because the dispatchers are fixed
        // objects and do not depend on the handler.
        if ((dirtyFlags & 0x2L) != 0) {
            $jacocoInit[31] = true;

            this.backButton.setOnClickListener(mCallback2);
            $jacocoInit[32] = true;
            this.deleteButton.setOnClickListener(mCallback3);
            $jacocoInit[33] = true;
            this.tvWishDialog.setOnClickListener(mCallback1);
            $jacocoInit[34] = true;
        } else {
            $jacocoInit[30] = true;
        }
        $jacocoInit[35] = true;
    }

    // Listener Stub Implementations
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // mHandler is read once into a local so every case uses the same handler even if
        // setHandler runs during the click.
        boolean[] $jacocoInit = $jacocoInit();
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.pelrotia.matchmaker.hongniang.activity.loveroom.WishListActivity.WishListActionListener handler = mHandler;



        // Routing: 1 (tvWishDialog) calls onWishDialogClick, 2 (backButton) calls onBackClick and
        // 3 (deleteButton) calls onGuideClick. For example, a tap on deleteButton arrives as
        // sourceId 3.
        switch(sourceId) {
            case 1:
            {
                // handler != null
                if ((handler) != (null)) {
                    $jacocoInit[42] = true;
                    handlerJavaLangObjectNull = true;
                } else {
                    $jacocoInit[43] = true;
                }
                // handler callback null check
                if (handlerJavaLangObjectNull) {

                    $jacocoInit[45] = true;

                    handler.onWishDialogClick();
                    $jacocoInit[46] = true;
                } else {
                    $jacocoInit[44] = true;
                }
                break;
            }
            case 3:
            {
                // handler != null
                if ((handler) != (null)) {
                    $jacocoInit[37] = true;
                    handlerJavaLangObjectNull = true;
                } else {
                    $jacocoInit[38] = true;
                }
                // handler callback null check
                if (handlerJavaLangObjectNull) {

                    $jacocoInit[40] = true;

                    handler.onGuideClick();
                    $jacocoInit[41] = true;
                } else {
                    $jacocoInit[39] = true;
                }
                break;
            }
            case 2:
            {
                // handler != null
                if ((handler) != (null)) {
                    $jacocoInit[47] = true;
                    handlerJavaLangObjectNull = true;
                } else {
                    $jacocoInit[48] = true;
                }
                // handler callback null check
                if (handlerJavaLangObjectNull) {

                    $jacocoInit[50] = true;

                    handler.onBackClick();
                    $jacocoInit[51] = true;
                } else {
                    $jacocoInit[49] = true;
                }
                break;
            }
            default:
                // Ids other than 1 to 3 do nothing; only those three dispatchers are created.
                $jacocoInit[36] = true;
                break;
        }
        $jacocoInit[52] = true;
    }

    /* jacoco data */ private static boolean[] $jacocoInit() {
        // Loads the 58-entry probe array on first use and caches it in $jacocoData.
        boolean[] cached = $jacocoData;
        if (cached != null) {
            return cached;
        }
        boolean[] Probes = Offline.getProbes(1836524020173477915L, "com/pelrotia/matchmaker/databinding/ActivityWishListBindingImpl", 58);
        $jacocoData = Probes;
        return Probes;
    }
}
