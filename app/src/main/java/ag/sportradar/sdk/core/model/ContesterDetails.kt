package ag.sportradar.sdk.core.model

/**
 * Details loaded on demand for a contester.
 */
interface ContesterDetails : ModelDetails
