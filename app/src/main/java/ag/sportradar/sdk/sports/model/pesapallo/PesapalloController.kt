/*
 * Declares the Pesapallo loading API, with PesapalloDataLoader as its loader type. Each query
 * comes in two forms. One returns a SimpleFuture. The other takes a Callback and returns a
 * CallbackHandler. Tournaments are used to load seasons, and seasons are used to load matches.
 */
package ag.sportradar.sdk.sports.model.pesapallo

import ag.sportradar.sdk.core.controller.SportSpecificsController
import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.SimpleFuture

interface PesapalloController : SportSpecificsController<PesapalloDataLoader> {
    fun loadTournaments(): SimpleFuture<List<PesapalloTournament>>
    fun loadTournaments(callback: Callback<List<PesapalloTournament>>): CallbackHandler
    fun loadSeasonsForTournament(tournament: PesapalloTournament): SimpleFuture<List<PesapalloSeason>>
    fun loadSeasonsForTournament(tournament: PesapalloTournament, callback: Callback<List<PesapalloSeason>>): CallbackHandler
    fun loadMatchesForSeason(season: PesapalloSeason): SimpleFuture<List<PesapalloMatch>>
    fun loadMatchesForSeason(season: PesapalloSeason, callback: Callback<List<PesapalloMatch>>): CallbackHandler
}
