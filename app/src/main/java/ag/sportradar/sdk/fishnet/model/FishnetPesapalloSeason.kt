/*
 * Specialises the generic season model to pesapallo matches and season details so it can stand
 * where a pesapallo season is expected, adding no members.
 */
package ag.sportradar.sdk.fishnet.model

import ag.sportradar.sdk.core.loadable.LoadableEnvironment
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloMatch
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloSeason
import ag.sportradar.sdk.sports.model.pesapallo.PesapalloSeasonDetails

internal class FishnetPesapalloSeason(environment: LoadableEnvironment) :
    FishnetSeason<PesapalloMatch, PesapalloSeasonDetails>(environment),
    PesapalloSeason
