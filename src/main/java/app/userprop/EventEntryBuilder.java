/*
 * The constructor starts the base builder from a new i0_2 instance, so each builder holds its own
 * entry.
 */
package app.userprop;

/**
 * Builds one event entry for EventBuilder.addEvent and setEventAt.
 */
public final class EventEntryBuilder
        extends com.google.android.gms.internal.measurement.p1_2<com.google.android.gms.internal.measurement.i0_2, EventEntryBuilder> {

    public EventEntryBuilder() {
        super(new com.google.android.gms.internal.measurement.i0_2());
    }
}
