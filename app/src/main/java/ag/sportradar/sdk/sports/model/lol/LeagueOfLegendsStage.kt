package ag.sportradar.sdk.sports.model.lol

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * League of legends tournament stage.
 */
interface LeagueOfLegendsStage : TournamentStage
