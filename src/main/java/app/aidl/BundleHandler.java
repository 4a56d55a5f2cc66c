/*
 * Binder interface for passing a Bundle across processes, where each call may throw
 * RemoteException.
 */
package app.aidl;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleHandler extends IInterface {
    void handle(Bundle bundle) throws RemoteException;
}
