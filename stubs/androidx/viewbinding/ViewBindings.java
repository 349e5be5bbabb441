// Stand-in for androidx.databinding:viewbinding (ViewBindings), which is not served here: only the member the app uses.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Lookups for view bindings. */
public class ViewBindings {
    /** The view with this id among the children of rootView (at any depth), or null when there is none. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
