/*
 * Binds a task panel view tree with no data values to bind. The static table places 29 view ids in
 * slots 1–29 of a 30-slot array filled by mapBindings from the root. The five task rows take
 * consecutive slots: a frame, a label, an image and a divider view, except that the fifth row has
 * no divider. The private constructor casts the slots and passes them to FragmentNewTaskBinding,
 * grouped by view type. Pending work is one long flag under the instance lock that invalidateAll
 * sets and executeBindings clears, and a static boolean array from JaCoCo's Offline runtime marks
 * each step as it runs.
 */
package com.pelrotia.matchmaker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class NewTaskBindingImpl extends FragmentNewTaskBinding  {

    /**
     * Null until $jacocoInit first runs, and then shared by every instance and by the static
     * initializer.
     */
    private static transient /* synthetic */ boolean[] $jacocoData;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots; slot 0 is kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        boolean[] $jacocoInit = $jacocoInit();
        // There are no included layouts, so mapBindings resolves only the table entries.
        sIncludes = null;
        $jacocoInit[18] = true;
        sViewsWithIds = new SparseIntArray();
        $jacocoInit[19] = true;
        sViewsWithIds.put(R.id.ll_dialog_root, 1);
        $jacocoInit[20] = true;
        // iv_close comes from the imported R and the remaining ids from another R class. An id
        // missing under root leaves its slot null.
        sViewsWithIds.put(R.id.iv_close, 2);
        $jacocoInit[21] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_task_title, 3);
        $jacocoInit[22] = true;
        // Money labels for tasks 1–5 take slots 4 to 8, in task order.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_task1_money, 4);
        $jacocoInit[23] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_task2_money, 5);
        $jacocoInit[24] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_task3_money, 6);
        $jacocoInit[25] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_task4_money, 7);
        $jacocoInit[26] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_task5_money, 8);
        $jacocoInit[27] = true;
        // The row for task 1 takes slots 9–12 (frame, label, image, divider). Each later row
        // starts four slots on: 13, 17, 21, 25.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.fl_task1, 9);
        $jacocoInit[28] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_task1, 10);
        $jacocoInit[29] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_task1, 11);
        $jacocoInit[30] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.view_line1, 12);
        $jacocoInit[31] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.fl_task2, 13);
        $jacocoInit[32] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_task2, 14);
        $jacocoInit[33] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_task2, 15);
        $jacocoInit[34] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.view_line2, 16);
        $jacocoInit[35] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.fl_task3, 17);
        $jacocoInit[36] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_task3, 18);
        $jacocoInit[37] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_task3, 19);
        $jacocoInit[38] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.view_line3, 20);
        $jacocoInit[39] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.fl_task4, 21);
        $jacocoInit[40] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_task4, 22);
        $jacocoInit[41] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_task4, 23);
        $jacocoInit[42] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.view_line4, 24);
        $jacocoInit[43] = true;
        // The fifth row has no divider, so it ends at slot 27. The tip and button labels take
        // slots 28 and 29.
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.fl_task5, 25);
        $jacocoInit[44] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_task5, 26);
        $jacocoInit[45] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.iv_task5, 27);
        $jacocoInit[46] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_task_tip, 28);
        $jacocoInit[47] = true;
        sViewsWithIds.put(com.pelrotia.matchmaker.R.id.tv_task_bt, 29);
        $jacocoInit[48] = true;
    }

    public NewTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 30 is the root plus the 29 mapped ids. Adding an id means raising this count to one
        // more than the new highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }
    private NewTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are grouped by view type, not by slot. The root and the five row frames
        // come first (0, 9, 13, 17, 21, 25), then the close image and the row images. Among the
        // TextViews, each row label is followed by its money label, e.g. 10 then 4 for task 1. The
        // dividers come last (12, 16, 20, 24). This order must match the FragmentNewTaskBinding
        // constructor.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[24]
            );
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[1] = true;
        // Clears the tag on the root frame, then setRootTag links root to this binding.
        this.frameTop.setTag(null);
        $jacocoInit[2] = true;
        setRootTag(root);
        $jacocoInit[3] = true;
        // Replaces the all-ones initial flag with one pending bit, so the first pass has work.
        invalidateAll();
        $jacocoInit[4] = true;
    }

    @Override
    public void invalidateAll() {
        boolean[] $jacocoInit = $jacocoInit();
        // One monitor guards dirtyFlags across invalidateAll, hasPendingBindings and
        // executeBindings.
        synchronized(this) {
                dirtyFlags = 0x1L;
            $jacocoInit[5] = true;
        }
        // Runs outside the lock after the flag is set, so the pass it schedules sees pending work.
        requestRebind();
        $jacocoInit[7] = true;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        synchronized(this) {
            $jacocoInit[8] = true;
            // True from construction until executeBindings, and again after each invalidateAll.
            if (dirtyFlags != 0L) {
                $jacocoInit[10] = true;
                return true;
            }
            $jacocoInit[9] = true;
        }
        $jacocoInit[12] = true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[13] = true;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks the binding dirty.
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[14] = true;
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean[] $jacocoInit = $jacocoInit();
        // With no expressions to evaluate, zeroing the flag is the entire pass. No view is
        // written.
        synchronized(this) {
            $jacocoInit[15] = true;
            this.dirtyFlags = 0;
        }
        $jacocoInit[17] = true;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Fetches the 49-slot probe array for this id and class name on the first call and caches it
     * in $jacocoData. Later calls return the cached array.
     */
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        probes = Offline.getProbes(-5350357106051528052L, "com/pelrotia/matchmaker/databinding/FragmentNewTaskBindingImpl", 49);
        $jacocoData = probes;
        return probes;
    }
}
