package ag.sportradar.sdk.sports.model.icehockey

import ag.sportradar.sdk.core.model.teammodels.StagedMatch

/** Interface representing an [IceHockey] match. */
interface IceHockeyMatch : StagedMatch<
        IceHockeyTeam,
        IceHockeyMatchDetails,
        IceHockeyDetailsCoverage,
        IceHockeyMatchStatus,
        IceHockeyMatchStatus,
        IceHockeyStage,
        IceHockeyTournament
        >
