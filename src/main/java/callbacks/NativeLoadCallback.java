package callbacks;

/**
 * Marks a listener of native ad loads; it declares nothing of its own.
 */
public interface NativeLoadCallback {
}
