package ag.sportradar.sdk.core.loadable

import ag.sportradar.sdk.core.model.DetailsParams
import ag.sportradar.sdk.core.model.ModelDetails

/**
 * Model whose details are polled; the first result and later changes arrive through a
 * [ValueChangeCallback].
 */
interface RepeatingLoadable<D : ModelDetails, P : DetailsParams<D>> : Loadable<D, ValueChangeCallback<D>, P>
