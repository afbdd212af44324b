/*
 * Shows the promotions list in a RecyclerView and drives it from a PromotionsPresenter, which is
 * created once the view exists. The presenter calls back with loading, content or error states,
 * which map onto the ScreenState switches, and with new list contents, which replace the whole
 * adapter. Reload stops and restarts the same presenter. When the view is destroyed, the adapter,
 * binding and presenter are released.
 */
package biz.cylevik.winline.presentation.promotions.tabs.promotions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.promotions.Promotion
import biz.cylevik.winline.databinding.FragmentPromotionsBinding
import biz.cylevik.winline.presentation.promotions.tabs.promotions.delegates.PromotionDelegate
import biz.cylevik.winline.presentation.promotions.tabs.promotions.delegates.PromotionEmptyDelegate

import org.koin.android.ext.android.getKoin

class PromotionsFragment : BaseFragment(), PromotionsPresenter.View, ScreenState {
    override var tvErrorMessage: TextView? = null
    private var binding: FragmentPromotionsBinding? = null
    private var presenter: PromotionsPresenter? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    private val adapter = DelegationAdapter()

    /**
     * Uses binding with !!, so it is only valid between onCreateView and onDestroyView.
     */
    override val mainView: View
        get() = binding!!.rvItems

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPromotionsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext(), R.color.orange_FF9500, R.color.orange_FF9500)
        // The presenter is created last because start calls showLoading at once, so the list and
        // the load and error views must already be set up.
        presenter = PromotionsPresenter(getKoin(), this)
        presenter?.start()
    }

    private fun setupRecyclerView() {
        binding?.apply {
            // The click callback gets an adapter position and opens details only when that item is
            // a Promotion, so a placeholder item does nothing. The second callback removes the row
            // at the given position.
            adapter.delegatesManager.addDelegate(PromotionDelegate({
                (adapter.getItem(it) as? Promotion)?.let {
                    router?.openPromotionDetails(it)
                }
            }, { position ->
                adapter.remove(position)
            }))
                .addDelegate(PromotionEmptyDelegate())
            rvItems.layoutManager = LinearLayoutManager(context)
            rvItems.adapter = adapter
            // With no item animator, replaceAll and remove change rows without animation.
            rvItems.itemAnimator = null
        }
    }

    override fun updatePromotions(elements: List<Any>) {
        // The list may hold Promotion objects or one PromotionEmptyDelegate.Item, and each item is
        // bound by the delegate that accepts it.
        adapter.replaceAll(elements)
    }

    override fun showLoading() {
        switchToLoad(false)
    }

    override fun showContent() {
        switchToMain(true)
    }

    override fun reloadAction() {
        // Restarting runs loadPromotions again, which first switches the screen back to loading.
        presenter?.stop()
        presenter?.start()
    }

    override fun showLoadPromotionsError() {
        tvErrorMessage?.text = requireContext().getString(R.string.promotions_load_error)
        switchToError(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is cleared and detached before binding is nulled, because rvItems cannot be
        // reached after that.
        adapter.clear()
        binding?.rvItems?.adapter = null
        binding = null
        presenter?.stop()
        presenter = null
    }

    companion object {
        const val TAG = "PromotionsFragment"
        fun newInstance() = PromotionsFragment()
    }
}
