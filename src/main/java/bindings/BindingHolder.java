package bindings;

import android.view.View;

/** A view binding: the root view of an inflated layout. */
public interface BindingHolder {
    View getRoot();
}
