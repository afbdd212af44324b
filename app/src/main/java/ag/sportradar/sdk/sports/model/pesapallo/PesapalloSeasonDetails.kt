package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.model.teammodels.RankingSeasonDetails

/**
 * Pesapallo season details.
 */
interface PesapalloSeasonDetails : RankingSeasonDetails<PesapalloMatch, PesapalloTeam>
