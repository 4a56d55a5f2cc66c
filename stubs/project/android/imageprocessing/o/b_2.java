// Stand-in for the GPU image-processing library's minified renderer output filter (GL renderer, not served).
package project.android.imageprocessing.o;

public class b_2 extends a_2 {
}
