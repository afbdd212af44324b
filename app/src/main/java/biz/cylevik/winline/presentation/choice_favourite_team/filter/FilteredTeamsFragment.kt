/*
 * Shows a two-column grid of team choices for one sport tab, or with no filter when the argument
 * is absent. A presenter built in onCreate drives the screen through updateItems, showLoading and
 * showContent. Tapping a partner or non-partner team opens the choice popup; when it returns OK
 * and asks for it, the favourite-team screen opens. Tapping the no-team card opens team entry, and
 * an OK result opens the main screen. The presenter starts only after the grid and the load/error
 * views exist, and onDestroyView stops it along with the adapter before the binding is dropped.
 */
package biz.cylevik.winline.presentation.choice_favourite_team.filter

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.databinding.FragmentFilteredTeamsBinding
import biz.cylevik.winline.presentation.choice_favourite_team.ChoiceTeamAdapter
import biz.cylevik.winline.presentation.choice_favourite_team.ChoiceTeamPopupActivity
import biz.cylevik.winline.presentation.choice_favourite_team.EnterTeamActivity
import biz.cylevik.winline.presentation.choice_favourite_team.SportTypeTabFilter
import biz.cylevik.winline.presentation.choice_favourite_team.filter.delegates.NoMyTeamDelegate
import biz.cylevik.winline.presentation.choice_favourite_team.filter.delegates.NoPartnerTeamDelegate
import biz.cylevik.winline.presentation.choice_favourite_team.filter.delegates.PartnerTeamDelegate
import biz.cylevik.winline.presentation.choice_favourite_team.filter.delegates.TeamChoiceHeaderDelegate
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import org.koin.android.ext.android.getKoin

class FilteredTeamsFragment : BaseFragment(), FilteredTeamsPresenter.View, ScreenState {

    override val mainView: View
        get() = binding.rvTeams
    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    private var _binding: FragmentFilteredTeamsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so the arguments are read on first use rather than at construction; the value is null
     * when newInstance got a null filter, because the key is then never written.
     */
    private val filter by lazy {
        requireArguments().getParcelable<SportTypeTabFilter>(ARG_FILTER)
    }
    private val adapter = ChoiceTeamAdapter()
    lateinit var presenter: FilteredTeamsPresenter
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val choicePopupLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val isSuccessfully = (result.resultCode == Activity.RESULT_OK)
        // The favourite screen opens only for an OK result whose returned intent asks for it; a
        // null router makes this a no-op.
        if (isSuccessfully && ChoiceTeamPopupActivity.unpackOpenFavouriteFragment(result.data)) {
            router?.openFavouriteTeamScreen(FavouriteTeamFragment.TabSource.FOND, "Popup")
        }
    }
    private val enterPopupLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val isSuccessfully = (result.resultCode == Activity.RESULT_OK)
        if (isSuccessfully) {
            router?.openMainFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here rather than in onViewCreated, so the same presenter is stopped in
        // onDestroyView and started again when a new view is created.
        presenter = FilteredTeamsPresenter(
            koinScope = getKoin(),
            view = this,
            filter = filter
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFilteredTeamsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set up before presenter.start, so an early showLoading or showContent call already has
        // views to switch between.
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        setupRV()
        presenter.start()
    }

    private fun setupRV() {
        adapter.delegatesManager
            .addDelegate(
                PartnerTeamDelegate(requireContext()) { position ->
                    val model = (adapter.getItem(position) as? PartnerTeamDelegate.Item)
                    // Falls back to -1 and an empty name when the item at this position is not a
                    // PartnerTeamDelegate.Item; the popup still launches with those values.
                    val superId = model?.superId ?: -1
                    val name = model?.name ?: ""
                    choicePopupLauncher.launch(
                        ChoiceTeamPopupActivity.createIntent(
                            requireContext(),
                            true,
                            superId,
                            name
                        )
                    )
                    // The event key is the partner flag as text ("true" here, "false" for
                    // non-partner taps) and the value is the superId.
                    AnalyticsUtils.sendMyTrackerEvent(
                        "FT_tap", mapOf("true" to superId.toString())
                    )
                }
            )
        adapter.delegatesManager.addDelegate(
            TeamChoiceHeaderDelegate(requireContext(), 16)
        )
        adapter.delegatesManager
            .addDelegate(
                NoPartnerTeamDelegate(requireContext()) { position ->
                    val model = (adapter.getItem(position) as? NoPartnerTeamDelegate.Item)
                    val superId = model?.superId ?: -1
                    val name = model?.name ?: ""
                    choicePopupLauncher.launch(
                        ChoiceTeamPopupActivity.createIntent(
                            requireContext(),
                            false,
                            superId,
                            name
                        )
                    )
                    AnalyticsUtils.sendMyTrackerEvent(
                        "FT_tap", mapOf("false" to superId.toString())
                    )
                }
            )
        adapter.delegatesManager
            .addDelegate(
                NoMyTeamDelegate(requireContext()) {
                    enterPopupLauncher.launch(
                        EnterTeamActivity.createIntent(requireContext())
                    )
                    AnalyticsUtils.sendMyTrackerEvent("FT_noteam")
                }
            )
        val myLayoutManager = GridLayoutManager(requireContext(), 2)
        // Headers span the full row, team cards take one column each
        myLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // For items [header, team, team, header, team] this gives spans 2, 1, 1, 2, 1, so
                // each header fills its own row and teams pair up. It reads adapter.items
                // directly, so it must match the adapter's current list.
                val item = adapter.items[position]
                return if (item is TeamChoiceHeaderDelegate.Item) 2 else 1
            }
        }

        with(binding.rvTeams) {
            this.adapter = this@FilteredTeamsFragment.adapter
            // With no item animator, updateItems redraws changes without animation.
            itemAnimator = null
            layoutManager = myLayoutManager
        }
    }

    override fun updateItems(listItems: List<Any>) {
        adapter.updateItems(listItems)
        // Only the unfiltered tab stops the OPEN_CHOICE_FAVORITE_TEAM timer, and it does so on
        // every update it receives.
        if (filter == null) {
            TimerHelper.stop(TimerHelper.Tag.OPEN_CHOICE_FAVORITE_TEAM)
        }
    }

    override fun showLoading() {
        switchToLoad()
    }

    override fun showContent() {
        switchToMain()
    }

    override fun onDestroyView() {
        // The presenter and adapter are stopped and the items cleared while the binding still
        // exists. The RecyclerView's adapter is then unset before the binding reference is
        // dropped, so the discarded view no longer holds the adapter.
        super.onDestroyView()
        presenter.stop()
        adapter.stop()
        adapter.items.clear()
        binding.rvTeams.adapter = null
        _binding = null
    }

    override fun reloadAction() {
        // Retry only switches back to the main view; it does not ask the presenter to load again.
        switchToMain()
    }

    companion object {
        const val TAG = "FilteredTeamsFragment"
        private const val ARG_FILTER = "$TAG.extras.FILTER"

        /**
         * A null filter leaves the Bundle empty, and the lazy filter field then reads back null.
         */
        fun newInstance(filter: SportTypeTabFilter?): FilteredTeamsFragment {
            return FilteredTeamsFragment()
                .apply {
                    arguments = Bundle().also {
                        filter?.let { filter ->
                            it.putParcelable(ARG_FILTER, filter)
                        }
                    }
                }
        }
    }
}
