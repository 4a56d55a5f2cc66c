/*
 * Client-side binder proxy for BundleHandler. handle packs the interface token, a presence flag
 * and the bundle into a pooled Parcel, sends it with AidlStub's handle code, and rethrows any
 * exception the remote side wrote into the reply.
 */
package app.aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class AidlProxy implements BundleHandler {
    private static final String DESCRIPTOR = "";

    private final IBinder remote;

    AidlProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void handle(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // The leading 1 or 0 tells the receiving side whether a bundle follows, so a null
            // bundle arrives as null.
            if (bundle != null) {
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(AidlStub.TRANSACTION_handle, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels are recycled in finally, so a throwing transact or readException still
            // returns them to the pool.
            reply.recycle();
            data.recycle();
        }
    }
}
