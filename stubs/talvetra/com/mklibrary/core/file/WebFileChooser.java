// Stand-in for the MK web container SDK's file chooser contract (not served).
package talvetra.com.mklibrary.core.file;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

public interface WebFileChooser {

    class AcceptParams {
        private final String[] acceptTypes;

        public AcceptParams(String[] acceptTypes) {
            this.acceptTypes = acceptTypes;
        }

        public String[] getAcceptTypes() {
            return acceptTypes;
        }
    }

    boolean hasFileCallback();

    void setFileCallbacks(ValueCallback<Uri> uploadFile, ValueCallback<Uri[]> uploadFiles);

    void setAcceptParams(AcceptParams acceptParams);

    void showChooser();

    void release();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    boolean onActivityResult(int requestCode, int resultCode, Intent intent);
}
