package biz.cylevik.winline.presentation.promotions

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.R
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.freebet.FreeBetException
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.network.responses.promo_code.PromoCodeResultState
import biz.cylevik.winline.data.profile.OperationHistoryNetworkApi
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.promotions.PromotionsRepository
import biz.cylevik.winline.domain.freebet.IsNeedShowFreeBetsNotificationUseCase
import biz.cylevik.winline.presentation.promotions.popups.PromoCodeResultViewState
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.helper.BalanceUpdateHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.Koin

/**
 * Promotions screen shell: tabs and stories by auth state and settings, the badge of the
 * my-bonuses tab, and the promo code panel (VIP clients only), as in the profile menu.
 */
class PromotionsMainPresenter(
    di: Koin,
    private val view: View,
    private val authRepository: AuthRepository = di.get(),
    private val profileRepository: ProfileRepository = di.get(),
    private val promotionsRepository: PromotionsRepository = di.get(),
    private val freeBetRepository: FreeBetRepository = di.get(),
    private val operationHistoryNetworkApi: OperationHistoryNetworkApi = di.get(),
    private val isNeedShowFreeBetsNotificationUseCase: IsNeedShowFreeBetsNotificationUseCase = di.get(),
) : DisposablesPresenter() {

    interface View {
        fun setupView(isAuth: Boolean, isEnableStory: Boolean, idStory: String, isPromoCodeAvailable: Boolean)
        fun updateBadgeVisibility(isVisible: Boolean)
        fun showPromoCodeError(errorText: String)
        fun showPromoCodeResult(promoCodeResultViewState: PromoCodeResultViewState)
        fun getString(resId: Int): String
    }

    // Kept apart from the screen's disposables so stopSendingPromoCode cancels only the request.
    private val promoCodeDisposable = CompositeDisposable()

    override fun start() {
        super.start()
        loadSettingsAndSetupView()
        updateBadge()
    }

    override fun stop() {
        promoCodeDisposable.clear()
        super.stop()
    }

    private fun loadSettingsAndSetupView() {
        disposables += promotionsRepository.loadPromotionsMainSettings()
            .onErrorComplete()
            .andThen(
                Single.zip(
                    authRepository.isAuth(),
                    profileRepository.getShortProfile()
                        .map { profile -> profile.data?.isVipClient() == true }
                        .onErrorReturnItem(false),
                    { isAuth, isVipClient -> isAuth to isVipClient }
                )
            )
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (isAuth, isVipClient) ->
                val settings = promotionsRepository.getPromotionMainSettings()
                view.setupView(
                    isAuth = isAuth,
                    isEnableStory = settings?.storyEnable == true,
                    idStory = settings?.storyDeeplink.orEmpty(),
                    isPromoCodeAvailable = isAuth && isVipClient
                )
            }, { Timber.e(it) })
    }

    private fun updateBadge() {
        disposables += isNeedShowFreeBetsNotificationUseCase.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.updateBadgeVisibility(it) }, { Timber.e(it) })
    }

    fun getImgEmpty(): String? = promotionsRepository.getPromotionMainSettings()?.imgEmpty

    fun checkUserBeforeSendPromoCode(promoCode: String) {
        promoCodeDisposable.add(
            profileRepository.getShortProfile()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ profileOptional ->
                    // A missing profile counts as not VIP.
                    if (profileOptional.data?.isVipClient() != true) {
                        view.showPromoCodeError(view.getString(R.string.promo_code_not_verified_title))
                    } else {
                        sendPromoCode(promoCode)
                    }
                }, { Timber.e(it) })
        )
    }

    private fun sendPromoCode(promoCode: String) {
        promoCodeDisposable.add(
            freeBetRepository.sendPromoCode(promoCode)
                .flatMap {
                    // The result goes to the view once balance and both histories are updated.
                    Single.zip(
                        Single.just(it),
                        BalanceUpdateHelper().updateBalance(profileRepository, it.balance).toSingleDefault(0),
                        promotionsRepository.addDepositToHistory(it.deposit).toSingleDefault(0),
                        operationHistoryNetworkApi.addCashInDepositItem(it.deposit).toSingleDefault(0),
                    ) { promoCodeResultResponse, _, _, _ -> promoCodeResultResponse }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.showPromoCodeResult(it.toModel())
                }, {
                    val status = (it as? FreeBetException)?.status
                    view.showPromoCodeResult(PromoCodeResultViewState(PromoCodeResultState.SERVER_ERROR, null, null, status))
                })
        )
    }

    fun stopSendingPromoCode() {
        promoCodeDisposable.clear()
    }
}
