/*
 * A callback that receives only a failure message, with no success path.
 */
package ads

interface FailureCallback {
    fun onFailure(message: String)
}
