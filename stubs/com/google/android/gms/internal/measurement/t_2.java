// Stands in for Google's measurement SDK internals (play-services-measurement, not served): the
// base of the measurement client's tasks. Only the members app.userprop uses.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

public abstract class t_2 implements Runnable {
    /** When the task was made, in milliseconds since the epoch. */
    public final long a;

    /** Reads nothing from owner; the flag (report failures) is not kept by this stand-in. */
    public t_2(Object owner, boolean flag) {
        this.a = System.currentTimeMillis();
    }

    /** The task's call to the service. */
    public abstract void a() throws RemoteException;

    /** Called when a() fails. */
    public void b() {
    }

    @Override
    public void run() {
        try {
            a();
        } catch (Exception e) {
            b();
        }
    }
}
