/*
 * Shows the full X50 tour history as a paged list. The fragment owns a delegation adapter with
 * date-header, tour and load-more rows, and the presenter edits that list only through the View
 * interface methods. The presenter is built in onCreate and started once the view exists. The
 * scroll listener then asks it for each further page as the user nears the end. Loading, content
 * and error states are switched through the ScreenState cross-fade helpers, and the retry action
 * reloads from the first page.
 */
package biz.cylevik.winline.presentation.x5.history_x50.all

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.adapter.pagination.InfiniteScrollListener
import biz.cylevik.base.adapter.pagination.LoadMoreDelegate
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentX50AllHistoryBinding
import biz.cylevik.winline.presentation.utils.analytics.X5TourAnalyticsHelper
import biz.cylevik.winline.presentation.x5.history_x50.adapter.X50HistoryDateDelegate
import biz.cylevik.winline.presentation.x5.history_x50.adapter.X50HistoryTourDelegate
import org.koin.android.ext.android.getKoin

class X50AllHistoryFragment: BaseFragment(), X50AllHistoryPresenter.View, ScreenState {
	
	companion object Companion {
		const val TAG = "X5AllHistoryFragment"
		
		fun newInstance(): X50AllHistoryFragment = X50AllHistoryFragment()
	}
	
	/**
	 * Non-null only between onCreateView and onDestroyView; reading binding outside that window
	 * throws.
	 */
	private var _binding: FragmentX50AllHistoryBinding? = null
	private val binding get() = _binding!!
	/**
	 * Set in onViewCreated before presenter.start, and showProgressIndicator and
	 * hideProgressIndicator rely on it.
	 */
	private lateinit var paginationListener: InfiniteScrollListener
	private lateinit var presenter: X50AllHistoryPresenter
	
	override val needCloseAfterDeAuth: Boolean = true
	override var tvErrorMessage: TextView? = null
	override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
	override val mainView: View get() = binding.vgMainView
	
	private val adapter = DelegationAdapter()
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// Built once per fragment instance, so its page counter outlives a destroyed and recreated
		// view; Koin supplies the use case and repository.
		presenter = X50AllHistoryPresenter(getKoin(), view = this)
		//initAdapter
		adapter.delegatesManager
			.addDelegate(X50HistoryDateDelegate())
			.addDelegate(X50HistoryTourDelegate {
				// Tapping a tour row opens that tour, marked as opened from the full history list.
				router?.openX5Tour(it.tour.id, it.tour.state, isFromAllToursHistory = true)
			})
			.addDelegate(LoadMoreDelegate())
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = FragmentX50AllHistoryBinding.inflate(inflater, container, false)
		return binding.root
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initCrossFadeAnimator()
		addLoadAndErrorViews(requireContext(), R.color.colorAccent, R.color.colorAccent)
		
		binding.rvX50History.run {
			layoutManager = LinearLayoutManager(this@X50AllHistoryFragment.context)
			adapter = this@X50AllHistoryFragment.adapter
			// Fires as scrolling nears the end; the presenter ignores it once the last page is
			// known.
			paginationListener = InfiniteScrollListener(this, this@X50AllHistoryFragment.adapter) {
				presenter.getAllTours()
			}
			
			addOnScrollListener(paginationListener)
		}
		
		// Requests page 0 only after the list and scroll listener are wired up.
		presenter.start()
		X5TourAnalyticsHelper.sendShowAllHistoryScreenEvent()
	}
	
	/**
	 * The presenter reads these rows to decide whether a new page needs its first date header.
	 */
	override fun getAdapterItems() = adapter.items
	override fun addItem(item: Any, position: Int) = adapter.add(item, position)
	override fun addItems(items: List<Any>, position: Int) = adapter.addAll(items, position)
	override fun clearItems() = adapter.clear()
	override fun replaceAll(items: List<Any>) = adapter.replaceAll(items)
	override fun replaceItem(item: Any, index: Int) = adapter.replace(item, index)
	override fun removeItem(position: Int) = adapter.remove(position)
	override fun showProgressIndicator() = paginationListener.showProgressIndicator()
	override fun hideProgressIndicator() = paginationListener.hideProgressIndicator()
	
	override fun showLoading() = switchToLoad(false)
	override fun showContent() = switchToMain(true)
	override fun showError(message: String) {
		tvErrorMessage?.text = message
		switchToError()
	}
	
	override fun showDefaultError(e: DefaultError) {
		tvErrorMessage?.text = getString(R.string.data_request_error_message)
		switchToError()
	}
	
	/**
	 * Retry from the error view clears the list and requests the first page again.
	 */
	override fun reloadAction() {
		presenter.restart()
		
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		presenter.stop()
		// The adapter belongs to the fragment and outlives the view, so it is detached from the
		// RecyclerView before the binding is dropped.
		binding.rvX50History.adapter = null
		_binding = null
	}
}
