package deferred;

/**
 * The error handed to an ErrorListener.
 */
public class LoadError extends Exception {
}
