/*
 * Client side of the Custom Tabs service binder. asInterface returns the local object when the
 * binder was registered in this process under the descriptor, and otherwise wraps it in a Proxy.
 * The Proxy writes the token and arguments into a Parcel, sends it with code 3 for newSession or 2
 * for warmup, rethrows any exception recorded in the reply and reads the result int, non-zero
 * meaning true.
 */
package customtabs.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsService extends IInterface
{
    boolean newSession(CustomTabsCallback callback) throws RemoteException;
    
    boolean warmup(long flags) throws RemoteException;
    
    public static abstract class Stub extends Binder implements CustomTabsService
    {
        public static CustomTabsService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface service = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            if (service != null && service instanceof CustomTabsService) {
                return (CustomTabsService)service;
            }
            // A new Proxy is made on every call for a remote binder; nothing is cached.
            return new Proxy(binder);
        }
        
        private static class Proxy implements CustomTabsService
        {
            private IBinder remote;
            
            Proxy(IBinder remote) {
                this.remote = remote;
            }
            
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
            
            @Override
            public boolean newSession(CustomTabsCallback callback) throws RemoteException {
                // This initial true never reaches the caller: either the reply int sets the
                // result, or transact or readException throws out of the method.
                boolean result = true;
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    parcel.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    // Flags 0 makes a blocking two-way call, so the reply is filled in once
                    // transact returns.
                    this.remote.transact(3, parcel, reply, 0);
                    reply.readException();
                    result = false;
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                }
                finally {
                    // Both parcels go back to the pool even when a call throws, and must not be
                    // touched afterwards.
                    reply.recycle();
                    parcel.recycle();
                }
                return result;
            }
            
            @Override
            public boolean warmup(long flags) throws RemoteException {
                boolean result = true;
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    parcel.writeLong(flags);
                    this.remote.transact(2, parcel, reply, 0);
                    reply.readException();
                    result = false;
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
                return result;
            }
        }
    }
}
