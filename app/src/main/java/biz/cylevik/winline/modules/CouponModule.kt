/*
 * Registers coupon dependencies with Koin: one shared CouponRepository, plus use cases, view state
 * and bet validators that are built fresh on each request. Their other dependencies come through
 * get() from the Koin graph when an instance is built, so those definitions must be loaded with
 * this module.
 */
package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.base.GsonProvider
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.domain.coupon.usecases.LoadBets
import biz.cylevik.winline.domain.coupon.usecases.LoadMaxBetSums
import biz.cylevik.winline.domain.coupon.usecases.SaveBet
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.ExpressMakeBetValidator
import biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar.OrdinarBetsViewState
import biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar.OrdinarMakeBetValidator
import biz.cylevik.winline.presentation.coupon.coupon.pages.system.SystemMakeBetValidator
import biz.cylevik.winline.presentation.mainscreen.fast_bet.MakeOrdinarBetValidator
import org.koin.dsl.module

/**
 * With createdAtStart = false, the repository is built on first request rather than at Koin start.
 */
val couponModule = module(createdAtStart = false) {

    single {
        // The preferences come from the injected Context, while Gson comes from GsonProvider
        // directly.
        CouponRepository(
            prefs = SharedPreferencesManager.getPreferences(get<Context>()),
            socketClient = get(),
            configService = get(),
            gson = GsonProvider.get()
        )
    }

    // Each factory returns a new instance per injection, and get() infers the argument type from
    // the constructor.
    factory { SaveBet(get()) }
    factory { LoadBets(get()) }
    factory { LoadMaxBetSums(get()) }

    factory { OrdinarBetsViewState(get(), GsonProvider.get()) }
    factory {
        OrdinarMakeBetValidator(
            authRepository = get(),
            getExtendedProfile = get(),
            profileRepository = get(),
        )
    }
    factory {
        ExpressMakeBetValidator(
            authRepository = get(),
            getExtendedProfile = get(),
            profileRepository = get(),
        )
    }
    factory {
        SystemMakeBetValidator(
            authRepository = get(),
            getExtendedProfile = get(),
            profileRepository = get(),
        )
    }
    // Named arguments make this differing parameter order harmless.
    factory {
        MakeOrdinarBetValidator(
            authRepository = get(),
            profileRepository = get(),
            getExtendedProfile = get()
        )
    }
}
