package ag.sportradar.sdk.core.model

/**
 * Marker for the outcome set of one odds market.
 */
interface OddsOutcome
