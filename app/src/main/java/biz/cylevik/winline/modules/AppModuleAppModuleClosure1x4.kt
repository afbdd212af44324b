/*
 * Builds a UserDataHelper for the Koin container. invoke pulls a Context and twenty-five
 * repositories, helpers and interactors out of the given scope one by one, then passes all
 * twenty-six to the UserDataHelper constructor. Nothing is kept between calls: each call resolves
 * every dependency again and returns a new UserDataHelper. Whether those dependencies are shared
 * instances depends on how their own definitions are declared in the scope.
 */
package biz.cylevik.winline.modules

import android.content.Context
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.app.UserDataHelper
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.cashback.CashBackRepository
import biz.cylevik.winline.data.chat.ChatRepository
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.daily_free_bet.DailyFreeBetRepository
import biz.cylevik.winline.data.favorite_team.MyTeamsEventsRepository
import biz.cylevik.winline.data.favourite.FavouriteRepository
import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.loyalty.LoyaltyRepository
import biz.cylevik.winline.data.money_storage.MoneyStorageRepository
import biz.cylevik.winline.data.national_lottery.NationalLotteryRepository
import biz.cylevik.winline.data.national_team.MyNationalTeamRepository
import biz.cylevik.winline.data.profile.CashbackUpRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.push.InternalPushRepository
import biz.cylevik.winline.data.push.PushRepository
import biz.cylevik.winline.data.sms.SmsCodeRequestHelper
import biz.cylevik.winline.data.tournaments.RatRacingRepository
import biz.cylevik.winline.data.ui_settings.UiSettingsRepository
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubRepository
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.auth.CloudMessagingInteractor
import biz.cylevik.winline.presentation.chat_webim.WebimSessionDirector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Stateless singleton object implementing Function2, so it can be supplied wherever Koin expects a
 * definition of type (Scope, ParametersHolder) -> UserDataHelper.
 */
internal object AppModuleAppModuleClosure1x4 : Function2<Scope, ParametersHolder, UserDataHelper> {
    /**
     * The parameters holder is not read, so values passed at injection time have no effect on the
     * helper that is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserDataHelper {
        // Each scope.get() takes its requested type from the declared type of the local. If the
        // scope has no definition for that type, Koin throws at that line and UserDataHelper is
        // never constructed.
        val context: Context = scope.get()
        val x5Repository: X5Repository = scope.get()
        val loyaltyRepository: LoyaltyRepository = scope.get()
        val appRepository: AppRepository = scope.get()
        val myTeamsEventsRepository: MyTeamsEventsRepository = scope.get()
        val chatRepository: ChatRepository = scope.get()
        val cashBackRepository: CashBackRepository = scope.get()
        val cashbackUpRepository: CashbackUpRepository = scope.get()
        val couponRepository: CouponRepository = scope.get()
        val profileRepository: ProfileRepository = scope.get()
        val pushRepository: PushRepository = scope.get()
        val authRepository: AuthRepository = scope.get()
        val internalPushRepository: InternalPushRepository = scope.get()
        val webimSessionDirector: WebimSessionDirector = scope.get()
        val favouriteRepository: FavouriteRepository = scope.get()
        val cloudMessagingInteractor: CloudMessagingInteractor = scope.get()
        val vipBonusClubRepository: VipBonusClubRepository = scope.get()
        val ratRacingRepository: RatRacingRepository = scope.get()
        val battlePassRepository: BattlePassRepository = scope.get()
        val fileVersionRepository: FileVersionRepository = scope.get()
        val uiSettingsRepository: UiSettingsRepository = scope.get()
        val moneyStorageRepository: MoneyStorageRepository = scope.get()
        val smsCodeRequestHelper: SmsCodeRequestHelper = scope.get()
        val nationalLotteryRepository: NationalLotteryRepository = scope.get()
        val myNationalTeamRepository: MyNationalTeamRepository = scope.get()
        val dailyFreeBetRepository: DailyFreeBetRepository = scope.get()
        // Arguments are positional, and their order differs from the order the dependencies are
        // resolved in. For example, profileRepository comes before couponRepository and
        // cashBackRepository, and pushRepository comes before cashbackUpRepository. When adding or
        // moving a dependency, follow the UserDataHelper constructor's parameter order here, not
        // the order of the lookups above.
        return UserDataHelper(
            context,
            x5Repository,
            loyaltyRepository,
            appRepository,
            myTeamsEventsRepository,
            chatRepository,
            profileRepository,
            couponRepository,
            cashBackRepository,
            pushRepository,
            cashbackUpRepository,
            authRepository,
            internalPushRepository,
            webimSessionDirector,
            favouriteRepository,
            cloudMessagingInteractor,
            vipBonusClubRepository,
            ratRacingRepository,
            battlePassRepository,
            fileVersionRepository,
            uiSettingsRepository,
            moneyStorageRepository,
            smsCodeRequestHelper,
            nationalLotteryRepository,
            myNationalTeamRepository,
            dailyFreeBetRepository
        )
    }
}
