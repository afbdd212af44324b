/*
 * Builds the list shown on a loyalty screen from the user's logged-in status and bonus count, and
 * rebuilds it when the balance or the auth status changes. start subscribes to balance events and
 * auth-status events, then runs one logged-in check. Each path sets the registration banner and
 * calls fillAdapter on the main thread. Bonuses are read from the view's balance at the moment of
 * each rebuild, so the view must already hold the current balance. All subscriptions are added to
 * the inherited disposables.
 */
package biz.cylevik.winline.presentation.loyalty

import android.content.res.Resources

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges
import biz.cylevik.winline.domain.auth.LoadCurrentLoggedInStatus
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.ListeningBalanceChanging
import biz.cylevik.winline.presentation.loyalty.adapter.LoyaltyDescriptionDelegate
import biz.cylevik.winline.presentation.loyalty.adapter.LoyaltyLevelDelegate
import biz.cylevik.winline.presentation.loyalty.adapter.LoyaltyRulesDelegate
import biz.cylevik.winline.presentation.loyalty.adapter.LoyaltySubHeaderDelegate
import biz.cylevik.winline.presentation.loyalty.adapter.UserLoyaltyLevelDelegate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.koin.core.Koin

import timber.log.Timber

/**
 * Dependencies default to root-scope Koin lookups. The class is open so that a subclass can
 * replace how bonuses are read and how the list is filled.
 */
open class LoyaltyPresenter(
    di: Koin,
    private val loadCurrentLoggedInStatus: LoadCurrentLoggedInStatus = di.scopeRegistry.rootScope.get(),
    private val listeningBalanceChanging: ListeningBalanceChanging = di.scopeRegistry.rootScope.get(),
    private val listeningAuthStatusChanges: ListeningAuthStatusChanges = di.scopeRegistry.rootScope.get(),
    private val view: View
) : DisposablesPresenter() {

    /**
     * The presenter reads balance and resources from the view and pushes the finished item list
     * and banner state back to it.
     */
    interface View {
        val balance: Balance?
        val resources: Resources
        fun updateLoyalty(items: List<Any>)
        fun showRegistrationBanner()
        fun hideRegistrationBanner()
    }

    override fun start() {
        super.start()

        listeningBalanceChanging()
        listeningAuthStatus()

        // This is a virtual call, so a subclass override also runs on start, after both listeners
        // are subscribed.
        this.checkAuthAndFillAdapter()
    }

    protected open fun getBonuses(): Int {
        // A missing balance counts as zero bonuses.
        return view.balance?.bonuses ?: 0
    }

    /**
     * Loads the logged-in status once on the io scheduler and handles it on the main thread. On
     * error the failure is only logged through Timber, and the list is not rebuilt.
     */
    protected open fun checkAuthAndFillAdapter() {
        disposables += loadCurrentLoggedInStatus.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it) {
                    view.hideRegistrationBanner()
                } else {
                    view.showRegistrationBanner()
                }

                fillAdapter(it, getBonuses())
            }, Timber::e)
    }

    /**
     * The user-level item is always first and the rules item always last. The description and both
     * level tables are added only when LoyaltyLevel.from returns a level for the bonus count;
     * otherwise the list has exactly two items.
     */
    protected fun fillAdapter(isLoggedIn: Boolean, bonuses: Int) {
        val resources = view.resources
        val level = LoyaltyLevel.from(bonuses, resources)
        val items = arrayListOf<Any>()

        items += UserLoyaltyLevelDelegate.Item(level = level, isLoggedIn = isLoggedIn)
        if (level != null) {
            items += createDescriptionItem()
            items += createLevelsItem(resources)
            items += createVipLevelsItem(resources)
        }
        items += LoyaltyRulesDelegate.Item()

        view.updateLoyalty(items)
    }

    private fun createDescriptionItem(): LoyaltySubHeaderDelegate.Item =
        LoyaltySubHeaderDelegate.Item(
            R.drawable.ic_ball_one,
            R.string.loyalty_ball_title,
            R.color.white,
            listOf(
                LoyaltyDescriptionDelegate.Item(
                    R.string.loyalty_description_1, R.drawable.ic_loyalty_num
                ),
                LoyaltyDescriptionDelegate.Item(
                    R.string.loyalty_description_2, R.drawable.ic_ball_double
                ),
                LoyaltyDescriptionDelegate.Item(
                    R.string.loyalty_description_3, R.drawable.ic_ball_triple
                )
            )
        )

    private fun createLevelsItem(resources: Resources): LoyaltySubHeaderDelegate.Item =
        LoyaltySubHeaderDelegate.Item(
            R.drawable.ic_loyalty_freebet_orange,
            R.string.loyalty_levels_title,
            R.color.orange_fe8d13,
            items = listOf(
                LoyaltyLevelDelegate.Item(LoyaltyLevel.Level1(resources)),
                LoyaltyLevelDelegate.Item(LoyaltyLevel.Level2(resources)),
                LoyaltyLevelDelegate.Item(LoyaltyLevel.Level3(resources)),
                LoyaltyLevelDelegate.Item(LoyaltyLevel.Level4(resources))
            )
        )

    private fun createVipLevelsItem(resources: Resources): LoyaltySubHeaderDelegate.Item =
        LoyaltySubHeaderDelegate.Item(
            R.drawable.ic_crown,
            R.string.loyalty_vip_levels_title,
            R.color.blue_359feb,
            items = listOf(
                LoyaltyLevelDelegate.Item(LoyaltyLevel.VipSilver(resources)),
                LoyaltyLevelDelegate.Item(LoyaltyLevel.VipGold(resources)),
                LoyaltyLevelDelegate.Item(LoyaltyLevel.VipPlatinum(resources))
            )
        )


    /**
     * The event's value is ignored. Each balance event reloads the logged-in status and rebuilds
     * the list, rereading bonuses from the view.
     */
    private fun listeningBalanceChanging() {
        disposables += listeningBalanceChanging.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                this.checkAuthAndFillAdapter()
            }, Timber::e)
    }

    /**
     * Unlike checkAuthAndFillAdapter, this uses the emitted status directly instead of reloading
     * it, then sets the banner and rebuilds the list the same way.
     */
    private fun listeningAuthStatus() {
        disposables += listeningAuthStatusChanges.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it) {
                    view.hideRegistrationBanner()
                } else {
                    view.showRegistrationBanner()
                }

                fillAdapter(it, getBonuses())
            }, Timber::e)
    }

}
