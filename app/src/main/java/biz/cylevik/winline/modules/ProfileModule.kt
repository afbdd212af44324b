/*
 * Registers profile-related objects in a Koin module. The two repositories are singletons built
 * from shared preferences, a Gson instance and a socket client resolved from the container. The
 * use cases are factories that all receive the shared ProfileRepository. Each get() needs a
 * matching definition in the loaded modules, or resolution fails at runtime.
 */
package biz.cylevik.winline.modules

import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.services.FavoriteTeamService
import biz.cylevik.winline.data.profile.CashbackUpRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.LoadExtendedProfile
import biz.cylevik.winline.domain.profile.LoadRollOnSum
import biz.cylevik.winline.domain.profile.usecases.IsNeedSendIsIdentifiedAnalytics
import biz.cylevik.winline.domain.profile.usecases.UpdateVideoVerifyInShortProfile
import org.koin.dsl.module

val profileModule = module {
    // Koin creates this once per container, so every use case below shares this instance and any
    // state it holds.
    single {
        ProfileRepository(
            prefs = SharedPreferencesManager.getPreferences(get()),
            socketClient = get(),
            gson = GsonProvider.get(),
            favoriteTeamService = RestApi.createService(FavoriteTeamService::class.java)
        )
    }

    single {
        CashbackUpRepository(
            prefs = SharedPreferencesManager.getPreferences(get()),
            gson = GsonProvider.get(),
            socketClient = get()
        )
    }

    // A factory returns a new instance on every request, but its profileRepository is still the
    // single instance above.
    factory {
        GetExtendedProfile(profileRepository = get())
    }
    factory {
        LoadExtendedProfile(
            authRepository = get(),
            profileRepository = get(),
        )
    }
    factory { UpdateVideoVerifyInShortProfile(profileRepository = get()) }
    factory { LoadRollOnSum(profileRepository = get()) }
    factory { IsNeedSendIsIdentifiedAnalytics(profileRepository = get()) }
}
