/*
 * A plain holder; service is public and not final, so callers may read or replace it directly.
 */
package app.userprop;

/**
 * Holds the measurement service that UserPropertyTask calls.
 */
public class MeasurementClient {
    public com.google.android.gms.internal.measurement.l_2 service;

    public MeasurementClient(com.google.android.gms.internal.measurement.l_2 service) {
        this.service = service;
    }
}
