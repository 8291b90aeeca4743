/*
 * Binder interface to the offline stats service: events are recorded or saved in batches, string
 * settings stored and queried, configuration updated, and OfflineStatsCallback objects registered.
 * Stub.asInterface turns an IBinder into a usable object, returning the local implementation when
 * the service lives in the same process and a Proxy otherwise. Each Proxy method writes the
 * descriptor token and arguments to a parcel in a fixed order, makes a blocking transact call,
 * rethrows any remote exception from the reply, and recycles both parcels.
 */
package com.meizu.statsapp.stats;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meizu.statsapp.stats.ConfigInfo;
import com.meizu.statsapp.stats.EventRecord;

import java.util.List;

public interface OfflineStatsInterface extends IInterface {

    void recordEvent(java.lang.String type, long time, EventRecord record) throws RemoteException;

    void saveEvents(java.lang.String type, List list, List claz) throws RemoteException;

    void putString(String key, String value) throws RemoteException;

    String queryString(String key) throws RemoteException;

    void updateConfig(String type, ConfigInfo info) throws RemoteException;

    void registerCallback(String type, OfflineStatsCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements OfflineStatsInterface {

        /**
         * Written as the interface token of every call; the receiving side must use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.meizu.statsapp.v3.lib.plugin.IVccOfflineStatsInterface";

        /**
         * Codes are not consecutive, so each must equal the number the service assigns to that
         * method; changing one routes calls to the wrong method.
         */
        static final int TRANSACTION_recordEvent = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_saveEvents = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_updateConfig = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_queryString = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_putString = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 9;

        /**
         * A null binder gives null; queryLocalInterface returns an object only when the binder was
         * created in this process, and then no parcel is used.
         */
        public static OfflineStatsInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
                if (iInterface != null && iInterface instanceof OfflineStatsInterface) {
                    return (OfflineStatsInterface) iInterface;
                } else {
                    return new Proxy(iBinder);
                }
            }
        }

        /**
         * Runs in the client process and sends each call across the binder held in remote.
         */
        private static class Proxy implements OfflineStatsInterface {
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void recordEvent(java.lang.String type, long time, EventRecord record) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                // The second parcel receives the reply; both come from the Parcel pool and must be
                // recycled.
                Parcel parcel1 = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeString(type);
                    parcel.writeLong(time);

                    // A leading 1 or 0 tells the receiver whether an EventRecord follows, so a
                    // null record travels as the 0 marker alone.
                    if (record != null) {
                        parcel.writeInt(1);
                        record.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }

                    // Flag 0 makes this a two-way call that blocks until the service answers;
                    // readException then rethrows an exception the service reported.
                    remote.transact(Stub.TRANSACTION_recordEvent, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    // The finally block returns both parcels to the pool even when transact or
                    // readException throws.
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void saveEvents(java.lang.String type, List list, List claz) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeString(type);
                    // writeList writes each element with its type, so every element must be a kind
                    // Parcel can write, such as a Parcelable or String.
                    parcel.writeList(list);
                    parcel.writeList(claz);

                    this.remote.transact(Stub.TRANSACTION_saveEvents, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void putString(String key, String value) throws RemoteException {

                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeString(key);
                    parcel.writeString(value);
                    remote.transact(Stub.TRANSACTION_putString, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }

            }

            @Override
            public String queryString(String key) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeString(key);
                    remote.transact(Stub.TRANSACTION_queryString, parcel, parcel1, 0);
                    parcel1.readException();
                    // The result is read only after readException, because the reply starts with
                    // the exception header.
                    String result = parcel1.readString();
                    return result;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void updateConfig(String type, ConfigInfo info) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeString(type);
                    // Same 1 or 0 presence marker as recordEvent, followed by the ConfigInfo
                    // fields when present.
                    if (info != null) {
                        parcel.writeInt(1);
                        info.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }

                    this.remote.transact(Stub.TRANSACTION_updateConfig, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void registerCallback(String type, OfflineStatsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(type);
                    // The callback is sent as its binder so the service can call back into this
                    // process; a null callback sends a null binder.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(Stub.TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
