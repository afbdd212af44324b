/*
 * Shows a scrolling list of numbered question-and-answer conditions whose answers expand and
 * collapse on tap. The presenter and adapter are created in onCreate and the RecyclerView is wired
 * in onViewCreated. After that the presenter is asked for items, which come back through
 * showCondition and replace the adapter's contents. Expansion state lives only in the adapter's
 * items, and the isFromHistory argument from newInstance is passed through to the presenter.
 */
package biz.cylevik.winline.presentation.loyalty_new.conditional

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentLoyaltyConditionalBinding
import biz.cylevik.winline.presentation.loyalty_new.conditional.delegate.LoyaltyConditionalDelegate
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper
import org.koin.android.ext.android.getKoin

class LoyaltyConditionalFragment : BaseFragment(),
    LoyaltyConditionalPresenter.View {

    companion object {
        const val TAG = "LoyaltyConditionalFragment"

        private const val ARG_IS_FROM_HISTORY = "ARG_IS_FROM_HISTORY"

        fun newInstance(isFromHistory: Boolean) = LoyaltyConditionalFragment().apply {
            arguments = bundleOf(
                ARG_IS_FROM_HISTORY to isFromHistory
            )
        }
    }

    override val needCloseAfterDeAuth = true

    override val enableBackNavigation = true

    override val navigationColorResId: Int = R.color.gray_454647

    override val backgroundProfileResId: Int? = R.color.gray_454647

    /**
     * Read once, on first use. requireArguments throws if the fragment was created without
     * arguments, so construct it through newInstance.
     */
    private val isFromHistory by lazy {
        requireArguments().getBoolean(ARG_IS_FROM_HISTORY, false)
    }

    private val adapter = DelegationAdapter()

    private var _binding: FragmentLoyaltyConditionalBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    private lateinit var presenter: LoyaltyConditionalPresenter

    override val isNeedOnResumeAction = true

    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile_navigation, menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        presenter = LoyaltyConditionalPresenter(
            getKoin(),
            this
        )

        adapter.apply {
            // A tap swaps in a copy of the item with isExpanded flipped, at the tapped position.
            // For example, item 4 shown expanded becomes collapsed, and its holder rebinds with
            // the answer hidden.
            delegatesManager.addDelegate(
                LoyaltyConditionalDelegate(requireContext()) { position, item ->
                    adapter.replace(item.copy(isExpanded = !item.isExpanded), position)
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoyaltyConditionalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GestureBusinessStatisticsHelper.updateProperty("bonusClubConditions")

        with(binding) {
            rvConditions.layoutManager = LinearLayoutManager(context)
            rvConditions.adapter = adapter
        }
        // Items are requested only after the adapter is attached, so showCondition fills a list
        // that is already on screen.
        presenter.start()
        presenter.showConditions(isFromHistory)
    }

    /**
     * Called by the presenter. replaceAll discards any previous items, including their expanded
     * state.
     */
    override fun showCondition(items: List<Any>) {
        adapter.replaceAll(items)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be freed while the fragment itself
        // stays alive.
        _binding = null
    }

    override fun showDefaultError(e: DefaultError) {

    }
}
