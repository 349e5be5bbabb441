/*
 * A callback with one method, onError, which receives the failure as a LoadError.
 */
package deferred;

/**
 * Told about a load error.
 */
public interface ErrorListener<T> {
   void onError(LoadError error);
}
