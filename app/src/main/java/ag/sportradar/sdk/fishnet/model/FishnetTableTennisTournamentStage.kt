package ag.sportradar.sdk.fishnet.model

/**
 * Table tennis uses the shared tournament stage type, so this stage adds nothing sport specific.
 */
class FishnetTableTennisTournamentStage : FishnetTournamentStage()
