package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.controller.VoidController
import ag.sportradar.sdk.core.model.Competition
import ag.sportradar.sdk.core.model.Contest
import ag.sportradar.sdk.core.model.Contester
import ag.sportradar.sdk.core.model.Sport
import ag.sportradar.sdk.core.model.TournamentStage

/**
 * Placeholder sport for categories parsed without a known sport; it keeps the default id -1 and
 * an empty name.
 */
internal class CompetitionParserDummySportClosure2x1 :
    Sport<Contest<*, *, *, *>, TournamentStage, Competition, Contester, VoidController>()
