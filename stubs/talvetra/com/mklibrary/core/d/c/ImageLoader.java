// Stand-in for the MK web container SDK's image loader contract (minified name, not served).
package talvetra.com.mklibrary.core.d.c;

import android.widget.ImageView;

public interface b_2 {
    void a(String url, ImageView imageView, int scaleType);

    void b(String url, c callback);
}
