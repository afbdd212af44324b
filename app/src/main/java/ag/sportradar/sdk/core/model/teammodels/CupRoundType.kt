package ag.sportradar.sdk.core.model.teammodels

enum class CupRoundType : MatchRound {
    Bronze, Final, QualificationRound, QualificationRound1, QualificationRound2, QualificationRound3, QualificationRound7, QuarterFinals, R16, R32, R64, Round1, Round2, Round7, Semifinals
}
