package ag.sportradar.sdk.core.model

/**
 * Marker for the details loaded on demand for a model (contest, team, season...).
 */
interface ModelDetails
