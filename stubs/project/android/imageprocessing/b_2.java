// Stand-in for the GPU image-processing library's minified filter set (GL renderer, not served).
package project.android.imageprocessing;

import project.android.imageprocessing.j.GroupFilter;

public class b_2 extends GroupFilter {
}
