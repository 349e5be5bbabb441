/*
 * Both methods are open, so a subclass can hand back other schedulers, such as ones that run work
 * at once.
 */
package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers the view models use: io() for database and network work, ui() for results.
 */
open class SchedulerProvider {
    open fun ui(): Scheduler = AndroidSchedulers.mainThread()

    open fun io(): Scheduler = Schedulers.io()
}
