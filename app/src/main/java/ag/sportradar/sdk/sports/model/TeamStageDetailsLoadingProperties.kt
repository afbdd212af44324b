/*
 * Names optional stage-detail sections; each constant's name is used as a parameter key.
 */
package ag.sportradar.sdk.sports.model

enum class TeamStageDetailsLoadingProperties {
    RankingTables,
    SeasonFixtures,
    CupRosters
}
