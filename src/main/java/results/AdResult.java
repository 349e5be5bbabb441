package results;

/**
 * A result stored in a task when no exception came.
 */
public interface AdResult {
}
