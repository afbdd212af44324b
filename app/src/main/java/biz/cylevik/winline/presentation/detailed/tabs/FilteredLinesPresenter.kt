package biz.cylevik.winline.presentation.detailed.tabs

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.detailed.MarketBookDataSet
import biz.cylevik.winline.presentation.detailed.MarketBookHeader
import biz.cylevik.winline.presentation.detailed.MarketBookLineItem
import biz.cylevik.winline.presentation.detailed.MarketBookSection
import biz.cylevik.winline.presentation.detailed.delegates.MarketBookHeaderDelegate
import biz.cylevik.winline.presentation.detailed.delegates.MarketBookLineDividerDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * One market tab of the event details: the market book sections whose markets belong to the tab
 * ("all" shows every section), each a header followed, unless collapsed, by its lines. Odds added
 * to or removed from the coupon elsewhere are marked here as well.
 */
class FilteredLinesPresenter(
    private var filter: MarketTypeTabFilter?,
    private val sportId: Int,
    private val betsInCouponPresenter: BetsInCouponPresenter,
    private val view: View
) : DisposablesPresenter() {

    interface View : DisposablesPresenter.BaseView {
        fun showFilteredLines(items: List<Any>)
        fun scrollToPosition(position: Int)
        fun unselectItem(betInCoupon: BetInCoupon)
        fun selectItem(betInCoupon: BetInCoupon)
        fun onItemsUpdated()
        fun getPlayersMarketsIfExist(): Set<Int>
    }

    private val collapsedHeaders = mutableSetOf<String>()
    private var lastSections: MarketBookDataSet.Sections? = null
    private var lastIsIdTabAll = false

    override fun start() {
        super.start()
        disposables += betsInCouponPresenter.rxBus.observeEvents(BetsInCouponPresenter.Result::class.java)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                when (it) {
                    is BetsInCouponPresenter.Result.HasBeenAdded -> view.selectItem(it.bet)
                    is BetsInCouponPresenter.Result.HasBeenRemoved -> view.unselectItem(it.bet)
                    else -> Unit
                }
            }, { Timber.e(it) })
    }

    fun setFilter(filter: MarketTypeTabFilter?) {
        this.filter = filter
    }

    fun showLines(sections: MarketBookDataSet.Sections, isIdTabAll: Boolean) {
        lastSections = sections
        lastIsIdTabAll = isIdTabAll
        view.showFilteredLines(buildItems(sections, isIdTabAll))
        view.onItemsUpdated()
    }

    private fun buildItems(sections: MarketBookDataSet.Sections, isIdTabAll: Boolean): List<Any> {
        val tabFilter = filter
        val all = sections.allSection + sections.cyberSections
        val shown: List<MarketBookSection> = if (isIdTabAll || tabFilter == null) {
            all
        } else {
            all.mapNotNull { section ->
                val lines = section.items.filter { it.market.id in tabFilter.markets }
                when {
                    lines.isEmpty() -> null
                    lines.size == section.items.size -> section
                    else -> section.copy(items = lines)
                }
            }
        }
        val items = ArrayList<Any>()
        shown.forEach { section ->
            if (section.items.isEmpty()) return@forEach
            items += MarketBookHeaderDelegate.Item(section.header)
            if (section.header.marketBookId in collapsedHeaders) return@forEach
            section.items.forEachIndexed { index, line ->
                if (index > 0) items += MarketBookLineDividerDelegate.Item()
                items.addAll(line.items)
            }
        }
        return items
    }

    fun changeExpandedState(header: MarketBookHeader) {
        if (!collapsedHeaders.remove(header.marketBookId)) collapsedHeaders.add(header.marketBookId)
        lastSections?.let { view.showFilteredLines(buildItems(it, lastIsIdTabAll)) }
    }

    /** A tap on an odd takes it into the coupon, a tap on the odd already there takes it out. */
    fun onKoefClick(item: MarketBookLineItem.Btn?, onClick: (isAddToBet: Boolean) -> Unit) {
        if (item == null) return
        onClick(!item.isInCoupon)
    }
}
