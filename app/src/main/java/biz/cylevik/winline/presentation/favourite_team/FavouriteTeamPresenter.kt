/*
 * Shows the user's favourite team with its fan count and fund sum, animating both numbers from
 * their last values to their current ones over the send interval. loadStartData subscribes to
 * version updates and coupon results, then fetches the short profile. When the profile arrives,
 * loadFansAndFund and checkMatches run. loadFansAndFund zips a fans-and-fund snapshot with
 * favourite-team params, picks the tab, and only then subscribes to live updates, which also pass
 * through sendDataToHeader. The presenter holds profile and two animators; sendDataToHeader
 * cancels the animators before each new result, and stop clears them.
 */
package biz.cylevik.winline.presentation.favourite_team

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.animation.LinearInterpolator
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.favorite_team.MyTeamsEventsRepository
import biz.cylevik.winline.data.network.responses.favourite_team.FansAndFundResponse
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment.TabSource
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import org.koin.core.Koin
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * The repositories and the API default to lookups in the Koin container, so callers normally pass
 * only di, startTab and view. startTab is the tab opened for a partner team on a first load.
 */
class FavouriteTeamPresenter(
    di : Koin,
    private val profileRepository: ProfileRepository = di.get(),
    private val myTeamsEventsRepository: MyTeamsEventsRepository = di.get(),
    private val startTab: TabSource,
    private val couponRepository: CouponRepository = di.get(),
    private val authNetworkApi: AuthNetworkApi = di.get(),
    private val view : View
) : DisposablesPresenter(view) {

    /**
     * Stays null until getProfile succeeds, so the getters below return 0, false or "" before
     * then.
     */
    private var profile: Profile? = null
    /**
     * One animator per counter. They are kept so a newer result, or stop, can cancel the animation
     * that is running.
     */
    private var fansAnimator: ValueAnimator? = null
    private var fundAnimator: ValueAnimator? = null
    internal var fundSum = 0L
    internal var clientsCount = 0L

    /**
     * Curried: it takes a pushed response and returns a Function that pairs that response with the
     * params fetched for it in listeningFansAndFundUpdates.
     */
    private val fansAndFundParamsMapper =
        { result: FansAndFundResponse ->
            Function { params: FavoriteTeamParams ->
                return@Function Pair(result, params)
            }
        }

    /**
     * Pairs the two results of Single.zip in loadFansAndFund, so the map that follows can read
     * first and second.
     */
    private val fansAndFundCombiner =
        BiFunction { response: FansAndFundResponse, params: FavoriteTeamParams ->
            return@BiFunction Pair(response, params)
        }

    /**
     * The general sum counts only when general.voting is 2 or 3. Otherwise, or when general or sum
     * is null, it is 0. For example, voting 3 with sum 150 gives 150, and voting 1 gives 0.
     */
    private val getGeneralSum = { favoriteTeamParams: FavoriteTeamParams ->
        if (listOf(2, 3).contains(favoriteTeamParams.general?.voting)) {
            favoriteTeamParams.general?.sum?.toLong() ?: 0L
        } else 0L
    }


    /**
     * A snapshot in Long values. The last fields hold the previous values. timeActual is compared
     * with epoch seconds, and nextSend is in minutes because it is multiplied by 60 to get
     * seconds.
     */
    data class Result(
        val countClients: Long,
        val lastCountClients: Long,
        val sumFund: Long,
        val lastSumFund: Long,
        val timeActual: Long,
        val nextSend: Long,
        val generalSum: Long
    )

    interface View : DisposablesPresenter.BaseView {
        fun showLoading()
        fun showTeamData(titleTeam: String, superId: Int, isPartner: Boolean)
        fun showFansCount(count: Long)
        fun showFundCount(count: Long, generalSum: Long)
        fun showContent()
        fun openTab(tab: TabSource)
        fun setHasMatches(hasMatches: Boolean)
        fun reload()
        fun showError()
    }

    /**
     * super.start() runs before any subscription is registered. isAfterReload is passed through to
     * choose the tab once data arrives.
     */
    fun loadStartData(isAfterReload: Boolean) {
        super.start()
        listeningSmallInfoFavTeamVersionUpdates()
        listeningCouponResult()
        getProfile(isAfterReload)
    }

    private fun getProfile(isAfterReload: Boolean) {
        // Loading is shown until loadFansAndFund succeeds and calls showContent. A profile error
        // shows the error state instead.
        view.showLoading()
        plusAssign(
            disposables,
            profileRepository.getShortProfile()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    profile = it.data
                    // The profile must be stored first, because loadFansAndFund reads it through
                    // getSuperId and dereferences it with !! on success.
                    loadFansAndFund(isAfterReload)
                    checkMatches(profile)
                }, {
                    it.printStackTrace()
                    view.showError()
                })
        )
    }

    /**
     * Метод устанавливает happ статус "Уведомлять о новых акциях".
     * */
    fun showShopNotify() {
        // Fire and forget on the io scheduler. There is no observeOn because the view is not
        // touched.
        plusAssign(
            disposables,
            profileRepository.saveShopNotify(true)
                .subscribeOn(WinSchedulers.io)
                .subscribe({}, { it.printStackTrace() })
        )
    }

    private fun loadFansAndFund(isAfterReload: Boolean) {
        plusAssign(
            disposables,
            Single.zip(
                myTeamsEventsRepository.loadFansAndFund(getSuperId()),
                profileRepository.getFavoriteTeamsParams(profile != null),
                fansAndFundCombiner
            ).map {
                // The snapshot is built on the io thread before switching to the main thread.
                Result(
                    it.first.countClients.toLong(),
                    it.first.lastCountClients.toLong(),
                    it.first.sumFund,
                    it.first.lastSumFund,
                    it.first.timeActual.toLong(),
                    it.first.nextSend.toLong(),
                    getGeneralSum(it.second)
                )
            }.subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    val id = profile!!.favoriteTeamId
                    val name = profile!!.favoriteTeam
                    val partner = profile!!.isPartner
                    view.showTeamData(name, id, partner)
                    //показываем данные на плашке только когда не моковые данные
                    if(!isResultDataMocked(result)){
                        sendDataToHeader(result)
                    }
                    // Tab choice: a partner team opens FOND after a reload and startTab otherwise,
                    // and a non-partner team always opens MAIN.
                    if (partner) {
                        if (isAfterReload) {
                            view.openTab(TabSource.FOND)
                        } else {
                            view.openTab(this.startTab)
                        }
                    } else
                        view.openTab(TabSource.MAIN)
                    view.showContent()
                    // Live updates start only after the first snapshot succeeds. If that snapshot
                    // fails, only the stack trace is printed and nothing more is subscribed.
                    listeningFansAndFundUpdates()
                }, { it.printStackTrace() })
        )
    }

    /**
     * generalSum is not part of this check, so a snapshot with only a general sum still counts as
     * mocked.
     */
    private fun isResultDataMocked(result: Result) =
        (result.countClients == 0L && result.lastCountClients == 0L && result.sumFund == 0L &&
                result.lastSumFund == 0L && result.timeActual == 0L && result.nextSend == 0L)

    fun getSuperId(): Int {
        return profile?.favoriteTeamId ?: 0
    }

    fun getSportId(): Int {
        return profile?.favouriteTeamSportId ?: 0
    }

    fun isPartner(): Boolean {
        return profile?.isPartner ?: false
    }

    fun getTeamName(): String {
        return profile?.favoriteTeam ?: ""
    }

    @SuppressLint("CheckResult")
    private fun listeningSmallInfoFavTeamVersionUpdates() {
        // The emitted values are ignored. The subscription is held in disposables like the others.
        plusAssign(
            disposables,
            myTeamsEventsRepository.listeningSmallInfoFavTeamVersionUpdates()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { it.printStackTrace() })
        )
    }

    /**
     * Each pushed response triggers a fresh params fetch. Unlike the first load, there is no
     * mocked-data check here, so an all-zero update also reaches the header.
     */
    private fun listeningFansAndFundUpdates() {
        plusAssign(
            disposables,
            myTeamsEventsRepository.listeningFansAndFundUpdates()
                .flatMapSingle { result ->
                    profileRepository.getFavoriteTeamsParams(profile != null).map(fansAndFundParamsMapper.invoke(result))
                }.subscribeOn(WinSchedulers.io)
                .map {
                    Result(
                        it.first.countClients.toLong(),
                        it.first.lastCountClients.toLong(),
                        it.first.sumFund,
                        it.first.lastSumFund,
                        it.first.timeActual.toLong(),
                        it.first.nextSend.toLong(),
                        getGeneralSum(it.second)
                    )
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    sendDataToHeader(result)
                }, { it.printStackTrace() })
        )
    }

    /**
     * Picks static or animated display. With the 3 * 3600 shift cancelling on both sides, the
     * first test is timeActual + nextSend*60 < now and the second is timeActual > now. For
     * example, with nextSend 10 and now = timeActual + 240, neither test holds, so the counters
     * animate over the rest of the 600-second window.
     */
    private fun sendDataToHeader(result: Result) {
        // now is the local wall-clock time converted to seconds with a zero offset.
        val time = LocalDateTime.now()
        // Cancelling first stops an older animation from writing over the values from this result.
        fansAnimator?.cancel()
        fundAnimator?.cancel()
        if (result.timeActual - 3 * 3600 + (result.nextSend * 60) <
            time.toEpochSecond(ZoneOffset.UTC) - 3 * 3600
        ) {
            view.showFansCount(result.countClients)
            view.showFundCount(result.sumFund, result.generalSum)
        } else {
            if (result.timeActual - 3 * 3600 > time.toEpochSecond(
                    ZoneOffset.UTC
                ) - 3 * 3600
            ) {
                view.showFansCount(result.countClients)
                view.showFundCount(result.sumFund, result.generalSum)
            } else {
                showTimerFansCount(
                    result,
                    time.toEpochSecond(ZoneOffset.UTC) - 3 * 3600,
                    result.timeActual - 3 * 3600
                )

                showTimerFundCount(
                    result, time.toEpochSecond(ZoneOffset.UTC) - 3 * 3600,
                    result.timeActual - 3 * 3600
                )
            }
        }
    }

    private fun showTimerFansCount(
        result: Result,
        curTime: Long,
        timeOfRelevance: Long
    ) {
        // The end of the window in which the count moves from lastCountClients to countClients.
        val endTimeOfRelevance = timeOfRelevance + (result.nextSend * 60)

        when {
            result.lastCountClients == result.countClients -> {
                view.showFansCount(result.countClients)
            }
            else -> {

                // Linear interpolation to the current moment. For example, last 1000, count 1600,
                // a 600 s window and 240 s elapsed give 1000 + (600/600)*240 = 1240.
                val startFans: Double = if (result.lastCountClients != result.countClients) {
                    val countDiff: Double =
                        (result.countClients - result.lastCountClients).toDouble()
                    val timeDiff: Double = (endTimeOfRelevance - timeOfRelevance).toDouble()
                    ((countDiff / timeDiff) * (curTime - timeOfRelevance)) + result.lastCountClients
                } else {
                    result.lastCountClients.toDouble()
                }

                if (startFans < 0) view.showFansCount(result.countClients)

                // Seconds left in the window, clamped at 0. In the example above, 600 - 240 = 360,
                // so the count animates from 1240 to 1600 over 360000 ms.
                val timeItem = if ((result.nextSend * 60) - (curTime - timeOfRelevance) > 0) {
                    (result.nextSend * 60) - (curTime - timeOfRelevance)
                } else {
                    0L
                }

                fansAnimator =
                    ValueAnimator.ofFloat(startFans.toFloat(), result.countClients.toFloat())
                fansAnimator?.duration = timeItem * 1000
                fansAnimator?.interpolator = LinearInterpolator()
                fansAnimator?.startDelay = 0

                fansAnimator?.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
                    if (fansAnimator != null) {
                        // Frame values are Float and are truncated to Long. The null check skips
                        // frames once stop has cleared the field.
                        val value = it.animatedValue as Float
                        view.showFansCount(value.toLong())
                    }
                })

                fansAnimator?.start()
            }
        }
    }

    /**
     * Works like showTimerFansCount for the fund sum. generalSum is passed unchanged with every
     * frame.
     */
    private fun showTimerFundCount(
        result: Result,
        curTime: Long,
        timeOfRelevance: Long
    ) {
        // The end of the window, the same as endTimeOfRelevance for fans.
        val time = timeOfRelevance + (result.nextSend * 60)
        if (result.sumFund == result.lastSumFund) {
            view.showFundCount(result.sumFund, result.generalSum)
        } else {
            val startFund: Double = if (result.lastSumFund != result.sumFund) {
                val countDiff: Double = (result.sumFund - result.lastSumFund).toDouble()
                val timeDiff: Double =
                    (time - timeOfRelevance).toDouble()
                ((countDiff / timeDiff) * (curTime - timeOfRelevance)) + result.lastSumFund
            } else {
                result.lastSumFund.toDouble()
            }

            val timeItem = if ((result.nextSend * 60) - (curTime - timeOfRelevance) > 0) {
                (result.nextSend * 60) - (curTime - timeOfRelevance)
            } else {
                0L
            }

            if (startFund < 0) view.showFundCount(result.sumFund, result.generalSum)

            fundAnimator =
                ValueAnimator.ofFloat(startFund.toFloat(), result.sumFund.toFloat())
            fundAnimator?.duration = timeItem * 1000
            fundAnimator?.interpolator = LinearInterpolator()
            fundAnimator?.startDelay = 0

            fundAnimator?.addUpdateListener(ValueAnimator.AnimatorUpdateListener {
                if (fundAnimator != null) {
                    val value = it.animatedValue as Float
                    view.showFundCount(value.toLong(), result.generalSum)
                }
            })

            fundAnimator?.start()
        }
    }

    /**
     * Queries by team name and sport id, using "" and 0 when the profile is null. The view is told
     * there are matches when the returned list is not empty.
     */
    private fun checkMatches(profile: Profile?) {
        plusAssign(
            disposables,
            myTeamsEventsRepository.getIdEventsMyTeam(
                profile?.favoriteTeam ?: "",
                profile?.favouriteTeamSportId ?: 0
            )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.setHasMatches(it.isNotEmpty())
                }, { it.printStackTrace() })
        )
    }

    /**
     * Подписываемся на обновления результата оформления купона.
     *
     * После каждого результата запрашиваем актуальный баланс.
     */
    private fun listeningCouponResult() {
        // Each coupon result is re-emitted only after the balance request completes. If that
        // request fails, the error ends the whole coupon subscription.
        plusAssign(
            disposables,
            couponRepository
                .listeningCouponResult()
                .flatMap {
                    authNetworkApi
                        .sendBalanceRequest()
                        .andThen(Observable.just(it))
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {},
                    { it.printStackTrace() }
                )
        )
    }

    /**
     * The animators are cancelled and nulled so their listeners stop updating the view.
     * sendEmptyState is not added to disposables, so super.stop() above does not affect it.
     */
    override fun stop() {
        super.stop()
        fundAnimator?.removeAllListeners()
        fundAnimator?.cancel()
        fansAnimator?.removeAllListeners()
        fansAnimator?.cancel()
        fundAnimator = null
        fansAnimator = null
        myTeamsEventsRepository.sendEmptyState()
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { it.printStackTrace() })
    }
}
