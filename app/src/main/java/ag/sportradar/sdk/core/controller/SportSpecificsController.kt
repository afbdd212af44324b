package ag.sportradar.sdk.core.controller

/**
 * Sport-specific functionality of the SDK, served through the data loaders of type [D] that the
 * data sources offer for that sport.
 */
interface SportSpecificsController<D : SportSpecificsDataLoader>
