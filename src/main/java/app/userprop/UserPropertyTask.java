/*
 * Runs one of two measurement-service calls, chosen by a mode that each constructor fixes for
 * good. In mode 1, a() sends setUserProperty with the stored value wrapped in a new ValueWrapper;
 * in mode 0, it sends getUserProperties with the stored receiver. Both read owner.service only
 * when a() runs. b() hands the receiver a null result in mode 0 and does nothing otherwise.
 */
package app.userprop;

import android.os.RemoteException;

import java.util.Objects;

import app.wrapping.ValueWrapper;

// Mode 0 reads user properties into a receiver, mode 1 sets a single user property.
public final class UserPropertyTask extends com.google.android.gms.internal.measurement.t_2 {
    public final MeasurementClient owner;
    public final String name;
    public final String origin;
    /**
     * Holds the property value in mode 1 and the UserPropertiesReceiver in mode 0; the casts in
     * a() and b() depend on mode never changing after construction.
     */
    public final Object payload;
    public final boolean flag;
    public final int mode;

    public UserPropertyTask(MeasurementClient owner, String name, String origin, Object value, boolean flag) {
        super(owner, true);
        this.mode = 1;
        this.owner = owner;
        this.name = name;
        this.origin = origin;
        this.payload = value;
        this.flag = flag;
    }

    public UserPropertyTask(MeasurementClient owner, String name, String origin, boolean flag, UserPropertiesReceiver receiver) {
        super(owner, true);
        this.mode = 0;
        this.owner = owner;
        this.name = name;
        this.origin = origin;
        this.flag = flag;
        this.payload = receiver;
    }

    @Override
    public final void a() throws RemoteException {
        switch (this.mode) {
            default: {
                com.google.android.gms.internal.measurement.l_2 service = this.owner.service;
                // A null service throws NullPointerException with the message "null reference"
                // instead of being called.
                Objects.requireNonNull(service, "null reference");
                service.setUserProperty(this.name, this.origin, new ValueWrapper<>(this.payload), this.flag, this.a);
                break;
            }
            case 0: {
                com.google.android.gms.internal.measurement.l_2 service = this.owner.service;
                Objects.requireNonNull(service, "null reference");
                service.getUserProperties(this.name, this.origin, this.flag, (UserPropertiesReceiver) this.payload);
            }
        }
    }

    @Override
    public void b() {
        switch (this.mode) {
            default: {
                break;
            }
            case 0: {
                ((UserPropertiesReceiver) this.payload).deliverResult(null);
            }
        }
    }
}
