/*
 * Data Binding mapper for a module that declares no binding layouts. layoutIds and idMap start
 * empty and nothing in the class adds to them. brNames holds only id 0 mapped to "_all". As a
 * result, getDataBinder returns null for every layout id, and getLayoutId returns 0 for every tag.
 * The one real link is collectDependencies, which hands back the Data Binding base-adapters mapper
 * as the single dependency.
 */
package com.pelrotia.matchmaker.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
    private static transient boolean[] $jacocoData;
    /**
     * Maps a layout resource id to this module's local layout index. It is empty, so every lookup
     * yields the SparseIntArray default of 0.
     */
    private static final SparseIntArray layoutIds;

    /**
     * Holder class whose static table is built only when convertBrIdToString first touches it.
     */
    private static class InnerBrLookup {
        private static transient boolean[] $jacocoData;
        static final SparseArray<String> brNames;

        static {
            boolean[] $jacocoInit = $jacocoInit();
            brNames = new SparseArray<>(1);
            $jacocoInit[1] = true;
            // Id 0 is the only binding-resource id this module knows, so any other id converts to
            // null.
            brNames.put(0, "_all");
            $jacocoInit[2] = true;
        }

        private InnerBrLookup() {
            $jacocoInit()[0] = true;
        }

        private static boolean[] $jacocoInit() {
            boolean[] $jacocoData = InnerBrLookup.$jacocoData;
            if ($jacocoData == null) {
                boolean[] probes = Offline.getProbes(-2307362733952406072L, "com/pelrotia/matchmaker/ui/DataBinderMapperImpl$InnerBrLookup", 3);
                $jacocoData = probes;
                InnerBrLookup.$jacocoData = probes;
            }
            return $jacocoData;
        }
    }

    /**
     * Holder class for the tag-to-layout table, loaded the first time getLayoutId is called with a
     * non-null tag.
     */
    private static class InnerLayoutIdLookup {
        private static transient boolean[] $jacocoData;
        static final HashMap<String, Integer> idMap;

        static {
            boolean[] $jacocoInit = $jacocoInit();
            // Created with capacity 0 and never filled, so every tag lookup returns null.
            idMap = new HashMap<>(0);
            $jacocoInit[1] = true;
        }

        private InnerLayoutIdLookup() {
            $jacocoInit()[0] = true;
        }

        private static boolean[] $jacocoInit() {
            boolean[] $jacocoData = InnerLayoutIdLookup.$jacocoData;
            if ($jacocoData == null) {
                boolean[] probes = Offline.getProbes(-3606089205771891355L, "com/pelrotia/matchmaker/ui/DataBinderMapperImpl$InnerLayoutIdLookup", 2);
                $jacocoData = probes;
                InnerLayoutIdLookup.$jacocoData = probes;
            }
            return $jacocoData;
        }
    }

    static {
        boolean[] $jacocoInit = $jacocoInit();
        layoutIds = new SparseIntArray(0);
        $jacocoInit[24] = true;
    }

    public DataBinderMapperImpl() {
        super();
        $jacocoInit()[0] = true;
    }

    /**
     * A key missing from layoutIds reads as 0, which takes the "<= 0" branch. With the table
     * empty, every call returns null without looking at the view.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        boolean[] $jacocoInit = $jacocoInit();
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            $jacocoInit[1] = true;
        } else {
            $jacocoInit[2] = true;
            // Only reached for a known layout: a binding root is required to carry a tag, and a
            // tagless view fails fast with a RuntimeException.
            if (view.getTag() == null) {
                $jacocoInit[4] = true;
                RuntimeException runtimeException = new RuntimeException("view must have a tag");
                $jacocoInit[5] = true;
                throw runtimeException;
            }
            $jacocoInit[3] = true;
        }
        $jacocoInit[6] = true;
        return null;
    }

    /**
     * Multi-root variant. A null or empty array returns null straight away. Otherwise only
     * views[0] is tag-checked, and the result is null on every path.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        boolean[] $jacocoInit = $jacocoInit();
        if (views == null) {
            $jacocoInit[7] = true;
        } else {
            if (views.length != 0) {
                int localizedLayoutId = layoutIds.get(layoutId);
                if (localizedLayoutId <= 0) {
                    $jacocoInit[10] = true;
                } else {
                    $jacocoInit[11] = true;
                    if (views[0].getTag() == null) {
                        $jacocoInit[12] = true;
                        RuntimeException runtimeException = new RuntimeException("view must have a tag");
                        $jacocoInit[13] = true;
                        throw runtimeException;
                    }
                    $jacocoInit[14] = true;
                }
                $jacocoInit[15] = true;
                return null;
            }
            $jacocoInit[8] = true;
        }
        $jacocoInit[9] = true;
        return null;
    }

    /**
     * A null tag returns 0 before the map is touched. An unknown tag also ends at 0, because
     * layoutId keeps its initial value.
     */
    public int getLayoutId(String tag) {
        boolean[] $jacocoInit = $jacocoInit();
        int layoutId = 0;
        if (tag == null) {
            $jacocoInit[16] = true;
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.idMap.get(tag);
        $jacocoInit[17] = true;
        if (tmpVal == null) {
            $jacocoInit[18] = true;
        } else {
            layoutId = tmpVal.intValue();
            $jacocoInit[19] = true;
        }
        $jacocoInit[20] = true;
        return layoutId;
    }

    /**
     * SparseArray.get returns null for an absent key. For example, 0 gives "_all" and 5 gives
     * null.
     */
    public String convertBrIdToString(int localId) {
        boolean[] $jacocoInit = $jacocoInit();
        String tmpVal = InnerBrLookup.brNames.get(localId);
        $jacocoInit[21] = true;
        return tmpVal;
    }

    /**
     * A fresh list is built on every call, holding one new base-adapters mapper instance.
     */
    public List<DataBinderMapper> collectDependencies() {
        boolean[] $jacocoInit = $jacocoInit();
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        $jacocoInit[22] = true;
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        $jacocoInit[23] = true;
        return result;
    }

    /**
     * Lazily obtains this class's JaCoCo probe array and caches it statically.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = DataBinderMapperImpl.$jacocoData;
        if ($jacocoData == null) {
            boolean[] probes = Offline.getProbes(-7014870664337834505L, "com/pelrotia/matchmaker/ui/DataBinderMapperImpl", 25);
            $jacocoData = probes;
            DataBinderMapperImpl.$jacocoData = probes;
        }
        return $jacocoData;
    }
}
