// Stand-in for the MK web container SDK's image load callback (minified name, not served).
package talvetra.com.mklibrary.core.d.c;

import android.graphics.Bitmap;

public interface c {
    void a(Bitmap bitmap);
}
