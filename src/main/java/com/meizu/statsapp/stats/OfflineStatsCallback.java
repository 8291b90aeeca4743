/*
 * Binder interface through which another process reports the start, events and end of an offline
 * stats run. Stub unpacks each incoming transaction and calls the matching method on the
 * implementing subclass; the descriptor and transaction codes must match the calling side.
 */
package com.meizu.statsapp.stats;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface OfflineStatsCallback extends IInterface {

    void onStart(String type, long time) throws RemoteException;

    void onEnd(String type, long time) throws RemoteException;

    void onEvents(String type, List claz) throws RemoteException;

    abstract class Stub extends Binder implements OfflineStatsCallback {

        private static final String DESCRIPTOR = "com.meizu.statsapp.v3.lib.plugin.IVccOfflineStatsCallback";

        /**
         * Codes run onStart, onEvents, onEnd, unlike the method order above; the caller must use
         * the same numbers.
         */
        static final int TRANSACTION_onStart = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onEvents = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onEnd = IBinder.FIRST_CALL_TRANSACTION + 2;

        /**
         * attachInterface lets queryLocalInterface return this object for calls made within the
         * same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onStart: {
                    // enforceInterface checks the caller's descriptor token and throws
                    // SecurityException on a mismatch before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    this.onStart(data.readString(), data.readLong());
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_onEvents: {
                    data.enforceInterface(DESCRIPTOR);
                    // List items are unparcelled with this class's class loader, so their classes
                    // must be visible to it.
                    this.onEvents(data.readString(), data.readArrayList(
                            getClass().getClassLoader()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onEnd: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onEnd(data.readString(), data.readLong());
                    reply.writeNoException();
                    return true;
                }

                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

            }

            return super.onTransact(code, data, reply, flags);
        }

    }
}
