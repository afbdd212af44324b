/*
 * Shows a full-screen landing page as a RecyclerView list, pitching either rat racing tournaments
 * or the VIP bonus club depending on the page number passed in the arguments. newInstance stores
 * the source and page, and setupRecyclerView registers every delegate and then fills the adapter
 * with one fixed item list for the chosen mode. The close icon, the back press and the list's
 * bottom button all end in redirectAfterClose, which reads the same arguments to open the matching
 * screen. Bottom navigation is hidden while the view exists and restored in onDestroyView.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentVipBonusClubLandingBinding
import biz.cylevik.winline.presentation.rat_racing.landing.delegates.RatRacingLandingItemWithTitleDescriptionImageDelegate
import biz.cylevik.winline.presentation.rat_racing.landing.delegates.RatRacingLandingTournamentsDelegate
import biz.cylevik.winline.presentation.utils.analytics.RatRacingTournament
import biz.cylevik.winline.presentation.vip_bonus_club_2.landing.delegates.VipBonusClubLandingButtonDelegate
import biz.cylevik.winline.presentation.vip_bonus_club_2.landing.delegates.VipBonusClubLandingPossibilitiesDelegate
import biz.cylevik.winline.presentation.vip_bonus_club_2.landing.delegates.VipBonusClubLandingTitleDelegate

class VipOrRRLandingFragment : BaseFragment() {

    companion object {
        /**
         * Pass -1 as ratRacingPage to get the VIP landing; any other value selects rat racing and
         * is later forwarded as the page to openRatRacing. Both values go into the arguments
         * Bundle, so they are still there when the fragment is recreated.
         */
        fun newInstance(source: String, ratRacingPage: Int): VipOrRRLandingFragment {
            val fragment = VipOrRRLandingFragment()
            val args = Bundle()
            args.putString(ARG_SOURCE, source)
            args.putInt(RAT_RACING_PAGE, ratRacingPage)
            fragment.arguments = args
            return fragment
        }

        private const val ARG_SOURCE = "biz.cylevik.winline.args.ARG_SOURCE"
        private const val RAT_RACING_PAGE =
            "VipBonusClubLandingFragment.RAT_RACING_PAGE"
        const val TAG = "VipBonusClubLandingFragment"
    }

    /**
     * Set in onCreateView; every use goes through a safe call, so those calls do nothing while it
     * is null.
     */
    private var binding: FragmentVipBonusClubLandingBinding? = null

    override val isNeedOnResumeAction = true
    override val needHideBottomNavigation = true
    /**
     * Replaced in setupRecyclerView, so each new view's addAll starts from an empty adapter
     * instead of adding to items from an earlier view.
     */
    private var adapter = DelegationAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVipBonusClubLandingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The local copies the inherited canChangeStatusBarColor. When it is false, the status bar
     * view is painted dark and isLightStatusBar is set to false. When it is true, no color is set
     * here and isLightStatusBar is set to true.
     */
    override fun bindStatusBar() {
        super.bindStatusBar()
        val canChangeStatusBarColor =
            if (canChangeStatusBarColor) {
                true
            } else {
                binding?.statusBar?.setBackgroundColor(
                    R.color.black_242424.getColor(requireContext())
                )
                false
            }
        isLightStatusBar = canChangeStatusBarColor
    }

    override fun onDrawerOpened() {
        // Drawer callbacks only adjust icon lightness when the status bar color may be changed,
        // matching the branch chosen in bindStatusBar.
        if (canChangeStatusBarColor) isLightStatusBar = false
    }

    override fun onDrawerClosed() {
        if (canChangeStatusBarColor) isLightStatusBar = true
    }

    override fun onDrawerSlide(slideOffset: Float) {
        // For example, an offset of 0.1 keeps the light status bar, while 0.5 switches it off, so
        // the switch happens once the drawer is more than 20% open.
        if (canChangeStatusBarColor) isLightStatusBar = slideOffset <= 0.2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // Paired with onDestroyView, which shows the bottom navigation again.
        setBottomNavigationVisibility(false)
        binding?.ivClose?.onClickDebounce {
            redirectAfterClose()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setBottomNavigationVisibility(true)
    }

    /**
     * Returning true marks the back press as handled after redirecting.
     */
    override fun onBackClick(): Boolean {
        redirectAfterClose()
        return true
    }

    /**
     * A page of -1 opens the VIP bonus club with the stored source, and a missing source becomes
     * an empty string. Any other page opens rat racing with the fixed LP source, not the stored
     * one. Both calls pass true, and when router is null nothing happens.
     */
    fun redirectAfterClose() {
        val source = requireArguments().getString(ARG_SOURCE).orEmpty()
        val ratRacingPage = requireArguments().getInt(RAT_RACING_PAGE)
        if (ratRacingPage != -1) {
            router?.openRatRacing(RatRacingTournament.LP.source, ratRacingPage, true)
        } else {
            router?.openVipBonusClub2(source, true)
        }
    }

    private fun setupRecyclerView() {
        adapter = DelegationAdapter()
        binding?.apply {
            // All five delegates are registered in both modes, even though each mode's item list
            // uses only some of them.
            adapter.delegatesManager
                .addDelegate(VipBonusClubLandingTitleDelegate())
                .addDelegate(VipBonusClubLandingPossibilitiesDelegate(requireContext(), drawableHelper))
                .addDelegate(RatRacingLandingTournamentsDelegate(drawableHelper))
                .addDelegate(RatRacingLandingItemWithTitleDescriptionImageDelegate(drawableHelper))
                .addDelegate(VipBonusClubLandingButtonDelegate { redirectAfterClose() })

            rvLanding.adapter = adapter
            rvLanding.layoutManager = LinearLayoutManager(requireContext())
        }
        // A rat racing page of -1 means the VIP bonus club landing is shown
        if (requireArguments().getInt(RAT_RACING_PAGE) != -1) {
            setupRatRacingLanding()
        } else {
            setupVipLanding()
        }
    }

    private fun setupRatRacingLanding() {
        // Seven rows in order: a title, then daily, weekly and monthly tournament cards with only
        // the daily one passing true, then the express and achievement items, and finally the
        // button item with true.
        adapter.addAll(
            listOf(
                VipBonusClubLandingTitleDelegate.Item(
                    getString(R.string.rat_racing_landing_title),
                    getString(R.string.rat_racing_landing_description)
                ),
                RatRacingLandingTournamentsDelegate.Item(
                    getString(R.string.rat_racing_landing_tournaments_sum1),
                    getString(R.string.rat_racing_landing_tournaments_description1),
                    R.drawable.rr_landing_daily,
                    true
                ),
                RatRacingLandingTournamentsDelegate.Item(
                    getString(R.string.rat_racing_landing_tournaments_sum2),
                    getString(R.string.rat_racing_landing_tournaments_description2),
                    R.drawable.rr_landing_weekly,
                    false
                ),
                RatRacingLandingTournamentsDelegate.Item(
                    getString(R.string.rat_racing_landing_tournaments_sum3),
                    getString(R.string.rat_racing_landing_tournaments_description3),
                    R.drawable.rr_landing_monthly,
                    false
                ),
                RatRacingLandingItemWithTitleDescriptionImageDelegate.Item(RatRacingLandingItemWithTitleDescriptionImageDelegate.Type.EXPRESS),
                RatRacingLandingItemWithTitleDescriptionImageDelegate.Item(RatRacingLandingItemWithTitleDescriptionImageDelegate.Type.ACHIEVEMENT),
                VipBonusClubLandingButtonDelegate.Item(true)
            )
        )
    }

    private fun setupVipLanding() {
        // Five rows in order: a title, then three possibility cards with two, two and one
        // highlight strings, and finally the button item with false.
        adapter.addAll(
            listOf(
                VipBonusClubLandingTitleDelegate.Item(
                    getString(R.string.vip_bonus_club_landing_title),
                    getString(R.string.vip_bonus_club_landing_description)
                ),
                VipBonusClubLandingPossibilitiesDelegate.Item(
                    R.drawable.vip_bonus_landing_two_types_of_rewards,
                    getString(R.string.vip_bonus_club_landing_possibilities_title1),
                    getString(R.string.vip_bonus_club_landing_possibilities_description1),
                    listOf(
                        getString(R.string.vip_bonus_club_landing_possibilities_1_spannable_1),
                        getString(R.string.vip_bonus_club_landing_possibilities_1_spannable_2)
                    )
                ),
                VipBonusClubLandingPossibilitiesDelegate.Item(
                    R.drawable.vip_bonus_landing_bonus_for_activity,
                    getString(R.string.vip_bonus_club_landing_possibilities_title2),
                    getString(R.string.vip_bonus_club_landing_possibilities_description2),
                    listOf(
                        getString(R.string.vip_bonus_club_landing_possibilities_2_spannable_1),
                        getString(R.string.vip_bonus_club_landing_possibilities_2_spannable_2)
                    )
                ),
                VipBonusClubLandingPossibilitiesDelegate.Item(
                    R.drawable.vip_bonus_landing_accumulate_progress,
                    getString(R.string.vip_bonus_club_landing_possibilities_title3),
                    getString(R.string.vip_bonus_club_landing_possibilities_description3),
                    listOf(
                        getString(R.string.vip_bonus_club_landing_possibilities_3_spannable_1)
                    )
                ),
                VipBonusClubLandingButtonDelegate.Item(false)
            )
        )
    }
}
