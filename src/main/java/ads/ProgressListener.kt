/*
 * Receives a start signal, then integer progress updates.
 */
package ads

interface ProgressListener {
    fun onStart()
    fun onProgress(progress: Int)
}
