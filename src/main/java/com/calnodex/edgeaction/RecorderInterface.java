/*
 * The Java the AIDL tool produces from RecorderInterface.aidl (this build runs no aidl tool):
 *
 * interface RecorderInterface {
 *     void prepare(); String getLastFile(); void setOutputFile(String fileName); long getElapsedTime();
 *     boolean isInitialized(); void pause(); void resume(); void start(); void stop(); boolean isRecording();
 * }
 */
package com.calnodex.edgeaction;

/**
 * Remote face of the voice recorder service.
 */
public interface RecorderInterface extends android.os.IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.calnodex.edgeaction.RecorderInterface {
        /**
         * Both sides key on this string: Proxy writes it as the interface token of every call,
         * onTransact checks it, and queryLocalInterface uses it to find a same-process
         * implementation.
         */
        private static final java.lang.String DESCRIPTOR = "com.calnodex.edgeaction.RecorderInterface";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on this binder
            // returns it instead of yielding null.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.calnodex.edgeaction.RecorderInterface interface,
         * generating a proxy if needed.
         */
        public static com.calnodex.edgeaction.RecorderInterface asInterface(android.os.IBinder obj) {
            // A null binder yields null rather than a proxy.
            if ((obj == null)) {
                return null;
            }
            // Within the same process the implementation is returned as is, so calls run directly
            // with no parcels; a binder from another process gets a Proxy that marshals every
            // call.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.calnodex.edgeaction.RecorderInterface))) {
                return ((com.calnodex.edgeaction.RecorderInterface) iin);
            }
            return new com.calnodex.edgeaction.RecorderInterface.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            // The descriptor query carries no interface token, so it is answered before
            // enforceInterface.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            // Parcel.enforceInterface throws a SecurityException when the caller's token differs
            // from DESCRIPTOR, so no method below runs for a mismatched interface.
            data.enforceInterface(descriptor);
            switch (code) {
                case TRANSACTION_prepare: {
                    this.prepare();
                    // Every reply starts with the no-exception header and only then holds the
                    // result, the layout the Proxy reads back with readException followed by the
                    // value.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getLastFile: {
                    java.lang.String _result = this.getLastFile();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setOutputFile: {
                    // Reads the one argument the Proxy wrote after the interface token.
                    java.lang.String _arg0 = data.readString();
                    this.setOutputFile(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getElapsedTime: {
                    long _result = this.getElapsedTime();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_isInitialized: {
                    boolean _result = this.isInitialized();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 or 0; the Proxy takes any nonzero value as
                    // true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_pause: {
                    this.pause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resume: {
                    this.resume();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_start: {
                    this.start();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    this.stop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isRecording: {
                    boolean _result = this.isRecording();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                default:
                    // Unknown codes go to Binder's default handling rather than being answered
                    // here.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements com.calnodex.edgeaction.RecorderInterface {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /** Sends one call, with its string argument if it has one, and returns the reply to read. */
            private android.os.Parcel call(int code, java.lang.String arg, boolean hasArg) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only setOutputFile passes hasArg true; writeString also accepts null, so a
                    // null name reaches the stub's readString as null.
                    if (hasArg) {
                        _data.writeString(arg);
                    }
                    // Flags 0 makes a two-way call: the thread blocks until the remote onTransact
                    // returns and the reply is filled.
                    mRemote.transact(code, _data, _reply, 0);
                    // Rethrows an exception the remote side wrote into the reply in place of the
                    // no-exception header.
                    _reply.readException();
                } catch (android.os.RemoteException | RuntimeException e) {
                    _reply.recycle();
                    throw e;
                } finally {
                    _data.recycle();
                }
                return _reply;
            }

            @Override
            public void prepare() throws android.os.RemoteException {
                // Methods without a result still wait for the reply, so a remote exception
                // surfaces here, and then release it at once.
                call(Stub.TRANSACTION_prepare, null, false).recycle();
            }

            @Override
            public java.lang.String getLastFile() throws android.os.RemoteException {
                android.os.Parcel _reply = call(Stub.TRANSACTION_getLastFile, null, false);
                try {
                    // Read after the header that call already consumed, matching the order
                    // onTransact wrote them.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                }
            }

            @Override
            public void setOutputFile(java.lang.String fileName) throws android.os.RemoteException {
                call(Stub.TRANSACTION_setOutputFile, fileName, true).recycle();
            }

            @Override
            public long getElapsedTime() throws android.os.RemoteException {
                android.os.Parcel _reply = call(Stub.TRANSACTION_getElapsedTime, null, false);
                try {
                    // The elapsed time arrives as one long, written by the stub after its header.
                    return _reply.readLong();
                } finally {
                    _reply.recycle();
                }
            }

            @Override
            public boolean isInitialized() throws android.os.RemoteException {
                android.os.Parcel _reply = call(Stub.TRANSACTION_isInitialized, null, false);
                try {
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                }
            }

            @Override
            public void pause() throws android.os.RemoteException {
                call(Stub.TRANSACTION_pause, null, false).recycle();
            }

            @Override
            public void resume() throws android.os.RemoteException {
                call(Stub.TRANSACTION_resume, null, false).recycle();
            }

            @Override
            public void start() throws android.os.RemoteException {
                call(Stub.TRANSACTION_start, null, false).recycle();
            }

            @Override
            public void stop() throws android.os.RemoteException {
                call(Stub.TRANSACTION_stop, null, false).recycle();
            }

            @Override
            public boolean isRecording() throws android.os.RemoteException {
                android.os.Parcel _reply = call(Stub.TRANSACTION_isRecording, null, false);
                try {
                    return (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                }
            }
        }

        /**
         * One code per method, counted up from FIRST_CALL_TRANSACTION; Stub and Proxy share these
         * constants, so a peer built with another numbering would run a different method for the
         * same code.
         */
        static final int TRANSACTION_prepare = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getLastFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setOutputFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getElapsedTime = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_isInitialized = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_pause = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_resume = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_start = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_stop = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_isRecording = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    }

    /**
     * Each method throws RemoteException when the binder call fails, for example when the process
     * hosting the implementation has died.
     */
    public void prepare() throws android.os.RemoteException;

    public java.lang.String getLastFile() throws android.os.RemoteException;

    public void setOutputFile(java.lang.String fileName) throws android.os.RemoteException;

    public long getElapsedTime() throws android.os.RemoteException;

    public boolean isInitialized() throws android.os.RemoteException;

    public void pause() throws android.os.RemoteException;

    public void resume() throws android.os.RemoteException;

    public void start() throws android.os.RemoteException;

    public void stop() throws android.os.RemoteException;

    public boolean isRecording() throws android.os.RemoteException;
}
