package ag.sportradar.sdk.core.model.teammodels

/**
 * Round of a match: a numbered league round ([TableRound]) or a cup stage ([CupRoundType]).
 */
interface MatchRound
