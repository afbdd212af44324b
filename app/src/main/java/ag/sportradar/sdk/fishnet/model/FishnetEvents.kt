package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.model.Event

/**
 * Fishnet events report their source id; any other event falls back to its own id.
 */
internal fun Event<*>.sourceId(): Long =
    if (this is FishnetEvents.FishnetEvent) sourceId else id
