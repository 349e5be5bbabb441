/*
 * Runs after the UMP consent information update succeeds and loads the form on the same activity
 * through AdmobManager.loadConsentForm.
 */
package app.consent

import android.app.Activity
import app.ads2.AdmobManager
import com.google.android.ump.ConsentInformation

/**
 * After the consent information is updated, the form is loaded when one is available.
 */
class ConsentUpdateListener(private val manager: AdmobManager, private val activity: Activity) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        // A null formHolder makes this test false, so no form is loaded.
        if (manager.formHolder?.isConsentFormAvailable == true) {
            manager.loadConsentForm(activity)
        }
    }
}
