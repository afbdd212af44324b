/*
 * Registers a shared MenuRepository and a LoadTopLevelChampionships use case that is built fresh
 * on each injection.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.domain.events.prematch.usecases.LoadTopLevelChampionships
import org.koin.dsl.module

val menuModule = module {
    single {
        MenuRepository()
    }
    factory {
        LoadTopLevelChampionships(get(), get(), get())
    }
}
