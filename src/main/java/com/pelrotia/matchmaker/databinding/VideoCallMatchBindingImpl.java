/*
 * Binds a layout to a view model and routes two image clicks to it. The id table fills slots 3 to
 * 7, mapBindings finds the two clickable images for slots 1 and 2, and slot 0 holds the root
 * layout. Setting the view model through setVariable or setViewModel sets bit 0x1 and requests a
 * rebind. invalidateAll sets bit 0x2, which is the only bit executeBindings acts on, and it
 * responds by attaching the two click listeners. handleClick reads the current view model at click
 * time, so a new model works without rebinding the listeners. JaCoCo offline probes are marked
 * along each path.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.callback.ClickDispatcher;
import com.pelrotia.matchmaker.hongniang.activity.matching.VideoCallMatchViewModel;
import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class VideoCallMatchBindingImpl extends ActivityVideoCallMatchBinding implements ClickDispatcher.ClickHandler {

    /**
     * Built with source id 1, which handleClick routes to viewModel.back(); it is attached to
     * leftImage.
     */
    @Nullable
    private final View.OnClickListener callback1;
    /**
     * Built with source id 2, which handleClick routes to viewModel.switchPlayer(); it is attached
     * to rightImage.
     */
    @Nullable
    private final View.OnClickListener callback2;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sparseIds;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation; the all-ones start keeps the
     * binding pending until the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1L;
    private static transient boolean[] $jacocoData;

    static {
        boolean[] $jacocoInit = $jacocoInit();
        includes = null;
        $jacocoInit[45] = true;
        sparseIds = new SparseIntArray();
        $jacocoInit[46] = true;
        // Slots 1 and 2 are absent from this table, so mapBindings fills them from the images'
        // binding tags instead.
        sparseIds.put(R.id.svg_waiting, 3);
        $jacocoInit[47] = true;
        sparseIds.put(com.pelrotia.matchmaker.R.id.iv_user_head, 4);
        $jacocoInit[48] = true;
        sparseIds.put(R.id.tv_time_down, 5);
        sparseIds.put(com.pelrotia.matchmaker.R.id.iv_music_switch, 6);
        sparseIds.put(com.pelrotia.matchmaker.R.id.layout_music_switch, 7);
        $jacocoInit[49] = true;
    }

    public VideoCallMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 for the root, 1 and 2 for the tagged images and 3 to 7 for the ids in
        // sparseIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, sparseIds));
        $jacocoInit()[0] = true;
    }
    private VideoCallMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (CircleImageView) bindings[4]
            , (MomoSVGAImageView) bindings[3]
            , (TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        // The tags on both images and the root are cleared once mapBindings has used them to place
        // each view.
        this.leftImage.setTag(null);
        $jacocoInit[2] = true;
        this.rightImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        $jacocoInit[3] = true;
        this.rootLayout.setTag(null);
        $jacocoInit[4] = true;
        setRootTag(root);
        $jacocoInit[5] = true;
        // listeners
        this.callback1 = new ClickDispatcher(this, 1);
        $jacocoInit[6] = true;
        // Both dispatchers must exist before invalidateAll, because the executeBindings it
        // schedules attaches them to the images.
        this.callback2 = new ClickDispatcher(this, 2);
        $jacocoInit[7] = true;
        // Sets bit 0x2 so the first executeBindings attaches both click listeners.
        invalidateAll();
        $jacocoInit[8] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[9] = true;
                // Assigns rather than ORs, so a pending 0x1 is dropped; nothing is lost because
                // executeBindings never tests 0x1.
                dirtyFlags = 0x2L;
            
        }
        requestRebind();
        $jacocoInit[11] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[12] = true;
                if (dirtyFlags != 0) {
                    $jacocoInit[14] = true;
                    return true;
                } else {
                    $jacocoInit[13] = true;
                }
            
        }
        $jacocoInit[16] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] $jacocoInit = $jacocoInit();
        boolean variableSet = true;
        // Id 10 is routed to setViewModel; any other id leaves variableSet false, which tells the
        // caller that this binding has no such variable.
        if (10 == variableId) {
            $jacocoInit[17] = true;
            setViewModel((VideoCallMatchViewModel) variable);
            $jacocoInit[18] = true;
        }
        else  {
            variableSet = false;
            $jacocoInit[19] = true;
        }
        $jacocoInit[20] = true;
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VideoCallMatchViewModel ViewModel) {
        boolean[] $jacocoInit = $jacocoInit();
        // The field is written outside the lock; handleClick reads it on each click, so the new
        // model takes effect from the next click.
        this.viewModel = ViewModel;
        synchronized(this) {
            $jacocoInit[21] = true;
                dirtyFlags |= 0x1L;
            
        }
        // Notifies property id 10, the same id setVariable routes here, then schedules a rebind
        // that finds bit 0x1 set.
        notifyPropertyChanged(10);
        $jacocoInit[23] = true;
        super.requestRebind();
        $jacocoInit[24] = true;
    }

    /**
     * The constructor registered zero observable fields, so no field change leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        $jacocoInit()[25] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean[] $jacocoInit = $jacocoInit();
            // Snapshots and clears the flags under the lock, so a change made while binding stays
            // set for the next pass instead of being wiped.
            synchronized(this) {
                $jacocoInit[26] = true;
                    dirtyFlags = this.dirtyFlags;
                    this.dirtyFlags = 0;
                
            }
        // Only a full invalidation reattaches listeners. For example, setViewModel alone leaves
        // the flags at 0x1, and 0x1 & 0x2 is 0, so the images keep their current listeners.
        if ((dirtyFlags & 0x2L) != 0) {
            $jacocoInit[29] = true;
            this.leftImage.setOnClickListener(callback1);
            $jacocoInit[30] = true;
            this.rightImage.setOnClickListener(callback2);
            $jacocoInit[31] = true;
        } else {
            $jacocoInit[28] = true;
        }
        $jacocoInit[32] = true;
    }

    // callback impls
    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        boolean[] $jacocoInit = $jacocoInit();
        // Source ids match those given to the two dispatchers in the constructor; any other id
        // falls to default and does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                VideoCallMatchViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // Copies the model into a local once, so the null check and the call use the same
                // object; a null model turns the click into a no-op.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    $jacocoInit[34] = true;

                    $jacocoInit[37] = true;
                    viewModel.back();
                    $jacocoInit[38] = true;
                } else {
                    $jacocoInit[35] = true;
                    $jacocoInit[36] = true;
                }
                break;
            }
            case 2: {
                // viewModel
                VideoCallMatchViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // Same null guard as case 1; without a view model, a click on rightImage is
                // ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    $jacocoInit[39] = true;

                    $jacocoInit[42] = true;
                    viewModel.switchPlayer();
                    $jacocoInit[43] = true;
                } else {
                    $jacocoInit[40] = true;
                    $jacocoInit[41] = true;
                }
                break;
            }
            default: {
                $jacocoInit[33] = true;
                break;
            }
        }
        $jacocoInit[44] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = VideoCallMatchBindingImpl.$jacocoData;
        // Fetches the probe array once and caches it in the static field for every later mark.
        if ($jacocoData == null) {
            $jacocoData = Offline.getProbes(2414504716185746360L, "com/pelrotia/matchmaker/databinding/ActivityVideoCallMatchBindingImpl", 50);
            VideoCallMatchBindingImpl.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }
}
