package ag.sportradar.sdk.core.request

/**
 * Marks a request that goes over the network (as opposed to one answered from memory).
 */
interface NetworkRequest
