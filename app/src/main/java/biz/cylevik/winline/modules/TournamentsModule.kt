/*
 * Declares a Koin module with one shared GetTournamentsHistory.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.tournaments.GetTournamentsHistory
import org.koin.dsl.module

val tournamentsModule = module {
    // Another loaded module must define FileVersionRepository, or Koin fails to resolve it.
    single { GetTournamentsHistory(get<FileVersionRepository>()) }
}
