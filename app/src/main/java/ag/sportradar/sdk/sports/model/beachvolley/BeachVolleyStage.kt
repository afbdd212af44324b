package ag.sportradar.sdk.sports.model.beachvolley

import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Beach volley tournament stage.
 */
interface BeachVolleyStage : TournamentStage
