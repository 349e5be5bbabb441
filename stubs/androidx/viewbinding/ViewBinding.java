// Stand-in for androidx.databinding:viewbinding (ViewBinding), which is not served here: only the member the app uses.
package androidx.viewbinding;

import android.view.View;

/** A view binding: the root view of an inflated layout. */
public interface ViewBinding {
    View getRoot();
}
