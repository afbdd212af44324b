/*
 * Water polo match type: a StagedMatch in which WaterPoloMatchStatus fills both status parameters.
 */
package ag.sportradar.sdk.sports.model.waterpolo

import ag.sportradar.sdk.core.model.teammodels.StagedMatch

interface WaterPoloMatch : StagedMatch<WaterPoloTeam, WaterPoloMatchDetails,
        WaterPoloDetailsCoverage, WaterPoloMatchStatus, WaterPoloMatchStatus, WaterPoloStage,
        WaterPoloTournament>
