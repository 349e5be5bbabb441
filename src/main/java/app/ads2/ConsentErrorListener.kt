/*
 * Implements the UMP failure listener for loading the consent form. AdmobManager.loadConsentForm
 * creates it with itself and the value 2.
 */
package app.ads2

import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import logging.Logger

/**
 * A consent form that fails to load is only logged; the app goes on without it.
 */
class ConsentErrorListener(private val manager: AdmobManager, private val kind: Int) :
    UserMessagingPlatform.OnConsentFormLoadFailureListener {
    override fun onConsentFormLoadFailure(error: FormError) {
        if (Logger.treeCount() > 0) {
            Logger.error(null, "consent form failed to load : ${error.message}")
        }
    }
}
