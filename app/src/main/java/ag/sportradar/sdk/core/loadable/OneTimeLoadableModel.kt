/*
 * Base class for one-time loadable models that supplies the logger and callback queue declared by
 * its supertypes.
 */
package ag.sportradar.sdk.core.loadable

import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.ModelDetails

import java.util.concurrent.ConcurrentLinkedQueue

import org.slf4j.Logger
import org.slf4j.LoggerFactory

abstract class OneTimeLoadableModel<D : ModelDetails, P : DetailsParams<D>> :
    IOneTimeLoadableModel<D, P>, OneTimeLoadable<D, P> {

    override val logger: Logger = LoggerFactory.getLogger(OneTimeLoadableModel::class.java)
    /**
     * Callbacks can be added and removed from other threads while the queue is iterated; lazy
     * creates it on first access.
     */
    override val callbacks: ConcurrentLinkedQueue<CallbackData<D, Callback<D>>> by lazy { ConcurrentLinkedQueue<CallbackData<D, Callback<D>>>() }
}
