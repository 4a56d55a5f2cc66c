/*
 * Binds the family ranking screen to a FamilyRankViewModel and keeps one thing in sync: whether
 * the banner card is visible. executeBindings registers the model's banner LiveData as local field
 * 0. When that LiveData emits, onFieldChange passes the change to onChangeBannerData, which sets
 * dirty bit 1 so the framework schedules another executeBindings. setViewModel sets bit 2 and
 * invalidateAll sets bit 4, so any bit in mask 7 means the banner may have changed;
 * executeBindings then adds internal bits 8, 16, 32 and 64 to choose which lookups to run.
 * dirtyFlags is shared across these methods and guarded by synchronized(this).
 */
package com.pelrotia.matchmaker.family.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.pelrotia.matchmaker.binding.adapter.ViewAdapterKt;
import com.pelrotia.matchmaker.bean.BannerBean;
import com.pelrotia.matchmaker.bean.ChargeBannerBean;
import com.pelrotia.matchmaker.family.BindingIds;
import com.pelrotia.matchmaker.family.R;
import com.pelrotia.matchmaker.hongniang.activity.family.FamilyRankViewModel;
import com.pelrotia.matchmaker.hongniang.view.roundedimageview.RoundedImageView;
import com.pelrotia.matchmaker.view.banner.Banner;

import java.util.List;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class ActivityFamilyRankBindingImpl extends ActivityFamilyRankBinding {
    /**
     * Coverage flags fetched once by getProbes and cached; each code path marks its own index.
     */
    private static transient boolean[] probes;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 4.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        boolean[] b = getProbes();
        includedLayouts = null;
        b[73] = true;
        // Fifteen views are found by id and placed in slots 2 to 16; slot 0 is the root and slot
        // 1, the card, is found without an entry here.
        viewIds = new SparseIntArray();
        b[74] = true;
        viewIds.put(R.id.toolbar_famliy, 2);
        b[75] = true;
        viewIds.put(R.id.iv_back, 3);
        b[76] = true;
        viewIds.put(R.id.iv_create_family, 4);
        b[77] = true;
        viewIds.put(R.id.iv_family_rank, 5);
        b[78] = true;
        viewIds.put(R.id.app_bar, 6);
        b[79] = true;
        viewIds.put(R.id.ll_root_view, 7);
        b[80] = true;
        viewIds.put(R.id.root_my_family, 8);
        b[81] = true;
        viewIds.put(R.id.iv_family_avatar, 9);
        b[82] = true;
        viewIds.put(R.id.tv_family_name, 10);
        b[83] = true;
        viewIds.put(R.id.iv_level_icon, 11);
        b[84] = true;
        viewIds.put(R.id.tv_family_day_rank, 12);
        b[85] = true;
        viewIds.put(R.id.tv_family_week_rank, 13);
        b[86] = true;
        viewIds.put(R.id.iv_recommend_family, 14);
        b[87] = true;
        viewIds.put(R.id.family_rank_banner, 15);
        b[88] = true;
        viewIds.put(R.id.container, 16);
        b[89] = true;
    }

    public ActivityFamilyRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover indices 0 through 16 used in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewIds));
        getProbes()[0] = true;
    }

    private boolean onChangeBannerData(MutableLiveData<ChargeBannerBean> bannerInfo, int fieldId) {
        boolean[] b = getProbes();
        // Only a whole-value change marks bit 1 and returns true to request a rebind; any other
        // field id is ignored.
        if (fieldId == BindingIds.ALL) {
            synchronized (this) {
                b[24] = true;
                this.dirtyFlags |= 1;
            }
            b[26] = true;
            return true;
        }
        b[27] = true;
        return false;
    }

    // Hides the banner card when there is no banner data or its configuration list is empty
    @Override
    protected void executeBindings() {
        boolean[] b = getProbes();
        long dirtyFlags2;
        // Snapshots and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and leads to another pass.
        synchronized (this) {
            b[28] = true;
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FamilyRankViewModel viewModel = this.viewModel;
        List<BannerBean> bannerConf = null;
        boolean bannerGone = false;
        ChargeBannerBean bannerData;
        boolean bannerDataNull;
        // With none of bits 1, 2 or 4 set, nothing feeding the banner changed, so the LiveData is
        // neither re-read nor re-registered.
        if ((dirtyFlags2 & 7) == 0) {
            b[30] = true;
            bannerData = null;
            bannerDataNull = false;
        } else {
            LiveData<ChargeBannerBean> viewModelBannerInfo;
            if (viewModel == null) {
                b[31] = true;
                viewModelBannerInfo = null;
            } else {
                b[32] = true;
                viewModelBannerInfo = viewModel.getBannerInfo();
                b[33] = true;
            }
            // Observes the current model's banner LiveData under local field 0, the id
            // onFieldChange checks; a null model passes null here.
            updateLiveDataRegistration(0, viewModelBannerInfo);
            if (viewModelBannerInfo == null) {
                b[34] = true;
                bannerData = null;
            } else {
                b[35] = true;
                bannerData = viewModelBannerInfo.getValue();
                b[36] = true;
            }
            if (bannerData == null) {
                b[37] = true;
                bannerDataNull = true;
            } else {
                b[38] = true;
                bannerDataNull = false;
            }
            if ((dirtyFlags2 & 7) == 0) {
                b[39] = true;
            } else if (bannerDataNull) {
                dirtyFlags2 |= 16;
                b[40] = true;
            } else {
                dirtyFlags2 |= 8;
                b[41] = true;
            }
        }
        boolean bannerConfMissing;
        // bannerConfMissing is computed from the list only when the data is non-null.
        if ((dirtyFlags2 & 8) == 0) {
            b[42] = true;
            bannerConfMissing = false;
        } else {
            if (bannerData == null) {
                b[43] = true;
            } else {
                b[44] = true;
                bannerConf = bannerData.getBannerConf();
                b[45] = true;
            }
            if (bannerConf == null) {
                b[46] = true;
                bannerConfMissing = true;
            } else {
                b[47] = true;
                bannerConfMissing = false;
            }
            b[48] = true;
        }
        if ((dirtyFlags2 & 7) == 0) {
            b[49] = true;
            bannerConfMissing = false;
        } else {
            // Null data counts as a missing list, so it hides the banner without calling
            // getBannerConf.
            if (bannerDataNull) {
                b[50] = true;
                bannerConfMissing = true;
            } else {
                b[51] = true;
            }
            if ((dirtyFlags2 & 7) == 0) {
                b[52] = true;
            } else if (bannerConfMissing) {
                dirtyFlags2 |= 64;
                b[53] = true;
            } else {
                dirtyFlags2 |= 32;
                b[54] = true;
            }
        }
        boolean bannerConfEmpty;
        if ((dirtyFlags2 & 32) == 0) {
            b[55] = true;
            bannerConfEmpty = false;
        } else {
            if (bannerData == null) {
                b[56] = true;
            } else {
                b[57] = true;
                bannerConf = bannerData.getBannerConf();
                b[58] = true;
            }
            int bannerConfSize;
            // A null list is treated as size 0, so it is reported as empty.
            if (bannerConf == null) {
                b[59] = true;
                bannerConfSize = 0;
            } else {
                b[60] = true;
                bannerConfSize = bannerConf.size();
                b[61] = true;
            }
            if (bannerConfSize == 0) {
                b[62] = true;
                bannerConfEmpty = true;
            } else {
                b[63] = true;
                bannerConfEmpty = false;
            }
            b[64] = true;
        }
        if ((dirtyFlags2 & 7) == 0) {
            b[65] = true;
        } else {
            // Example: data with a three-item list gives bits 8 and 32, size 3, bannerGone false
            // and a visible card; null data gives bits 16 and 64 and bannerGone true.
            if (bannerConfMissing) {
                b[66] = true;
                bannerGone = true;
            } else {
                b[67] = true;
                bannerGone = bannerConfEmpty;
            }
            b[68] = true;
        }
        if ((dirtyFlags2 & 7) == 0) {
            b[69] = true;
        } else {
            b[70] = true;
            // Runs only when a mask-7 bit was set; otherwise the card keeps its current
            // visibility.
            ViewAdapterKt.setGone(this.cardView, bannerGone);
            b[71] = true;
        }
        b[72] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] b = getProbes();
        synchronized (this) {
            b[9] = true;
            if (this.dirtyFlags != 0) {
                b[11] = true;
                return true;
            }
            b[10] = true;
        }
        b[13] = true;
        return false;
    }

    @Override
    public void invalidateAll() {
        boolean[] b = getProbes();
        synchronized (this) {
            b[6] = true;
            // Bit 4 lies inside mask 7, so the pass after a full invalidation always recomputes
            // the banner.
            this.dirtyFlags = 4;
        }
        requestRebind();
        b[8] = true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object associatedObject) {
        boolean[] b = getProbes();
        if (BindingIds.VIEW_MODEL == variableId) {
            b[14] = true;
            setViewModel((FamilyRankViewModel) associatedObject);
            b[15] = true;
            b[17] = true;
            return true;
        }
        b[16] = true;
        b[17] = true;
        return false;
    }

    @Override
    public void setViewModel(@Nullable FamilyRankViewModel Viewmodel) {
        boolean[] b = getProbes();
        // The old model's LiveData stays observed until the next executeBindings re-registers
        // field 0 against the new model.
        this.viewModel = Viewmodel;
        synchronized (this) {
            b[18] = true;
            // Bit 2 makes the next executeBindings re-read and re-register the banner LiveData.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.VIEW_MODEL);
        b[20] = true;
        super.requestRebind();
        b[21] = true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object associatedObject, int fieldId) {
        // Only local field 0, the banner LiveData, exists, since the constructor declares one
        // local field; other ids return false.
        if (localFieldId != 0) {
            getProbes()[23] = true;
            return false;
        }
        boolean onChangeBannerData = onChangeBannerData((MutableLiveData) associatedObject, fieldId);
        getProbes()[22] = true;
        return onChangeBannerData;
    }

    private ActivityFamilyRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers in viewIds: for example slot 1 is the card, slot 2 the
        // toolbar and slot 16 the container.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[6], (CardView) bindings[1], (FrameLayout) bindings[16], (Banner) bindings[15], (ImageView) bindings[3], (ImageView) bindings[4], (RoundedImageView) bindings[9], (ImageView) bindings[5], (ImageView) bindings[11], (ImageView) bindings[14], (LinearLayout) bindings[7], (RelativeLayout) bindings[8], (RelativeLayout) bindings[2], (TextView) bindings[12], (TextView) bindings[10], (TextView) bindings[13]);
        boolean[] b = getProbes();
        b[1] = true;
        // Clears the mapping tags the card and root carried in the inflated layout, now that
        // mapBindings has read them.
        this.cardView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        b[2] = true;
        this.rootLayout.setTag(null);
        b[3] = true;
        setRootTag(root);
        b[4] = true;
        // Sets bit 4 and requests the first rebind, so banner visibility is computed once before
        // any change arrives.
        invalidateAll();
        b[5] = true;
    }

    private static boolean[] getProbes() {
        boolean[] b = probes;
        if (b != null) {
            return b;
        }
        // On first use fetches this class's 90 flags from the JaCoCo offline runtime and caches
        // them.
        boolean[] b2 = Offline.getProbes(7896775043568909067L, "com/pelrotia/matchmaker/family/databinding/ActivityFamilyRankBindingImpl", 90);
        probes = b2;
        return b2;
    }
}
