/*
 * Abstract entry point whose static factory builds a LoaderManagerImpl from an owner that is both
 * lifecycle and view-model-store owner.
 */
package app.loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManager {
    /**
     * Each call builds a new implementation from the owner's ViewModelStore.
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManager getInstance(T owner) {
        return new LoaderManagerImpl(owner, owner.getViewModelStore());
    }

    @Deprecated
    public abstract void dump(String prefix,
                              FileDescriptor fd, PrintWriter writer, String[] args);

}
