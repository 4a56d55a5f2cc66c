/*
 * Holds the three views of the activity_video_play_list layout: a RecyclerView, an SVGA image view
 * and a VideoListRootView. It offers static factories that inflate that layout or bind an existing
 * view. Each factory without a component argument passes DataBindingUtil's default component to a
 * deprecated overload. That overload calls ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * and casts the result to this abstract type.
 */
package com.pelrotia.matchmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelrotia.matchmaker.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public abstract class ActivityVideoPlayListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.talvetra.svgaplayer.view.MomoSVGAImageView svgaImage;
    @NonNull
    public final com.pelrotia.matchmaker.hongniang.view.VideoListRootView rootView;

    /**
     * The arguments are positional: recyclerView, then svgaImage, then rootView. Each is stored as
     * it is in a final field.
     */
    protected ActivityVideoPlayListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView, com.talvetra.svgaplayer.view.MomoSVGAImageView svgaImage, com.pelrotia.matchmaker.hongniang.view.VideoListRootView rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        boolean[] probes = initProbes();
        this.recyclerView = recyclerView;
        this.svgaImage = svgaImage;
        this.rootView = rootView;
        probes[0] = true;
    }
    @NonNull
    public static ActivityVideoPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        boolean[] probes = initProbes();
        ActivityVideoPlayListBinding databinding = inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        probes[1] = true;
        return databinding;
    }
    /**
     * Goes through the two-argument overload with no parent and attachToRoot false, so the
     * returned root view is detached.
     */
    @NonNull
    public static ActivityVideoPlayListBinding inflate(@NonNull LayoutInflater inflater) {
        boolean[] probes = initProbes();
        ActivityVideoPlayListBinding databinding = inflate(inflater, DataBindingUtil.getDefaultComponent());
        probes[3] = true;
        return databinding;
    }
    public static ActivityVideoPlayListBinding bind(@NonNull View view) {
        boolean[] probes = initProbes();
        ActivityVideoPlayListBinding databinding = bind(view, DataBindingUtil.getDefaultComponent());
        probes[5] = true;
        return databinding;
    }
    /**
     * When attachToRoot is true and root is given, the inflated view is added to root.
     */
    @Deprecated
    @NonNull
    public static ActivityVideoPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        boolean[] probes = initProbes();
        ActivityVideoPlayListBinding databinding = (ActivityVideoPlayListBinding)ViewDataBinding.inflateInternal(inflater
            , R.layout.activity_video_play_list, root, attachToRoot, component);
        probes[2] = true;
        return databinding;
    }
    @Deprecated
    @NonNull
    public static ActivityVideoPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        boolean[] probes = initProbes();
        ActivityVideoPlayListBinding databinding = (ActivityVideoPlayListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_play_list, null, false, component);
        probes[4] = true;
        return databinding;
    }
    /**
     * Binds a view already inflated from this layout. The cast assumes the binding the library
     * finds for the layout id extends this class.
     */
    @Deprecated
    public static ActivityVideoPlayListBinding bind(@NonNull View view, @Nullable Object component) {
        boolean[] probes = initProbes();
        ActivityVideoPlayListBinding databinding = (ActivityVideoPlayListBinding)ViewDataBinding.bind(component, view, R.layout.activity_video_play_list);
        probes[6] = true;
        return databinding;
    }

    /**
     * Caches the seven-slot probe array: slot 0 for the constructor and slots 1 to 6 for the
     * factories.
     */
    private static boolean[] initProbes() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        boolean[] probes = Offline.getProbes(1593487819282230560L, "com/pelrotia/matchmaker/databinding/ActivityVideoPlayListBinding", 7);
        $jacocoData = probes;
        return probes;
    }

    private static transient boolean[] $jacocoData;
}
