package biz.cylevik.winline.presentation.special

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.menu.LoadSports
import biz.cylevik.winline.domain.special.SpecialBetEvent
import biz.cylevik.winline.domain.special.SpecialBetLine
import biz.cylevik.winline.domain.special.usecases.LoadSpecialBets
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.utils.helper.SpecialBetsExpandHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.Koin
import timber.log.Timber

class SpecialBetsPresenter(
  di: Koin,
  private val loadSpecialBets: LoadSpecialBets = di.get(),
  private val loadSport: LoadSports = di.get(),
  private val view: SpecialBetsPresenter.View
) : DisposablesPresenter() {

  var betsInCouponPresenter: BetsInCouponPresenter? = null

  private var sport: SportResponse? = null

  override fun start() {
    super.start()
    // Requires betsInCouponPresenter to be set before start(); the !! in the subscription throws
    // otherwise.
    startListeningBetsInCouponRemoved()
  }

  private fun startListeningBetsInCouponRemoved(){
    disposables += betsInCouponPresenter!!.rxBus
      .observeEvents(BetsInCouponPresenter.Result::class.java)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({

         // Keeps line odds highlighted in step with the coupon, whichever screen added or removed
         // the bet.
         when (it) {
            is BetsInCouponPresenter.Result.HasBeenRemoved -> {
              view.selectedLineOddChanged(it.bet, false)
            }
            is BetsInCouponPresenter.Result.HasBeenAdded -> {
              view.selectedLineOddChanged(it.bet, true)
            }
          }
      },{
        Timber.e(it)
      })
  }

  fun loadSport(sportId: Int) {
    // Loads every sport and keeps only the one for sportId; if that id is absent, sport stays null
    // and createBetInCoupon later throws. Errors are dropped silently.
    disposables += loadSport.execute(null)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { t -> sport = t[sportId] },
        {}
      )
  }

  /**
   * Expansion runs on the io thread before switching to main, so checking each line against the
   * coupon stays off the UI thread.
   */
  fun getSpecialBets(champId: Int) {
    disposables += loadSpecialBets.execute(champId)
      .subscribeOn(Schedulers.io())
      .map { t -> SpecialBetsExpandHelper.expand(t.events, betsInCouponPresenter, true)  }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { t -> view.showBets(t) },
        { t -> Timber.e(t.message) }
      )
  }

  fun saveBet(champTitle: String, line: SpecialBetLine,
              event: SpecialBetEvent, isNeedAdd: Boolean){

    val coupon = createBetInCoupon(champTitle, line, event)

    // The limit only blocks adding; removing a bet is still allowed when the coupon is full.
    val isMaxCoupon = betsInCouponPresenter!!.isExceedMaxBetsCount()
      if (isMaxCoupon && isNeedAdd) {
        view.maxBetsInCouponExceed()
        return
      }

    betsInCouponPresenter?.run {
      saveOrRemoveBetWithDelay(
        BetsInCouponPresenter.SaveOrRemoveParams(
          coupon,
          BetsInCouponPresenter.NavigationFrom.EVENT_DETAILED,
          isNeedAdd,
          {}
        )
      )
    }
  }


  /**
   * Needs loadSport to have finished first, since sport is read with !!.
   */
  private fun createBetInCoupon(champTitle: String, line: SpecialBetLine,
                                event: SpecialBetEvent): BetInCoupon {
    return BetInCoupon.create(
      line,
      event,
      champTitle,
      sport!!
    )
  }

  interface View {
    fun showBets(events: List<Any>)
    fun toggleSelectedLineOdd(line: SpecialBetLine, event: SpecialBetEvent, isInCoupon: Boolean)
    fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean)
    fun maxBetsInCouponExceed()
  }
}
