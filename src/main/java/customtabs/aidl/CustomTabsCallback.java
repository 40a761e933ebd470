/*
 * Binder interface for the callbacks a Custom Tabs service sends to its client, plus a Stub that
 * turns incoming transactions into calls on those methods. onTransact checks the interface token,
 * reads arguments from the Parcel in the order the sender wrote them, calls the matching method
 * and writes an empty no-exception reply. Each optional object arrives as an int flag, followed by
 * the parcelled object only when the flag is non-zero.
 */
package customtabs.aidl;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsCallback extends IInterface
{
    void extraCallback(String callbackName, Bundle bundle);
    
    void navigationEvent(int event, Bundle bundle);
    
    void postMessage(String message, Bundle extras);
    
    void messageChannelReady(Bundle bundle);
    
    void relationshipValidationResult(int relation, Uri requestedOrigin, boolean result, Bundle extras);
    
    public static abstract class Stub extends Binder implements CustomTabsCallback
    {
        public Stub()
        {
            // Registering under the descriptor lets queryLocalInterface in the same process return
            // this object rather than a proxy.
            this.attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
        }
        
        @Override
        public IBinder asBinder() {
            return this;
        }
        
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Shared by the cases with an optional Bundle; stays null when the sender's flag is 0.
            Bundle bundle_ = null;
            switch (code) {
                // Listing default first changes nothing, since a switch jumps to the matching case
                // wherever it sits; codes not handled here get Binder's default handling.
                default:
                    return super.onTransact(code, data, reply, flags);
                // Interface descriptor query
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("android.support.customtabs.ICustomTabsCallback");
                    return true;
                case 6:
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    // Java evaluates arguments left to right, so the reads follow the wire order;
                    // e.g. ints 2, 0, 1, 0 give relation 2, a null Uri, result true and a null
                    // Bundle.
                    this.relationshipValidationResult(data.readInt(), ((data.readInt() != 0) ? Uri.CREATOR.createFromParcel(data) : null), data.readInt() != 0, ((data.readInt() != 0) ? Bundle.CREATOR.createFromParcel(data) : null));
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    String message = data.readString();
                    if (data.readInt() != 0) {
                        bundle_ = Bundle.CREATOR.createFromParcel(data);
                    }
                    this.postMessage(message, bundle_);
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    this.messageChannelReady((data.readInt() != 0) ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    String extraName = data.readString();
                    if (data.readInt() != 0) {
                        bundle_ = Bundle.CREATOR.createFromParcel(data);
                    }
                    this.extraCallback(extraName, bundle_);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    int event = data.readInt();
                    if (data.readInt() != 0) {
                        bundle_ = Bundle.CREATOR.createFromParcel(data);
                    }
                    this.navigationEvent(event, bundle_);
                    reply.writeNoException();
                    return true;
            }
        }
    }
}
