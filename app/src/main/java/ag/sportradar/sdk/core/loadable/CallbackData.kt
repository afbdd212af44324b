/*
 * Pairs a registered callback with the params it requested; initialLoadCalled starts false and is
 * set true once a load claims the entry, so no load picks it up twice.
 */
package ag.sportradar.sdk.core.loadable

import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.ModelDetails

import java.util.concurrent.atomic.AtomicBoolean

class CallbackData<D: ModelDetails, C: FailCallback<D>>(val callback: C,
                                                                  val params: DetailsParams<D>,
                                                                  val initialLoadCalled: AtomicBoolean = AtomicBoolean(false))
