/*
 * Binds one TaskInfo variable to a screen of six SignItemView cells plus a panel made of
 * relativeLayout, imageView, statusView and descriptionView. setTaskInfo stores the value, sets
 * dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings takes and
 * clears the bits under a lock and derives colors, two drawables and a text from the day number
 * and the seventh entries of the signConfig and signUnits lists. It then pushes all of them to the
 * views in one block. The three views mapped by id (slots 11–13) receive no bound values.
 */
package com.pelrotia.matchmaker.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.pelrotia.matchmaker.binding.adapter.SignItemAdapterKt;
import com.pelrotia.matchmaker.bean.TaskInfo;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.view.SignItemView;
import com.pelrotia.xinpei.R;

import java.util.ArrayList;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class SignBindingImpl extends FragmentSignBinding  {

    private static transient /* synthetic */ boolean[] $jacocoData;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only three views are looked up by id, at slots 11 to 13. Slots 0 to 10 are located by
     * mapBindings without this table, and the constructor clears their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        boolean[] $jacocoInit = $jacocoInit();
        sIncludes = null;
        $jacocoInit[81] = true;
        sViewsWithIds = new SparseIntArray();
        $jacocoInit[82] = true;
        sViewsWithIds.put(R.id.ll_dialog_root, 11);
        $jacocoInit[83] = true;
        sViewsWithIds.put(R.id.tv_enter_room, 12);
        $jacocoInit[84] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_rule, 13);
        $jacocoInit[85] = true;
    }
    // views
    @NonNull
    private final SignItemView signItem1;
    @NonNull
    private final SignItemView signItem2;
    @NonNull
    private final SignItemView signItem3;
    @NonNull
    private final SignItemView signItem4;
    @NonNull
    private final SignItemView signItem5;
    @NonNull
    private final SignItemView signItem6;

    public SignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root and ten bound views at 0 to 10, plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }
    private SignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the base-class parameter in that position. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[11]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            );
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        // Every view written in executeBindings (slots 0 to 10) has its tag cleared once mapping
        // is done.
        this.frameRoot.setTag(null);
        $jacocoInit[2] = true;
        this.imageView.setTag(null);
        // The six cells are held in this class's own fields and are filled by SignItemAdapterKt
        // during executeBindings.
        this.signItem1 = (SignItemView) bindings[1];
        $jacocoInit[3] = true;
        this.signItem1.setTag(null);
        this.signItem2 = (SignItemView) bindings[2];
        $jacocoInit[4] = true;
        this.signItem2.setTag(null);
        this.signItem3 = (SignItemView) bindings[3];
        $jacocoInit[5] = true;
        this.signItem3.setTag(null);
        this.signItem4 = (SignItemView) bindings[4];
        $jacocoInit[6] = true;
        this.signItem4.setTag(null);
        this.signItem5 = (SignItemView) bindings[5];
        $jacocoInit[7] = true;
        this.signItem5.setTag(null);
        this.signItem6 = (SignItemView) bindings[6];
        $jacocoInit[8] = true;
        this.signItem6.setTag(null);
        $jacocoInit[9] = true;
        // relativeLayout, statusView and descriptionView are base-class fields that
        // executeBindings styles for the seventh entry.
        this.relativeLayout.setTag(null);
        $jacocoInit[10] = true;
        this.statusView.setTag(null);
        $jacocoInit[11] = true;
        this.descriptionView.setTag(null);
        $jacocoInit[12] = true;
        setRootTag(root);
        $jacocoInit[13] = true;
        // Sets bit 0x2, so the first pass applies every value even before any TaskInfo is set;
        // with a null TaskInfo, day counts as 0.
        invalidateAll();
        $jacocoInit[14] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                $jacocoInit[15] = true;
                // Bit 0x2 means rebind everything and bit 0x1 means TaskInfo changed. The 0x3 mask
                // in executeBindings accepts either one.
                mDirtyFlags = 0x2L;
            }
        requestRebind();
        $jacocoInit[17] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
                $jacocoInit[18] = true;
                if (mDirtyFlags != 0) {
                    $jacocoInit[20] = true;
                    return true;
                }
                $jacocoInit[19] = true;
            }
        $jacocoInit[22] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] $jacocoInit = $jacocoInit();
        boolean variableSet = true;
        if (9 == variableId) {
            $jacocoInit[23] = true;
            setTaskInfo((TaskInfo) variable);
            $jacocoInit[24] = true;
        } else {
            variableSet = false;
            $jacocoInit[25] = true;
        }
        $jacocoInit[26] = true;
        return variableSet;
    }

    @Override
    public void setTaskInfo(@Nullable TaskInfo taskInfo) {
        boolean[] $jacocoInit = $jacocoInit();
        this.mTaskInfo = taskInfo;
        synchronized(this) {
                $jacocoInit[27] = true;
                mDirtyFlags |= 0x1L;
            }
        // Notifies property listeners with the same id 9 that setVariable accepts.
        notifyPropertyChanged(9);
        $jacocoInit[29] = true;
        super.requestRebind();
        $jacocoInit[30] = true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        $jacocoInit()[31] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean[] $jacocoInit = $jacocoInit();
        // Copying and zeroing under the lock means a setTaskInfo that arrives mid-pass sets fresh
        // bits and triggers another pass, rather than being lost.
        synchronized(this) {
                $jacocoInit[32] = true;
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0x0L;
            }
        // Reads the field once, so the whole pass uses one TaskInfo even if it is replaced
        // meanwhile.
        TaskInfo taskInfo = mTaskInfo;
        long taskInfoDirtyFlags = dirtyFlags & 0x3L;
        Drawable taskInfoIsSevenDayDrawable;
        String taskInfoRewardText;
        Drawable taskInfoUnitIsHeartDrawable;
        int descriptionViewColor;
        int statusViewColor;

        // With neither bit 0x1 nor 0x2 set, the derived values keep their defaults and the
        // view-update block below is skipped.
        if (taskInfoDirtyFlags == 0) {
            $jacocoInit[34] = true;
            descriptionViewColor = 0;
            taskInfoRewardText = null;
            taskInfoIsSevenDayDrawable = null;
            statusViewColor = 0;
            taskInfoUnitIsHeartDrawable = null;
        } else {
            int taskInfoDay;
            ArrayList<String> taskInfoSignUnits;
            ArrayList<String> taskInfoSignConfig;
            // A null TaskInfo gives day 0, which is not 7, and null lists, so both get(6) calls
            // below are skipped.
            if (taskInfo == null) {
                $jacocoInit[35] = true;
                taskInfoSignConfig = null;
                taskInfoDay = 0;
                taskInfoSignUnits = null;
            } else {
                $jacocoInit[36] = true;
                // read taskInfo.day
                taskInfoDay = taskInfo.getDay();
                $jacocoInit[37] = true;
                // read taskInfo.signUnits
                taskInfoSignUnits = taskInfo.getSignUnits();
                $jacocoInit[38] = true;
                // read taskInfo.signConfig
                taskInfoSignConfig = taskInfo.getSignConfig();
                $jacocoInit[39] = true;
            }
            // read taskInfo.day == 7
            boolean taskInfoIsSevenDay;
            // Only a day of exactly 7 selects the highlighted styling. Day 6 or day 0, for
            // example, takes the plain branch.
            if (taskInfoDay == 7) {
                $jacocoInit[40] = true;
                taskInfoIsSevenDay = true;
            } else {
                $jacocoInit[41] = true;
                taskInfoIsSevenDay = false;
            }
            if (taskInfoDirtyFlags != 0) {
                if (taskInfoIsSevenDay) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    $jacocoInit[43] = true;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    $jacocoInit[44] = true;
                }
            } else {
                $jacocoInit[42] = true;
            }
            // read taskInfoSignUnits.get(6)
            String taskInfoSignUnitsGet6;
            // get(6) reads the seventh entry. A non-null list with fewer than seven items makes it
            // throw IndexOutOfBoundsException.
            if (taskInfoSignUnits == null) {
                $jacocoInit[45] = true;
                taskInfoSignUnitsGet6 = null;
            } else {
                $jacocoInit[46] = true;
                taskInfoSignUnitsGet6 = taskInfoSignUnits.get(6);
                $jacocoInit[47] = true;
            }
            // read taskInfoSignConfig.get(6)
            String taskInfoSignConfigGet6;
            // The same seven-item requirement holds for signConfig, whose seventh entry becomes
            // the start of the reward text.
            if (taskInfoSignConfig == null) {
                $jacocoInit[48] = true;
                taskInfoSignConfigGet6 = null;
            } else {
                $jacocoInit[49] = true;
                taskInfoSignConfigGet6 = taskInfoSignConfig.get(6);
                $jacocoInit[50] = true;
            }
            // Day 7 colors statusView with pink_hn_grent, and any other day with
            // hongniang_mine_text.
            if (taskInfoIsSevenDay) {
                statusViewColor = getColorFromResource(statusView, com.pelrotia.matchmaker.R.color.pink_hn_grent);
                $jacocoInit[51] = true;
            } else {
                statusViewColor = getColorFromResource(statusView, com.pelrotia.matchmaker.R.color.hongniang_mine_text);
                $jacocoInit[52] = true;
            }
            $jacocoInit[53] = true;
            // descriptionView follows the same rule, so it always shares statusView's color in a
            // given pass.
            if (taskInfoIsSevenDay) {
                descriptionViewColor = getColorFromResource(descriptionView, com.pelrotia.matchmaker.R.color.pink_hn_grent);
                $jacocoInit[54] = true;
            } else {
                descriptionViewColor = getColorFromResource(descriptionView, com.pelrotia.matchmaker.R.color.hongniang_mine_text);
                $jacocoInit[55] = true;
            }
            $jacocoInit[56] = true;
            // The panel background is bg_sign on day 7 and bg_no_sign otherwise. It is loaded
            // through AppCompatResources using the panel's own context.
            if (taskInfoIsSevenDay) {
                taskInfoIsSevenDayDrawable = AppCompatResources.getDrawable(relativeLayout.getContext(), com.pelrotia.matchmaker.R.drawable.bg_sign);
                $jacocoInit[57] = true;
            } else {
                taskInfoIsSevenDayDrawable = AppCompatResources.getDrawable(relativeLayout.getContext(), com.pelrotia.matchmaker.R.drawable.bg_no_sign);
                $jacocoInit[58] = true;
            }
            $jacocoInit[59] = true;
            // whether the seventh day's reward unit is the heart string
            boolean taskInfoUnitIsHeart = StringUtils2.matches(taskInfoSignUnitsGet6, imageView.getResources().getString(com.pelrotia.matchmaker.R.string.heart));
            $jacocoInit[60] = true;
            // read taskInfoSignConfig.get(6) + taskInfoSignUnits.get(6)
            taskInfoRewardText = taskInfoSignConfigGet6 + taskInfoSignUnitsGet6;
            if ((dirtyFlags & 0x3L) != 0) {
                if (taskInfoUnitIsHeart) {
                    dirtyFlags |= 0x20L;
                    $jacocoInit[62] = true;
                } else {
                    dirtyFlags |= 0x10L;
                    $jacocoInit[63] = true;
                }
            } else {
                $jacocoInit[61] = true;
            }
            // The icon is bg_sign_heart_no_sign when StringUtils2.matches accepts the seventh unit
            // against the heart string, otherwise bg_sign_coin. Example: config entry "50" with
            // unit "coin" gives the text "50coin" and the coin icon.
            if (taskInfoUnitIsHeart) {
                taskInfoUnitIsHeartDrawable = AppCompatResources.getDrawable(imageView.getContext(), com.pelrotia.matchmaker.R.drawable.bg_sign_heart_no_sign);
                $jacocoInit[64] = true;
            } else {
                taskInfoUnitIsHeartDrawable = AppCompatResources.getDrawable(imageView.getContext(), com.pelrotia.matchmaker.R.drawable.bg_sign_coin);
                $jacocoInit[65] = true;
            }
            $jacocoInit[66] = true;
        }
        // All view writes run together, only when bit 0x1 or 0x2 was set, using values derived
        // earlier in this same pass.
        if ((dirtyFlags & 0x3L) != 0) {
            $jacocoInit[68] = true;
            // imageView shows the icon chosen from the seventh unit.
            ImageViewBindingAdapter.setImageDrawable(this.imageView, taskInfoUnitIsHeartDrawable);
            $jacocoInit[69] = true;
            // Each cell gets its position 1 to 6 and the whole TaskInfo, which may be null. The
            // seventh entry appears only in the panel views below.
            SignItemAdapterKt.setSignItem(this.signItem1, 1, taskInfo);
            $jacocoInit[70] = true;
            SignItemAdapterKt.setSignItem(this.signItem2, 2, taskInfo);
            $jacocoInit[71] = true;
            SignItemAdapterKt.setSignItem(this.signItem3, 3, taskInfo);
            $jacocoInit[72] = true;
            SignItemAdapterKt.setSignItem(this.signItem4, 4, taskInfo);
            $jacocoInit[73] = true;
            SignItemAdapterKt.setSignItem(this.signItem5, 5, taskInfo);
            $jacocoInit[74] = true;
            SignItemAdapterKt.setSignItem(this.signItem6, 6, taskInfo);
            $jacocoInit[75] = true;
            ViewBindingAdapter.setBackground(this.relativeLayout, taskInfoIsSevenDayDrawable);
            $jacocoInit[76] = true;
            // statusView gets a color only; its text is not bound here.
            this.statusView.setTextColor(statusViewColor);
            $jacocoInit[77] = true;
            // descriptionView shows the seventh config entry followed directly by the seventh
            // unit.
            TextViewBindingAdapter.setText(this.descriptionView, taskInfoRewardText);
            $jacocoInit[78] = true;
            this.descriptionView.setTextColor(descriptionViewColor);
            $jacocoInit[79] = true;
        } else {
            $jacocoInit[67] = true;
        }
        $jacocoInit[80] = true;
    }
    //dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * Loads the probe array on the first call and caches it. Every probe index used above must
     * stay below the requested size of 86.
     */
    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] $jacocoData = SignBindingImpl.$jacocoData;
        if ($jacocoData == null) {
            $jacocoData = Offline.getProbes(768952158736670837L, "com/pelrotia/matchmaker/databinding/FragmentSignBindingImpl", 86);
            SignBindingImpl.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
}
