/*
 * Pairs each live-table statistic with the string key that names it.
 */
package ag.sportradar.sdk.fishnet.parser

/**
 * Keys are exact, case-sensitive strings and do not always match the constant name; for example
 * TotalMatches is "total" and Position is "pos".
 */
enum class LiveTableStatType(val key: String) {
    ChangeTotal("changeTotal"),
    DrawsTotal("drawTotal"),
    GoalDiffTotal("goalDiffTotal"),
    GoalsAgainstTotal("goalsAgainstTotal"),
    GoalsForTotal("goalsForTotal"),
    TotalMatches("total"),
    PointsTotal("pointsTotal"),
    LossesTotal("lossTotal"),
    WinsTotal("winTotal"),
    Position("pos"),
    NormalTimeWinsTotal("normalTimeWinTotal"),
    OvertimeWinsTotal("overtimeTimeWinTotal"),
    NormalTimeLossTotal("normalTimeLossTotal"),
    OvertimeLossTotal("overtimeLossTotal"),
    ConfLossTotal("confLossTotal"),
    ConfWinTotal("confWinTotal"),
    DivLossTotal("divLossTotal"),
    DivWinTotal("divWinTotal"),
    PctTotal("pctTotal");
}
