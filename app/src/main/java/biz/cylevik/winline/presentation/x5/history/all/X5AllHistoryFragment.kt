/*
 * Shows the full tour history in a RecyclerView whose contents are driven by a presenter. onCreate
 * builds the presenter and registers one adapter delegate per row type. onViewCreated attaches the
 * adapter and then starts the presenter. The presenter pushes rows back through the View methods,
 * which forward straight to the single DelegationAdapter. Expand and collapse taps on tour headers
 * swap the row in place for a copy with the flag toggled, and the presenter is stopped in
 * onDestroyView.
 */
package biz.cylevik.winline.presentation.x5.history.all

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.presentation.utils.analytics.X5TourAnalyticsHelper
import biz.cylevik.winline.presentation.x5.adapter.X5Event1x2Delegate
import biz.cylevik.winline.presentation.x5.adapter.X5Event1x2TotalDelegate
import biz.cylevik.winline.presentation.x5.adapter.X5EventDoubleChanceDelegate
import biz.cylevik.winline.presentation.x5.adapter.X5EventsCallback
import biz.cylevik.winline.presentation.x5.adapter.X5SpaceDelegate
import biz.cylevik.winline.presentation.x5.adapter.tags.X5TagsListDelegate
import biz.cylevik.winline.presentation.x5.adapter.tv.TVEventType10Delegate
import biz.cylevik.winline.presentation.x5.adapter.tv.TVEventType678Delegate
import biz.cylevik.winline.presentation.x5.adapter.tv.TVEventType9Delegate
import biz.cylevik.winline.presentation.x5.history.X5HistoryContainer
import biz.cylevik.winline.presentation.x5.history.X5HistoryTab
import biz.cylevik.winline.presentation.x5.history.adapter.TVHistoryTourDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5AllHistoryTourHeaderDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryHeaderDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryItemDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5HistoryProgress
import biz.cylevik.winline.presentation.x5.history.adapter.X5MyAllToursDelegate
import biz.cylevik.winline.presentation.x5.history.adapter.X5ShowMoreDelegate

import kotlinx.android.synthetic.main.fragment_x5_all_history.*

import org.koin.android.ext.android.getKoin

class X5AllHistoryFragment : BaseFragment(), X5AllHistoryPresenter.View, X5HistoryTab {
    companion object {
        const val TAG = "X5AllHistoryFragment"

        fun newInstance() = X5AllHistoryFragment()
    }

    private lateinit var presenter: X5AllHistoryPresenter

    override val needCloseAfterDeAuth: Boolean = true
    override var backgroundColorResId: Int = R.color.shark_2

    private val adapter = DelegationAdapter()

    /**
     * The event delegates share this callback, which wraps the same adapter instance the fragment
     * fills.
     */
    private val eventsCallback = object : X5EventsCallback(adapter) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter has to exist before the delegate chain below, because the show-more
        // delegate captures presenter::getMoreAllTours.
        presenter = X5AllHistoryPresenter(getKoin(), view = this)

        adapter.delegatesManager
                .addDelegate(X5TagsListDelegate(requireContext()))
                .addDelegate(X5Event1x2Delegate(requireContext(), eventsCallback))
                .addDelegate(X5Event1x2TotalDelegate(requireContext(), eventsCallback))
                .addDelegate(X5EventDoubleChanceDelegate(requireContext(), eventsCallback))
                .addDelegate(X5SpaceDelegate(requireContext()))
                .addDelegate(X5HistoryItemDelegate(requireContext()))
                .addDelegate(X5HistoryProgress(requireContext()))
                .addDelegate(X5ShowMoreDelegate(requireContext(), presenter::getMoreAllTours))
                .addDelegate(X5AllHistoryTourHeaderDelegate(requireContext(),
                        { item, pos ->
                            adapter.replace(item = item.copy(isExpanded = true), index = pos)
                            // The header row is replaced first so it shows as expanded at once,
                            // and then the presenter gets the tour id, free bet type and row
                            // position.
                            presenter.onAllTourExpandClick(item.tourId, item.freeBetType, pos)
                        },
                        { item, pos ->
                            adapter.replace(item = item.copy(isExpanded = false), index = pos)
                            // Unlike expansion, collapse passes the presenter only the tour id and
                            // free bet type, not the position.
                            presenter.onAllTourCollapseClick(item.tourId, item.freeBetType)
                        }
                ))
                .addDelegate(X5HistoryHeaderDelegate(requireContext()))
                .addDelegate(X5MyAllToursDelegate(requireContext()) {
                    // Saves the current scroll state so the container can switch to my tours with
                    // it. Nothing happens if the state is null or the parent is not an
                    // X5HistoryContainer. The !! depends on the layout manager set in
                    // onViewCreated.
                    val state = rvX5History.layoutManager!!.onSaveInstanceState()
                    if (state != null && parentFragment is X5HistoryContainer)
                        (parentFragment as X5HistoryContainer).switchToMyTours(state)
                })
                //TV
                .addDelegate(TVEventType678Delegate(requireContext(), eventsCallback))
                .addDelegate(TVEventType9Delegate(requireContext(), eventsCallback))
                .addDelegate(TVEventType10Delegate(requireContext(), eventsCallback))
                .addDelegate(TVHistoryTourDelegate(requireContext(),
                        { tv, pos ->
                            adapter.replace(item = tv.copy(isExpanded = true), index = pos)
                        },
                        { tv, pos ->
                            adapter.replace(item = tv.copy(isExpanded = false), index = pos)
                        }
                ))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_x5_all_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout manager and adapter are attached before presenter.start(), so any rows the
        // presenter pushes land in a list that is already wired up.
        rvX5History.layoutManager = LinearLayoutManager(context)
        rvX5History.adapter = adapter

        presenter.start()

        X5TourAnalyticsHelper.sendShowAllHistoryScreenEvent()
    }

    /**
     * Applies a saved scroll state. The safe call makes this do nothing while no layout manager is
     * set.
     */
    override fun updateRvPosition(rvState: Parcelable) {
        rvX5History.layoutManager?.onRestoreInstanceState(rvState)
    }

    override fun showDefaultError(e: DefaultError) {
    }

    override fun replaceAll(items: List<Any>) {
        adapter.replaceAll(items)
    }

    override fun replaceItem(item: Any, index: Int) {
        adapter.replace(item, index)
    }

    override fun addItem(item: Any, position: Int) {
        adapter.add(item, position)
    }

    override fun addItems(items: List<Any>, position: Int) {
        adapter.addAll(items, position)
    }

    override fun removeItem(position: Int) {
        adapter.remove(position)
    }

    /**
     * Returns the adapter's current items, letting the presenter read the rows it has pushed
     * before replacing, adding or removing by index.
     */
    override fun getAdapterItems(): List<Any> = adapter.items

    override fun onDestroyView() {
        // The presenter is stopped before super.onDestroyView, while the view still exists.
        presenter.stop()
        super.onDestroyView()
    }
}
