/*
 * Serves a single Binder call that delivers a Bundle to the abstract handle method. asInterface
 * gives callers either the local BundleHandler or an AidlProxy around a remote binder. onTransact
 * turns an incoming transaction back into a handle call. The constructor registers this object
 * under DESCRIPTOR, which is what lets queryLocalInterface find it later.
 */
package app.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AidlStub extends Binder implements BundleHandler {
    private static final String DESCRIPTOR = "";

    public AidlStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    public static BundleHandler asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        // A match here means the caller is in the same process, so it gets the object itself and
        // no parceling happens; only otherwise is a proxy built.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof BundleHandler))) {
            return ((BundleHandler) iin);
        }
        return new AidlProxy(obj);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_handle: {
                data.enforceInterface(DESCRIPTOR);
                Bundle bundle;
                // A leading int says whether a Bundle follows: zero means the sender passed null
                // and nothing more is read.
                if ((0 != data.readInt())) {
                    bundle = Bundle.CREATOR.createFromParcel(data);
                } else {
                    bundle = null;
                }
                this.handle(bundle);
                // handle returns nothing, so the reply carries only the success header.
                reply.writeNoException();
                return true;
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * onTransact dispatches on this value, so a sender must use the same code to reach handle.
     */
    static final int TRANSACTION_handle = (IBinder.FIRST_CALL_TRANSACTION + 0);
}
