/*
 * Holds the views of the love room list layout (two relative-layout containers and a recycler
 * view) plus a bindable close-listener item. It also offers static factories that either inflate
 * that layout or attach to a view that already holds it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with activity_love_room_list, and both bind overloads end in
 * ViewDataBinding.bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Each method also marks its own slot in one shared
 * coverage probe array that getProbes() fetches once.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.activity.loveroom.LoveRoomListActivity;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class ActivityLoveRoomListBinding extends ViewDataBinding {

    // JaCoCo coverage probes
    private static transient boolean[] $jacocoData;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RecyclerView roomList;

    /**
     * Starts null; getItem hands back whatever a subclass has stored here.
     */
    @Bindable
    protected LoveRoomListActivity.CloseListener mItem;
    /**
     * The probe array can only be read after super() because Java requires the superclass
     * constructor to run first.
     */
    protected ActivityLoveRoomListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout footerLayout, RelativeLayout headerLayout, RecyclerView roomList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
          boolean[] zArr = getProbes();
          this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.roomList = roomList;
          zArr[0] = true;
    }
    /**
     * Declared abstract, so each concrete subclass supplies how a listener is stored and applied.
     */
    public abstract void setItem(@Nullable LoveRoomListActivity.CloseListener item);

    @Nullable
    public LoveRoomListActivity.CloseListener getItem() {
          boolean[] zArr = getProbes();
        zArr[1] = true;
        return mItem;
    }

    /**
     * Equivalent to inflate(inflater, null, false) with the default component, so the caller must
     * add the returned root view to a hierarchy itself.
     */
    @NonNull
    public static ActivityLoveRoomListBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] zArr = getProbes();
        ActivityLoveRoomListBinding activityLoveRoomListBinding = inflate(inflater, DataBindingUtil.getDefaultComponent());
        zArr[4] = true;
        return activityLoveRoomListBinding;
    }

    @Deprecated
    @NonNull
    public static ActivityLoveRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        boolean[] zArr = getProbes();
        ActivityLoveRoomListBinding activityLoveRoomListBinding = ViewDataBinding.<ActivityLoveRoomListBinding>inflateInternal(inflater, R.layout.activity_love_room_list, null, false, component);
        zArr[5] = true;
        return activityLoveRoomListBinding;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivityLoveRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        boolean[] zArr = getProbes();
        ActivityLoveRoomListBinding activityLoveRoomListBinding = inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        zArr[2] = true;
        return activityLoveRoomListBinding;
    }

    @Deprecated
    @NonNull
    public static ActivityLoveRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        boolean[] zArr = getProbes();
        ActivityLoveRoomListBinding activityLoveRoomListBinding = ViewDataBinding.<ActivityLoveRoomListBinding>inflateInternal(inflater, R.layout.activity_love_room_list, root, attachToRoot, component);
        zArr[3] = true;
        return activityLoveRoomListBinding;
    }

    /**
     * Wraps a view that already holds this layout instead of inflating a new one; the cast in the
     * two-argument form assumes the view came from activity_love_room_list.
     */
    public static ActivityLoveRoomListBinding bind(@NonNull View view) {
        boolean[] zArr = getProbes();
        ActivityLoveRoomListBinding activityLoveRoomListBinding = bind(view, DataBindingUtil.getDefaultComponent());
        zArr[6] = true;
        return activityLoveRoomListBinding;
    }

    @Deprecated
    public static ActivityLoveRoomListBinding bind(@NonNull View view, @Nullable Object component) {
        boolean[] zArr = getProbes();
        ActivityLoveRoomListBinding activityLoveRoomListBinding = (ActivityLoveRoomListBinding)bind(component, view, R.layout.activity_love_room_list);
        zArr[7] = true;
        return activityLoveRoomListBinding;
    }
    /**
     * Fetches the probe array from the JaCoCo Offline runtime on first use and caches it in the
     * static field; the size 8 matches slots 0 to 7 used by the constructor, getItem, the four
     * inflate forms and the two bind forms.
     */
    private static boolean[] getProbes() {
        boolean[] zArr = $jacocoData;
        if (zArr == null) {
            zArr = Offline.getProbes(-7944205425467193140L, "com/pelrotia/matchmaker/databinding/ActivityLoveRoomListBinding", 8);
            $jacocoData = zArr;
        }
        return zArr;
    }
}
