/*
 * Shows a playoff bracket by passing an id and a playoff state, read from the fragment arguments,
 * to a presenter that sends column data back through setBracketsData. The presenter is created in
 * onCreate and started in onViewCreated. It is stopped in onDestroyView before the binding is
 * cleared. An analytics event is sent on the first resume only.
 */
package biz.cylevik.winline.presentation.team_world_champ.tournament.bracket.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.databinding.FragmentContainerBracketsBinding
import biz.cylevik.winline.domain.national_team.PlayOffResponse
import biz.cylevik.winline.domain.tournament.ColumnData
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

class ContainerBracketsFragment : BaseFragment(), ContainerBracketsPresenter.View {

    /**
     * The safe cast gives null if the stored value is missing or of another type, but
     * requireArguments throws if no arguments were set.
     */
    private val state by lazy { requireArguments().getSerializable(EXTRA_STATE) as? PlayOffResponse.State }
    private val customId by lazy { requireArguments().getInt(EXTRA_ID) }

    /**
     * Only this instance keeps the flag, so a new fragment instance sends the event again.
     */
    private var isFirstOpen = true
    private var binding: FragmentContainerBracketsBinding? = null

    lateinit var presenter: ContainerBracketsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = ContainerBracketsPresenter(
            getKoin(),
            customId,
            state,
            view = this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentContainerBracketsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        if (isFirstOpen) {
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "AO23_table_open_women"
            )
            isFirstOpen = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bracket view gets the child fragment manager before start, so data the presenter
        // delivers reaches a prepared view.
        binding?.bracketView?.initialiseBracketsFragment(childFragmentManager)
        presenter.start()
    }

    override fun setBracketsData(colomnList: List<ColumnData>, currentStage: CurrentStage) {
        // The binding is null once the view is destroyed, so later calls do nothing.
        binding?.bracketView?.setBracketsData(colomnList, currentStage)
    }

    override fun onDestroyView() {
        // The presenter stops before the binding is released.
        presenter.stop()
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val TAG = "ExampleBracketsFragment"

        private const val EXTRA_STATE = "biz.cylevik.winline.extras.playoff.state"
        private const val EXTRA_ID = "biz.cylevik.winline.extras.custom.id"
        /**
         * Sets both arguments that the lazy fields read.
         */
        fun newInstance(customId: Int, state: PlayOffResponse.State): ContainerBracketsFragment {
            val fragment = ContainerBracketsFragment()
            val bundle = Bundle()
            bundle.putInt(EXTRA_ID, customId)
            bundle.putSerializable(EXTRA_STATE, state)
            fragment.arguments = bundle
            return fragment
        }
    }
}
