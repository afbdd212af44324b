/*
 * Base class for repeating loadable models that supplies the state the repeating loader reads: the
 * scheduled task, its delay, a logger and the shared callback queue.
 */
package ag.sportradar.sdk.core.loadable

import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.ModelDetails

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Future

import org.slf4j.Logger
import org.slf4j.LoggerFactory

abstract class RepeatingLoadableModel<D : ModelDetails, P : DetailsParams<D>> :
    IRepeatingLoadableModel<D, P>, RepeatingLoadable<D, P> {

    /**
     * Null means no task is running, so the next loadDetails schedules one.
     */
    override var liveUpdatingTask: Future<*>? = null
    /**
     * Read as seconds by the scheduler, so runs are about one second apart.
     */
    override val updatingDelay: Long = 1L
    override val logger: Logger = LoggerFactory.getLogger(RepeatingLoadableModel::class.java)
    override val callbacks: ConcurrentLinkedQueue<CallbackData<D, ValueChangeCallback<D>>> by lazy { ConcurrentLinkedQueue<CallbackData<D, ValueChangeCallback<D>>>() }
}
