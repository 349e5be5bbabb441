package trackers;

import tracking.Tracker;

public final class Trackers {
   public static final Tracker DEFAULT = new Tracker() { };
}
