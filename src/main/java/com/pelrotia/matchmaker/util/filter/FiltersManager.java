/*
 * Builds the preset filter list from the subdirectories of the app's files/filters folder. Each
 * directory becomes one filter named after it, with the path of icon.png inside it as the icon.
 * Entries are sorted by path, and the list is empty when the folder is missing.
 */
package com.pelrotia.matchmaker.util.filter;

import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.pelrotia.matchmaker.MomoKit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FiltersManager {

    public static List<MMPresetFilter> loadFilters() {
        List<MMPresetFilter> filters = new ArrayList<>();
        File[] dirs = new File(MomoKit.getContext().getFilesDir(), "filters").listFiles(File::isDirectory);
        if (dirs == null) {
            return filters;
        }
        Arrays.sort(dirs);
        for (File dir : dirs) {
            MMPresetFilter filter = new MMPresetFilter();
            filter.name = dir.getName();
            filter.mFilterIcon = new File(dir, "icon.png").getAbsolutePath();
            filters.add(filter);
        }
        return filters;
    }
}
