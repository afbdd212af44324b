/*
 * Shows the user's own history as one list in a RecyclerView, with a DelegationAdapter that
 * renders each row type through its own delegate. The presenter fills and edits that list through
 * the View methods near the end of the class, which pass straight to the adapter. For tour
 * headers, an expand or collapse click first swaps in a copy of the row with the new expanded
 * flag, then, for some row types, tells the presenter. The presenter is created in onCreate,
 * started in onViewCreated once the adapter is attached, and stopped in onDestroyView. The "all
 * tours" row saves the list's scroll state and hands it to the parent X5HistoryContainer, and
 * updateRvPosition restores such a state.
 */
package biz.cylevik.winline.presentation.x5.history.my

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.presentation.utils.analytics.X5TourAnalyticsHelper
import biz.cylevik.winline.presentation.x5.adapter.X5EventsCallback
import biz.cylevik.winline.presentation.x5.adapter.X5HistoryMessageDelegate
import biz.cylevik.winline.presentation.x5.adapter.X5SpaceDelegate
import biz.cylevik.winline.presentation.x5.adapter.tv.TVEventType10Delegate
import biz.cylevik.winline.presentation.x5.adapter.tv.TVEventType678Delegate
import biz.cylevik.winline.presentation.x5.adapter.tv.TVEventType9Delegate
import biz.cylevik.winline.presentation.x5.history.X5HistoryContainer
import biz.cylevik.winline.presentation.x5.history.X5HistoryTab
import biz.cylevik.winline.presentation.x5.history.adapter.TVHistoryTourDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryCouponNumberDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryHeaderDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryItemDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryItemProgressDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryProgress
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryTourDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5MyAllToursDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5MyHistoryTourHeaderDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5ShowMoreDelegate
import org.koin.android.ext.android.getKoin

class X5MyHistoryFragment : BaseFragment(), X5MyHistoryPresenter.View, X5HistoryTab {

    override val needCloseAfterDeAuth: Boolean = true
    /**
     * Declared before eventsCallback because property initializers run in order, and that callback
     * takes this adapter when it is built.
     */
    private val adapter = DelegationAdapter()
    /**
     * Set in onCreate; the delegate click lambdas read it only when a click happens, by which time
     * it has been assigned.
     */
    private lateinit var presenter: X5MyHistoryPresenter
    private val eventsCallback = object : X5EventsCallback(adapter) {}

    override var backgroundColorResId: Int = R.color.shark_2

    companion object {
        const val TAG = "X5MyHistoryFragment"

        fun newInstance() =
            X5MyHistoryFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        // The presenter gets the Koin container and this fragment as its View, and it reports list
        // changes back through the methods below.
        presenter = X5MyHistoryPresenter(getKoin(), view = this)

        // The adapter picks the delegate for each item by its type. The all-tours row's click
        // sends scroll state to the parent only if the layout manager returns one. A TV tour
        // header's expand goes to the presenter, while its collapse, like both clicks on
        // X5HistoryTourDelegate rows, only swaps the row in the adapter.
        adapter.delegatesManager
            .addDelegate(X5HistoryMessageDelegate(requireContext()))
            .addDelegate(X5SpaceDelegate(requireContext()))
            .addDelegate(X5HistoryItemDelegate(requireContext()))
            .addDelegate(X5HistoryCouponNumberDelegate(requireContext()))
            .addDelegate(X5HistoryItemProgressDelegate(requireContext()))
            .addDelegate(X5HistoryProgress(requireContext()))
            .addDelegate(X5ShowMoreDelegate(requireContext()) {
                // Asks the presenter for the next page of the user's tours.
                presenter.getMoreMyTours()
            })
            .addDelegate(X5MyHistoryTourHeaderDelegate(
                requireContext(),
                { item, position ->
                    adapter.replace(item.copy(expanded = true), position)
                    // The header flips at once; the presenter gets betId, tourId and the row
                    // position so it can load that tour's rows.
                    presenter.onMySportTourExpandClick(item.betId, item.tourId, position)
                },
                { item, position ->
                    adapter.replace(item.copy(expanded = false), position)
                    // Only betId is passed, so the presenter finds the rows to drop by bet rather
                    // than by position.
                    presenter.onMySportTourCollapseClick(item.betId)
                }
            ))
            .addDelegate(X5HistoryHeaderDelegate(requireContext()))
            .addDelegate(X5MyAllToursDelegate(
                requireContext(),
                onClick = {
                    val rvState = requireView().findViewById<RecyclerView>(R.id.rvX5History).layoutManager?.onSaveInstanceState()
                    if (rvState != null) {
                        (parentFragment as? X5HistoryContainer)?.switchToAllTours(rvState)
                    }
                }
            ))
            .addDelegate(TVEventType678Delegate(requireContext(), eventsCallback))
            .addDelegate(TVEventType9Delegate(requireContext(), eventsCallback))
            .addDelegate(TVEventType10Delegate(requireContext(), eventsCallback))
            .addDelegate(
                TVHistoryTourDelegate(
                    requireContext(),
                    { item, position -> presenter.onMyTVTourExpandClick(item, position) },
                    { item, position -> adapter.replace(item.copy(expanded = false), position) }
                )
            )
            .addDelegate(X5HistoryTourDelegate(
                requireContext(),
                { item, pos -> adapter.replace(item.copy(expanded = true), pos) },
                { item, pos -> adapter.replace(item.copy(expanded = false), pos) }
            ))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_x5_my_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is laid out vertically, and the layout manager is set before the adapter is
        // attached.
        requireView().findViewById<RecyclerView>(R.id.rvX5History).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvX5History).adapter = adapter
        // Started after the adapter is attached, so the presenter's first list update lands in a
        // list that is already on screen.
        presenter.start()

        // Sent on every view creation, including when the view is rebuilt after returning to this
        // screen.
        X5TourAnalyticsHelper.sendShowMyHistoryScreenEvent()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    /**
     * A null layout manager makes this a no-op; otherwise the list scrolls back to the saved
     * state.
     */
    override fun updateRvPosition(rvState: Parcelable) {
        requireView().findViewById<RecyclerView>(R.id.rvX5History).layoutManager?.onRestoreInstanceState(rvState)
    }

    /**
     * Positions used by these View methods are adapter indices, which only match the presenter's
     * numbers while both work from the same list.
     */
    override fun replaceAll(items: List<Any>) = adapter.replaceAll(items)

    override fun replaceItem(item: Any, index: Int) = adapter.replace(item, index)

    override fun addItem(item: Any, position: Int) = adapter.add(item, position)

    override fun addItems(items: List<Any>, position: Int) = adapter.addAll(items, position)

    override fun removeItem(position: Int) = adapter.remove(position)

    /**
     * The presenter reads the current rows from here, for example to find where to insert or
     * remove items.
     */
    override fun getAdapterItems(): List<Any> = adapter.items

    override fun onDestroyView() {
        // The presenter is stopped before the base teardown, while the view still exists.
        presenter.stop()
        super.onDestroyView()
    }

    override fun showDefaultError(e: DefaultError) {
    }
}
