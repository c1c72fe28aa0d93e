/*
 * Binder interface for reporting an int status code; each call may throw RemoteException.
 */
package vm;

import android.os.IInterface;
import android.os.RemoteException;

public interface StatusCallback extends IInterface {
    void notifyStatus(int statusCode) throws RemoteException;
}
