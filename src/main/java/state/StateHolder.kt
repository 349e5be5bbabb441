package state

import androidx.lifecycle.MutableLiveData
import com.dravivan.btspuzzlejigsaw.domain.ResultUseCase

/**
 * Observable state of a screen's data: observers get each ResultUseCase set as value.
 */
class StateHolder<T> : MutableLiveData<ResultUseCase<T>>()
