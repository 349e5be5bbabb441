/*
 * Holds a lifecycle owner and a view model store for the loader manager of one owner, both set
 * once in the constructor. dump is deprecated and empty, so it writes nothing to the writer.
 */
package app.loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * The LoaderManager of one owner, keeping its loaders in the owner's ViewModelStore.
 */
public final class LoaderManagerImpl extends LoaderManager {
    public final LifecycleOwner lifecycleOwner;
    public final ViewModelStore viewModelStore;

    public LoaderManagerImpl(LifecycleOwner lifecycleOwner, ViewModelStore viewModelStore) {
        this.lifecycleOwner = lifecycleOwner;
        this.viewModelStore = viewModelStore;
    }

    /**
     * Lists the running loaders; no loader is ever started through this manager, so nothing is
     * written.
     */
    @Deprecated
    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }
}
