/*
 * Loads the X50 tour history page by page and appends each page to the view's list as date-header
 * and tour rows. allToursNextPage and isLastPage hold the paging state. Page 0 uses the
 * full-screen loading state and later pages use the inline progress indicator. The counter
 * advances only after a page loads. restart resets the counter and clears the list before loading
 * again.
 */
package biz.cylevik.winline.presentation.x5.history_x50.all

import androidx.annotation.StringRes
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.R
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.x5.history.GetX5AllHistoryTours
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.x5.history_x50.adapter.X50HistoryDateDelegate
import biz.cylevik.winline.presentation.x5.history_x50.adapter.X50HistoryTourDelegate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

class X50AllHistoryPresenter(
	di: Koin,
	private val getX5AllHistoryTours: GetX5AllHistoryTours = di.get(),
	
	private val x5Repository: X5Repository = di.get(),
	
	private val view: View
) : DisposablesPresenter(view) {
	
	interface View : DisposablesPresenter.BaseView {
		fun getAdapterItems(): List<Any>
		fun addItem(item: Any, position: Int)
		fun addItems(items: List<Any>, position: Int)
		fun clearItems()
		fun replaceAll(items: List<Any>)
		fun replaceItem(item: Any, index: Int)
		fun removeItem(position: Int)
		fun showProgressIndicator()
		fun hideProgressIndicator()
		fun showLoading()
		fun showContent()
		fun showError(message: String)
		fun getString(@StringRes resId: Int, vararg args: Any): String
	}
	
	/**
	 * Once the server reports the last page, getAllTours returns at once.
	 */
	private var isLastPage = false
	private var allToursNextPage = 0
	
	override fun start() {
		super.start()
		getAllTours()
	}
	
	fun getAllTours() {
		if (isLastPage) return
		if (allToursNextPage == 0) view.showLoading() else view.showProgressIndicator()
		
		disposables += getX5AllHistoryTours.execute(GetX5AllHistoryTours.Params(allToursNextPage))
			.subscribeOn(WinSchedulers.io)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ data ->
				
				val list = data.tours
				this.isLastPage = data.isLastPage
				if (allToursNextPage == 0) view.showContent() else view.hideProgressIndicator()

				val tourItems =  list.map { x5Tour ->
					X50HistoryTourDelegate.Item(null, x5Tour, false)
				}
				
				val existedTours = view.getAdapterItems().filterIsInstance<X50HistoryTourDelegate.Item>()
	
				var isFirstGroup = true
	
				// Rows are grouped by start date in the order the dates first appear, with a
				// header before each group; tours whose date is null are dropped.
				tourItems.groupBy { it.tour.rawStartDateForSorting }.forEach {  (date, items) ->
					if (date != null && items.isNotEmpty()) {
						val lastExistedItem = existedTours.lastOrNull()
						// For example, page 0 with dates A, A, B gives header A, two tours, header
						// B, one tour. If page 1 starts with B, the last existing tour is dated B
						// and B is not before B, so no header is added and the tours extend the B
						// group.
						if (isFirstGroup) {
								if (lastExistedItem != null && date.isBefore(lastExistedItem.tour.rawStartDateForSorting)) {
									view.addItem(X50HistoryDateDelegate.Item(date), view.getAdapterItems().size)
								}
								if (lastExistedItem == null) {
									view.addItem(X50HistoryDateDelegate.Item(date), view.getAdapterItems().size)
								}
							
							isFirstGroup = false
						} else {
							view.addItem(X50HistoryDateDelegate.Item(date), view.getAdapterItems().size)
						}
						view.addItems(items, view.getAdapterItems().size)
					}
				}
				
  			view.showContent()
				// Advanced only on success, so after a failure the next scroll asks for the same
				// page again.
				allToursNextPage ++
			}, {
				view.showError(view.getString(R.string.data_request_error_message))
			})
	}
	
	fun restart(){
		allToursNextPage = 0
		view.clearItems()
		getAllTours()
	}
}
