package ag.sportradar.sdk.mdp.request.search

/**
 * A result filter that the client's licence imposes on every search; it is sent ahead of the
 * caller's own filters.
 */
typealias LicenceFilter = ResultFilter<*>
