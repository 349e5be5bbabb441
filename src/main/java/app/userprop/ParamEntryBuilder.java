/*
 * The constructor starts the base builder from a new r0_2 instance, so each builder holds its own
 * entry.
 */
package app.userprop;

/**
 * Builds one parameter entry for EventBuilder.addParamValue.
 */
public final class ParamEntryBuilder
        extends com.google.android.gms.internal.measurement.p1_2<com.google.android.gms.internal.measurement.r0_2, ParamEntryBuilder> {

    public ParamEntryBuilder() {
        super(new com.google.android.gms.internal.measurement.r0_2());
    }
}
