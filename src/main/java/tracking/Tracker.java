package tracking;

/**
 * Tracks nothing of its own; Trackers.DEFAULT is the one in use.
 */
public interface Tracker {
}
