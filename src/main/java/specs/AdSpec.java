package specs;

/**
 * The key of a value in an AdRequest's store.
 */
public interface AdSpec {
}
