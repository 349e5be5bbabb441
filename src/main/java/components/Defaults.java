package components;

import deferred.ErrorListener;

public final class Defaults {
   /**
    * Ignores the error.
    */
   public static final ErrorListener<Object> DEFAULT_LISTENER = error -> { };
}
