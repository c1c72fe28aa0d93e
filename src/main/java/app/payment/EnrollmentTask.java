package app.payment;

import android.os.RemoteException;

/**
 * Told how a RemoteCallTask's session push ended: onSuccess when the module started, onError when
 * it refused to. Both reach the other side of an IPC link, so either may throw RemoteException.
 */
public interface EnrollmentTask {

    void onSuccess() throws RemoteException;

    void onError() throws RemoteException;
}
