/*
 * Defines a Binder interface with one call, send(Message), which the sender makes one-way. Stub is
 * the receiving side: it decodes incoming transactions and passes the message to its own send.
 * Proxy is the calling side: it writes the message into a Parcel and transacts with the remote
 * binder. asInterface returns the local object directly when caller and object share a process,
 * and otherwise wraps the binder in a Proxy. Proxy and Stub must agree on the transaction code,
 * the descriptor token and the 1/0 presence flag written before the message.
 */
package com.android.internal.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy-side protocol for communicating with a remote {@link android.os.Messenger}.
 */
public interface IMessenger extends IInterface {
    public static abstract class Stub extends Binder implements IMessenger {
        /*package*/ static final int TRANSACTION_send = (IBinder.FIRST_CALL_TRANSACTION+0);

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registering the descriptor is what lets queryLocalInterface in asInterface find this
            // object in the same process.
            this.attachInterface(this, "com.android.internal.app.IMessenger");
        }

        /**
         * Cast an IBinder object into an IMessenger interface, generating a
         * proxy if needed.
         */
        public static IMessenger asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null local interface means the binder lives in this process, so calls skip
            // parceling; otherwise a Proxy marshals them.
            IInterface iin = obj.queryLocalInterface("com.android.internal.app.IMessenger");
            if (((iin != null) && (iin instanceof IMessenger))) {
                return ((IMessenger) iin);
            }
            return new Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return (this);
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the standard descriptor query with the same token the Proxy writes.
                    reply.writeString("com.android.internal.app.IMessenger");
                    return true;
                case TRANSACTION_send:
                    // Checks the token written by writeInterfaceToken in Proxy.send, so a parcel
                    // meant for another interface is rejected.
                    data.enforceInterface("com.android.internal.app.IMessenger");
                    android.os.Message _arg0;
                    // Reads the flag written by Proxy.send: 0 means the caller passed null, so
                    // null reaches send unchanged.
                    if ((0 != data.readInt())) {
                        _arg0 = Message.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.send(_arg0);
                    return true;
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements IMessenger {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return "com.android.internal.app.IMessenger";
            }

            public void send(android.os.Message msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.android.internal.app.IMessenger");
                    if ((null != msg)) {
                        _data.writeInt(1);
                        msg.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY with a null reply parcel means transact returns without waiting
                    // for the remote send to run.
                    mRemote.transact(Stub.TRANSACTION_send, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    _data.recycle();
                }
            }
        }
    }

    public void send(android.os.Message msg) throws RemoteException;
}
