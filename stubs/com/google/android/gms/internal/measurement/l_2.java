// Stands in for Google's measurement SDK internals (play-services-measurement, not served): the
// measurement service interface. Only the calls app.userprop makes.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

public interface l_2 {
    /** Sets user property name, from origin, to the wrapped value; timestamp in milliseconds. */
    void setUserProperty(String name, String origin, Object wrappedValue, boolean flag, long timestamp)
            throws RemoteException;

    /** Reads the user properties and delivers them as a Bundle to receiver. */
    void getUserProperties(String name, String origin, boolean flag, Object receiver) throws RemoteException;
}
