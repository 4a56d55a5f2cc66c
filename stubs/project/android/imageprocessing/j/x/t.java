// Stand-in for the GPU image-processing library's minified pass-through filter (GL renderer, not served).
package project.android.imageprocessing.j.x;

import project.android.imageprocessing.j.b_2;

public class t extends b_2 {
}
