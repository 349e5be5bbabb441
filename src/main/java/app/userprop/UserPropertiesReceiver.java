/*
 * It has a single method, so a lambda can implement it.
 */
package app.userprop;

import android.os.Bundle;

/**
 * Receives the user properties the service reads; null when the read failed.
 */
public interface UserPropertiesReceiver {
    void deliverResult(Bundle result);
}
