/*
 * Registers both tournament notification data classes as Koin factories, so each injection builds
 * a new instance from two graph-resolved dependencies.
 */
package biz.cylevik.winline.modules

import biz.cylevik.winline.data.custom_tournaments.GetTournamentNotificationData
import biz.cylevik.winline.data.custom_tournaments.UpdateTournamentNotificationData
import org.koin.dsl.module

val customTournamentsModule = module {
    factory { UpdateTournamentNotificationData(get(), get()) }
    factory { GetTournamentNotificationData(get(), get()) }
}
