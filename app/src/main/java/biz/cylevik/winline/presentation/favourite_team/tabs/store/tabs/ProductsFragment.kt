/*
 * Shows one page of store items in a two-column grid, and adds a full-width empty-state filler
 * when the list holds a single item. setupRv, run from onViewCreated, registers the delegates, the
 * span rule and a scroll analytics listener. updateItems then replaces the items and, for one
 * item, measures the list once layout is settled before appending the filler. The adapter and
 * empty-state delegate outlive the view, and queued callbacks compare against updateGeneration to
 * tell whether their update is still current.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.store.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.getDp
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentProductsBinding
import biz.cylevik.winline.presentation.favourite_team.tabs.store.TeamStoreFragment
import biz.cylevik.winline.presentation.favourite_team.tabs.store.delegates.StoreEmptyStateDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.store.delegates.StoreHeaderDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.store.delegates.StoreProductDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.store.delegates.UniqueGiftsDelegate
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.helper.TimerHelper

class ProductsFragment : BaseFragment() {

    companion object {
        /**
         * Passed through getDp and subtracted from the list height to size the empty-state filler.
         */
        private const val GIFTS_ITEM_SIZE = 126f

        fun newInstance() = ProductsFragment()
    }

    private var _binding: FragmentProductsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; deferred callbacks test _binding instead
     * so they don't throw after the view is gone.
     */
    private val binding get() = _binding!!

    private val adapter = DelegationAdapter()
    /**
     * Kept as a field so updateItems can set its height just before adding the empty-state item.
     */
    private val storeEmptyDelegate = StoreEmptyStateDelegate()
    /**
     * Bumped on each updateItems call; a queued callback holding a different value belongs to a
     * replaced list and does nothing.
     */
    private var updateGeneration = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProductsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRv()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached from the RecyclerView before the
        // binding is released.
        binding.rvProducts.adapter = null
        _binding = null
    }

    fun setupRv() {
        adapter.delegatesManager
            .addDelegate(StoreHeaderDelegate())
            .addDelegate(UniqueGiftsDelegate())
            .addDelegate(StoreProductDelegate {
                // it is the tapped adapter position; a non-product item there ends the callback,
                // and a parent other than TeamStoreFragment gets nothing.
                val product = adapter.items[it] as? StoreProductDelegate.Item ?: return@StoreProductDelegate
                (parentFragment as? TeamStoreFragment)?.showProductInfoController(product.storeProductInfo, it)
            })
            .addDelegate(storeEmptyDelegate)
        val layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Products take one of two spans, so two sit per row; headers, gift rows and the empty
            // state span the full width.
            override fun getSpanSize(position: Int): Int = when {
                adapter.items[position] is StoreProductDelegate.Item -> 1
                else -> 2
            }
        }
        binding.rvProducts.layoutManager = layoutManager
        binding.rvProducts.adapter = adapter

        binding.rvProducts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Removed on the first scroll-state change, so the event is sent at most once per
                // setupRv call, and only if that first change is a drag.
                binding.rvProducts.removeOnScrollListener(this)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AnalyticsUtils.sendMyTrackerEvent("FT_shop_scroll")
                }
            }
        })
    }

    fun updateItems(items: List<Any>, tabIndex: Int) {
        // If a second call arrives before posted work runs, the counter becomes 2 while this call
        // holds 1, so this call's empty state is skipped.
        val generation = ++updateGeneration
        adapter.replaceAll(items)
        // With a single item, fill the remaining list height with the empty state
        if (items.size == 1) {
            // The current height is trusted only when the view is laid out with no layout pending;
            // otherwise the next layout change is awaited.
            if (ViewCompat.isLaidOut(binding.rvProducts) && !binding.rvProducts.isLayoutRequested) {
                // A list 1200 px tall with getDp returning 378 leaves 822 for the empty state.
                val height = binding.rvProducts.height - getDp(GIFTS_ITEM_SIZE)
                // Posted so the adapter is not changed during a layout pass; the check drops the
                // work if the view was destroyed or the items were replaced meanwhile.
                binding.rvProducts.post {
                    if (_binding == null || generation != updateGeneration) return@post
                    storeEmptyDelegate.height = height
                    adapter.add(StoreEmptyStateDelegate.Item(title = getEmptyStateTitle(tabIndex)))
                }
            } else {
                binding.rvProducts.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Unregistered first so it reacts to a single layout change only.
                        v?.removeOnLayoutChangeListener(this)
                        if (_binding == null || generation != updateGeneration) return
                        // Measured after the layout has happened, so the height reflects the
                        // settled size.
                        val height = binding.rvProducts.height - getDp(GIFTS_ITEM_SIZE)
                        binding.rvProducts.post {
                            if (_binding == null || generation != updateGeneration) return@post
                            storeEmptyDelegate.height = height
                            adapter.add(StoreEmptyStateDelegate.Item(title = getEmptyStateTitle(tabIndex)))
                        }
                    }
                })
            }
        }


        // Runs on every call, whether or not an empty state was scheduled.
        TimerHelper.stop(TimerHelper.Tag.OPEN_FAVORITE_TEAM)
    }

    /**
     * Any index besides the three tab constants falls back to the all-items title.
     */
    private fun getEmptyStateTitle(tabIndex: Int) = when (tabIndex) {
        StoreTabsAdapter.TAB_ALL -> getString(R.string.team_store_empty_state_all_title)
        StoreTabsAdapter.TAB_MERCH -> getString(R.string.team_store_empty_state_merch_title)
        StoreTabsAdapter.TAB_IMPRESSION -> getString(R.string.team_store_empty_state_impression_title)
        else -> getString(R.string.team_store_empty_state_all_title)
    }
}
