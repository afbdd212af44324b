package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Sport of a Fishnet sport id that the SDK does not support; it keeps the default id -1 and an
 * empty name.
 */
class UnknownFishnetSport : Sport<Contest<*, *, *, *>, TournamentStage, Competition, Contester, VoidController>()
