// Stand-in for the GPU image-processing library's minified output filter (GL renderer, not served): without a GL context it draws nothing.
package project.android.imageprocessing.o;

import project.android.imageprocessing.j.BasicFilter;

public class a_2 extends BasicFilter {
    @Override
    public void drawFrame() {
        onDrawFrame();
    }
}
