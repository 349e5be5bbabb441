/*
 * Reports how an ad load ended: a failure message or success.
 */
package ads

interface AdLoadCallback {
    fun onFailure(message: String)

    fun onSuccess()
}
