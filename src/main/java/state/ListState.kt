package state

import androidx.lifecycle.MutableLiveData

/**
 * Observable holder of a loaded list: observers get each value set.
 */
class ListState<T> : MutableLiveData<T>()
