// Stand-in for the MK web container SDK's image loader contract (not served).
package talvetra.com.mklibrary.core.d.c;

import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(String url, ImageView imageView, int scaleType);

    void loadImage(String url, ImageLoadCallback callback);
}
