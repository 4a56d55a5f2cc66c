// Stand-in for the MK web container SDK's image load callback (not served).
package talvetra.com.mklibrary.core.d.c;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    void onLoaded(Bitmap bitmap);
}
