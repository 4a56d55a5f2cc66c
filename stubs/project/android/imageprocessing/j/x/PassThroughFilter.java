// Stand-in for the GPU image-processing library's pass-through filter (GL renderer, not served).
package project.android.imageprocessing.j.x;

import project.android.imageprocessing.j.BasicFilter;

public class PassThroughFilter extends BasicFilter {
}
