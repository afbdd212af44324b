/*
 * Binds one shared RplTournamentRepository, backed by a RplTournamentService made by RestApi.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.services.RplTournamentService
import biz.cylevik.winline.data.rpl_tournament.RplTournamentRepository
import org.koin.dsl.module

val rplTournamentModule = module {
    // The service is created once, along with the repository, on first lookup.
    single {
        RplTournamentRepository(
            RestApi.createService(RplTournamentService::class.java)
        )
    }
}
