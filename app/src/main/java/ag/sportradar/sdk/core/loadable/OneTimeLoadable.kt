package ag.sportradar.sdk.core.loadable

import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.ModelDetails

/**
 * Model whose details are loaded once per request; the result arrives through a [Callback].
 */
interface OneTimeLoadable<D : ModelDetails, P : DetailsParams<D>> : Loadable<D, Callback<D>, P>
