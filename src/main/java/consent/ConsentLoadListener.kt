/*
 * Called by the consent SDK once a form has loaded. It shows the form only when the manager's
 * formHolder reports the consent status as REQUIRED. A null formHolder or any other status leaves
 * the form loaded but unshown.
 */
package consent

import android.app.Activity
import app.ads2.ConsentFormDismissedListener
import app.ads2.AdmobManager
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * Shows the loaded consent form when consent is required; its dismissal goes to
 * ConsentFormDismissedListener.
 */
class ConsentLoadListener(private val manager: AdmobManager, private val activity: Activity) :
    UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        if (manager.formHolder?.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            form.show(activity, ConsentFormDismissedListener(manager, activity))
        }
    }
}
