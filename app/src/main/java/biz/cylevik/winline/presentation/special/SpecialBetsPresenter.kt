/*
 * Loads a championship's special bets and shows them with their coupon state, and adds or removes
 * their lines from the shared coupon. The sport and the country map loaded by loadSport are needed
 * to build a BetInCoupon, so saveBet has no effect until that load has stored the sport.
 * betsInCouponPresenter must be assigned before start() and saveBet, which dereference it with !!.
 * While started, the coupon's event bus is watched so the view can redraw any line whose bet has
 * just entered or left the coupon.
 */
package biz.cylevik.winline.presentation.special

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.domain.menu.LoadCountries
import biz.cylevik.winline.domain.menu.LoadSports
import biz.cylevik.winline.domain.special.SpecialBetEvent
import biz.cylevik.winline.domain.special.SpecialBetLine
import biz.cylevik.winline.domain.special.usecases.LoadSpecialBets
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.utils.helper.SpecialBetsExpandHelper
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.Koin
import timber.log.Timber

class SpecialBetsPresenter(
  di: Koin,
  private val loadSpecialBets: LoadSpecialBets = di.get(),
  private val loadSport: LoadSports = di.get(),
  private val loadCountries: LoadCountries = di.get(),
  private val view: SpecialBetsPresenter.View
) : DisposablesPresenter() {

  /**
   * Shared coupon presenter, injected from outside. It supplies the event bus, the coupon-limit
   * check and the save/remove call, and getSpecialBets passes it to the expand helper.
   */
  var betsInCouponPresenter: BetsInCouponPresenter? = null

  /**
   * Holds only the sport matching the id given to loadSport. It stays null until that load
   * succeeds, and saveBet returns early while it is null.
   */
  private var sport: SportResponse? = null
  /**
   * Keyed by country id and looked up with event.countryId when a coupon entry is built. It stays
   * empty until loadSport succeeds.
   */
  private var countries: Map<Int, CountryResponse> = emptyMap()

  // The two loads come from RxJava2 use cases, so their subscriptions are kept apart from the
  // RxJava3 disposables and cleared together with them.
  private val rx2Disposables = io.reactivex.disposables.CompositeDisposable()

  /**
   * clear() disposes the RxJava2 loads but keeps the container usable, so loads started after a
   * later start() can still be added.
   */
  override fun stop() {
    super.stop()
    rx2Disposables.clear()
  }

  override fun start() {
    super.start()
    // The coupon-bus subscription is made again on each start, so it is tied to the started
    // period.
    startListeningBetsInCouponRemoved()
  }

  private fun startListeningBetsInCouponRemoved(){
    // Bus events are delivered on the Android main thread because the handlers call the view
    // directly.
    disposables += betsInCouponPresenter!!.rxBus
      .observeEvents(BetsInCouponPresenter.Result::class.java)
      .subscribeOn(WinSchedulers.io)
      .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe({

         // The boolean passed to the view is whether the bet is now in the coupon: HasBeenAdded
         // gives true and HasBeenRemoved gives false.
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
    // Loads every sport and keeps only the one for sportId, together with the countries; if that
    // id is absent, sport stays null and saveBet does nothing. Errors are logged.
    rx2Disposables.add(io.reactivex.Single.zip(
      loadSport.execute(null),
      loadCountries.execute(null),
      io.reactivex.functions.BiFunction<Map<Int, SportResponse>, Map<Int, CountryResponse>,
        Pair<Map<Int, SportResponse>, Map<Int, CountryResponse>>> { sports, loaded -> sports to loaded }
    )
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { (sports, loaded) ->
          sport = sports[sportId]
          countries = loaded
        },
        { Timber.e(it) }
      ))
  }

  fun getSpecialBets(champId: Int) {
    // subscribeOn places the load and the map step on an io thread, so expand runs off the main
    // thread, before observeOn. Only the error message is logged.
    rx2Disposables.add(loadSpecialBets.execute(champId)
      .subscribeOn(Schedulers.io())
      .map { specialBets -> SpecialBetsExpandHelper.expand(specialBets.events, betsInCouponPresenter, true)  }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { bets -> view.showBets(bets) },
        { error -> Timber.e(error.message) }
      ))
  }

  /**
   * isNeedAdd chooses adding (true) or removing (false). The BetInCoupon is built before the limit
   * check, so a missing country fails even when the add would be refused.
   */
  fun saveBet(champTitle: String, line: SpecialBetLine,
              event: SpecialBetEvent, isNeedAdd: Boolean){

    if (sport == null) return
    val coupon = createBetInCoupon(champTitle, line, event)

    val isMaxCoupon = betsInCouponPresenter!!.isExceedMaxBetsCount()
      // The coupon limit only blocks adding. For example, with a full coupon and isNeedAdd false,
      // the call still reaches saveOrRemoveBetWithDelay and the bet is removed.
      if (isMaxCoupon && isNeedAdd) {
        view.maxBetsInCouponExceed()
        return
      }

    betsInCouponPresenter?.run {
      // Marks the request as coming from EVENT_DETAILED. The add or remove itself, and its delay,
      // are handled by the coupon presenter.
      saveOrRemoveBetWithDelay(
        BetsInCouponPresenter.SaveOrRemoveParams(
          coupon,
          BetsInCouponPresenter.NavigationFrom.EVENT_DETAILED,
          isNeedAdd
        )
      )
    }
  }


  /**
   * Needs loadSport to have finished first, since sport and the event's country are read with !!.
   */
  private fun createBetInCoupon(champTitle: String, line: SpecialBetLine,
                                event: SpecialBetEvent): BetInCoupon {
    return BetInCoupon.create(
      line,
      event,
      champTitle,
      sport!!,
      countries[event.countryId]!!
    )
  }

  interface View {
    /**
     * Receives the mixed item list produced by SpecialBetsExpandHelper.expand.
     */
    fun showBets(events: List<Any>)
    fun toggleSelectedLineOdd(line: SpecialBetLine, event: SpecialBetEvent, isInCoupon: Boolean)
    fun selectedLineOddChanged(betInCoupon: BetInCoupon, isInCoupon: Boolean)
    fun maxBetsInCouponExceed()
  }
}
