/*
 * Only a holder: the private constructor allows no instances, and CursorFunction maps a query's
 * cursor of type T to a result of type U.
 */
package persistence;

/**
 * The parts of the data-transport event store that the app's cursor functions use. Stands in for
 * internals of the transport runtime's SQLiteEventStore, which have no public names.
 */
public final class EventStore {
    private EventStore() {
    }

    /** A function applied to the cursor of a query. */
    public interface CursorFunction<T, U> {
        U apply(T input);
    }
}
