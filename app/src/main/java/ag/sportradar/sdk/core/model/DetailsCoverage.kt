package ag.sportradar.sdk.core.model

/**
 * Which details the feed covers for a contest; sports extend it with their own flags.
 */
interface DetailsCoverage
