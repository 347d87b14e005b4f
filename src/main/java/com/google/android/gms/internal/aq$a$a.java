/*
 * Client-side Binder proxy. a() writes the interface token and arguments into a Parcel, sends
 * transaction code 1 to the wrapped IBinder, rethrows any exception the remote side reported, and
 * returns the binder from the reply.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class aq$a$a implements aq {
    private IBinder a;

    aq$a$a(IBinder iBinder) {
        this.a = iBinder;
    }

    @Override
    public IBinder a(com.google.android.gms.dynamic.d wrapper, ak parcelable, String str, bq remoteInterface, int i) throws RemoteException {
        IBinder iBinder = null;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.internal.client.IAdManagerCreator");
            data.writeStrongBinder(wrapper != null ? wrapper.asBinder() : null);
            // The 1/0 flag tells the receiver whether a parcelable follows, so a null ak can be
            // sent.
            if (parcelable != null) {
                data.writeInt(1);
                parcelable.writeToParcel(data, 0);
            } else
                data.writeInt(0);
            data.writeString(str);
            if (remoteInterface != null)
                iBinder = remoteInterface.asBinder();

            data.writeStrongBinder(iBinder);
            data.writeInt(i);
            this.a.transact(1, data, reply, 0);
            // A remote failure surfaces here as an exception before the result binder is read.
            reply.readException();
            iBinder = reply.readStrongBinder();
            return iBinder;
        } finally {
            // The finally block recycles both parcels even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return this.a;
    }

}
