// Stand-in for the GPU image-processing library's minified media source (GL renderer, not served).
package project.android.imageprocessing;

import project.android.imageprocessing.l.GLTextureOutputRenderer;

public class g_2 extends GLTextureOutputRenderer {
}
