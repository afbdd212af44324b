package ag.sportradar.sdk.core.controller

/**
 * Sport-specific loading offered by a data source (e.g. tennis rankings); see
 * DataSource.getSportSpecificDataLoader.
 */
interface SportSpecificsDataLoader
