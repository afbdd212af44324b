/*
 * Binds the shared staged match contract to the field hockey team, details, coverage, status,
 * stage and tournament types.
 */
package ag.sportradar.sdk.sports.model.fieldhockey

import ag.sportradar.sdk.core.model.teammodels.StagedMatch

interface FieldHockeyMatch : StagedMatch<
        FieldHockeyTeam,
        FieldHockeyMatchDetails,
        FieldHockeyDetailsCoverage,
        FieldHockeyMatchStatus,
        FieldHockeyMatchStatus,
        FieldHockeyStage,
        FieldHockeyTournament,
        >
