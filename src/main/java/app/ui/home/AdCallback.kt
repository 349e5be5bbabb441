/*
 * A shared singleton, so every caller passes the same no-op function instance.
 */
package app.ui.home

/**
 * The callback MainActivity leaves on the AdMob manager for when the consent flow is done; the
 * home screen has nothing more to do then.
 */
object AdCallback : () -> Unit {
    override fun invoke() {
    }
}
