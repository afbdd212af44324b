/*
 * Hosts a two-page history pager whose pages come from X5HistoryTabsAdapter through the child
 * fragment manager. The adapter is built once in onCreate and attached to the LockableViewPager in
 * onViewCreated, so it lives with the fragment rather than with its view. Child tabs reach this
 * fragment through X5HistoryContainer: a switch first passes the given list state to the target
 * tab, then moves the pager to that tab without animation. The switch methods need a created view,
 * since requireView throws when there is none.
 */
package biz.cylevik.winline.presentation.x5.history

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.LockableViewPager
import biz.cylevik.winline.R

class X5HistoryFragment : BaseFragment(),
    X5HistoryContainer {

    companion object {

        const val TAG = "X5HistoryFragment"

        fun newInstance() = X5HistoryFragment()

    }

    private lateinit var pagerAdapter: X5HistoryTabsAdapter

    override val nedBindToolbar = true
    override val needCloseAfterDeAuth = true
    override val enableBackNavigation: Boolean
        get() = true

    override var backgroundColorResId = R.color.shark_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call, onCreateOptionsMenu below is not invoked for this fragment.
        setHasOptionsMenu(true)

        // The child fragment manager keeps the tab fragments nested in this fragment's lifecycle.
        val fragmentManager = childFragmentManager
        pagerAdapter = X5HistoryTabsAdapter(fragmentManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_x5_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = requireView().findViewById<LockableViewPager>(R.id.vpX5History)
        pager.adapter = pagerAdapter
    }

    override fun switchToMyTours(rvState: Parcelable) {
        // The state reaches the target tab before the page changes, so the tab already holds it
        // when it becomes visible.
        pagerAdapter.updateRvPosition(rvState, X5HistoryTabsAdapter.MY_TAB_POSITION)
        val vpX5History = requireView().findViewById<LockableViewPager>(R.id.vpX5History)
        // Passing false skips the smooth scroll, so the page changes at once.
        vpX5History.setCurrentItem(X5HistoryTabsAdapter.MY_TAB_POSITION, false)
    }

    override fun switchToAllTours(rvState: Parcelable) {
        pagerAdapter.updateRvPosition(rvState, X5HistoryTabsAdapter.ALL_TAB_POSITION)
        val vpX5History = requireView().findViewById<LockableViewPager>(R.id.vpX5History)
        vpX5History.setCurrentItem(X5HistoryTabsAdapter.ALL_TAB_POSITION, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

}
