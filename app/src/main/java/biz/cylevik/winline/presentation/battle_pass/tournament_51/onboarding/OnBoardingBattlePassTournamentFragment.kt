/*
 * Shows a four-page swipeable onboarding for the battle pass tournament in a full-screen fragment
 * with its own fake toolbar. onCreateView inflates the binding, and onViewCreated then wires the
 * toolbar and builds the page list. That list feeds the pager adapter, a page-change callback and
 * the tab dots. On each page change the callback switches between the action button and the
 * register button, and hides the dots on the first and last page. Every button hands off to a
 * separate click listener class, which either moves the pager forward or calls onBackPressed.
 */
package biz.cylevik.winline.presentation.battle_pass.tournament_51.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.base.BaseFragment
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentBattlePassOnboardingBinding
import biz.cylevik.winline.presentation.battle_pass.tournament_51.onboarding.adapter.OnBoardingBattlePassTournamentAdapter
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import com.google.android.material.tabs.TabLayoutMediator

class OnBoardingBattlePassTournamentFragment: BaseFragment(), AuthStatusListener {
    override val needHideBottomNavigation: Boolean = true
    /**
     * Non-null only between onCreateView and onDestroyView, and every read goes through a safe
     * call, so callbacks that arrive after the view is gone do nothing.
     */
    private var binding: FragmentBattlePassOnboardingBinding? = null
    override val isNeedOnResumeAction: Boolean = true
    override val enableBackNavigation = true

    /**
     * Assigned in setupOnboarding, which runs from onViewCreated, so it must not be read before
     * the view exists.
     */
    private lateinit var battlePassOnboardingAdapter: OnBoardingBattlePassTournamentAdapter


    companion object{
        const val TAG = "OnBoardingBattlePassTournamentFragment"
        fun newInstance() = OnBoardingBattlePassTournamentFragment()
    }

    override fun authStatusChanged(isAuth: Boolean) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The register button only appears on the last page, so its text is set once here from the
        // fourth page's button string rather than in the page-change callback.
        binding = FragmentBattlePassOnboardingBinding.inflate(inflater, container, false).apply {
            btnRegister.setText(requireContext().getString(R.string.battle_pass_tournament_onboarding_page_4_btn_text))
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both setup steps need the binding from onCreateView and a context, so they run here.
        setupToolbar()
        setupOnboarding(getPagerItems())
    }


    private fun setupToolbar() {
        binding?.incToolbarFake?.let { headerToolbar ->
            headerToolbar.ivBack.setOnClickListener(ToolbarBackClickListener(headerToolbar.ivBack, this))
            headerToolbar.tvToolbarTitle.setOnClickListener(ToolbarTitleClickListener(headerToolbar.tvToolbarTitle, this))
            headerToolbar.tvToolbarTitle.text = getString(R.string.battle_pass_tournament_onboarding_back_btn)
            // Hides the options menu, logo and profile area that the shared toolbar layout
            // otherwise shows.
            headerToolbar.vgFakeOptionsMenu.visibility = View.GONE
            headerToolbar.ivWinlineLogo.visibility = View.GONE
            headerToolbar.incMenuProfileNavigation.rightToolbarSectionRootView.visibility = View.GONE
        }
    }


    private fun setupOnboarding(onboardingList: List<OnBoardingBattlePassTournamentAdapter.OnboardingBattlePassTournamentItem>) {
        battlePassOnboardingAdapter = OnBoardingBattlePassTournamentAdapter().also {
            it.update(onboardingList)
        }

        binding?.apply {
            // The adapter has to be set before TabLayoutMediator.attach below, which fails if the
            // pager has no adapter yet.
            vpOnboarding.adapter = battlePassOnboardingAdapter

            vpOnboarding.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(page: Int) {
                    super.onPageSelected(page)

                    // Button visibility is posted to the root view's queue, so it runs after the
                    // current page change has been handled rather than inside it.
                    this@OnBoardingBattlePassTournamentFragment.binding?.root?.post {
                        // The view may have been destroyed before the posted action runs
                        if (this@OnBoardingBattlePassTournamentFragment.binding == null) return@post
                        // With four items lastIndex is 3, so page 3 shows only btnRegister and
                        // pages 0 to 2 show only btnAction; vSpace is hidden in both branches.
                        if (page == onboardingList.lastIndex){
                            btnRegister.visibility = View.VISIBLE
                            btnAction.visibility = View.GONE
                            vSpace.visibility = View.GONE
                        } else {
                            btnAction.visibility = View.VISIBLE
                            btnRegister.visibility = View.GONE
                            vSpace.visibility = View.GONE
                        }
                    }

                    // For four items, 1..<lastIndex is 1 and 2, so the dots show on the two middle
                    // pages and are hidden on pages 0 and 3.
                    tabDots.visibility = if ((1..< onboardingList.lastIndex).contains(page)) View.VISIBLE else View.GONE
                    // Unlike the posted visibility change, this runs at once, so the label matches
                    // the selected page right away.
                    btnAction.text = onboardingList[page].textButton
                }
            })

            // Tab views 0 and 3 are hidden by the same range, which leaves two dots for the two
            // middle pages.
            TabLayoutMediator(tabDots, vpOnboarding) { tab, i ->
                tab.view.visibility = if ((1..< onboardingList.lastIndex).contains(i)) View.VISIBLE else View.GONE
            }.attach()

            // Inside apply, this is the binding, which the listener uses to read and move the
            // pager.
            btnAction.setOnClickListener(
                OnboardingActionClickListener(
                    btnAction,
                    this,
                    onboardingList,
                    this@OnBoardingBattlePassTournamentFragment
                )
            )

            btnRegister.setOnClickListener(OnboardingRegisterClickListener(btnRegister, this@OnBoardingBattlePassTournamentFragment))
        }
    }

    /**
     * Builds the pages from string and drawable resources through requireContext, so it can only
     * run while the fragment is attached.
     */
    private fun getPagerItems(): List<OnBoardingBattlePassTournamentAdapter.OnboardingBattlePassTournamentItem> {
        val items = mutableListOf<OnBoardingBattlePassTournamentAdapter.OnboardingBattlePassTournamentItem>()

        // The array has four fixed slots, and requireNoNulls throws IllegalArgumentException if
        // any slot stays empty. When pages are added or removed, the size must change together
        // with the entries.
        items += arrayOfNulls<OnBoardingBattlePassTournamentAdapter.OnboardingBattlePassTournamentItem>(4).apply {
            // The first and last pages share the DefaultPage type, while the middle two use their
            // own types.
            this[0] = OnBoardingBattlePassTournamentAdapter.OnboardingBattlePassTournamentItem.DefaultPage(
                requireContext().getString(R.string.battle_pass_tournament_onboarding_page_1_title),
                requireContext().getString(R.string.battle_pass_tournament_onboarding_page_1_description),
                R.drawable.battle_pass_tournament_background_page_1,
                requireContext().getString(R.string.battle_pass_tournament_onboarding_page_1_btn_text)
            )
            this[1] = OnBoardingBattlePassTournamentAdapter.OnboardingBattlePassTournamentItem.SecondPage(
                requireContext().getString(R.string.battle_pass_tournament_onboarding_page_2_title),
                requireContext().getString(R.string.battle_pass_tournament_onboarding_page_2_description),
                R.drawable.battle_pass_background_loot_box,
                requireContext().getString(R.string.battle_pass_tournament_onboarding_page_2_btn_text)
            )
            this[2] = OnBoardingBattlePassTournamentAdapter.OnboardingBattlePassTournamentItem.ThirdPage(
                requireContext().getString(R.string.battle_pass_tournament_onboarding_page_3_title),
                requireContext().getString(R.string.battle_pass_tournament_onboarding_page_3_description),
                R.drawable.battle_pass_background_reward,
                requireContext().getString(R.string.battle_pass_tournament_onboarding_page_3_btn_text)
            )
            this[3] = OnBoardingBattlePassTournamentAdapter.OnboardingBattlePassTournamentItem.DefaultPage(
                requireContext().getString(R.string.battle_pass_tournament_onboarding_page_4_title),
                requireContext().getString(R.string.battle_pass_tournament_onboarding_page_4_description),
                R.drawable.battle_pass_tournament_background_page_4,
                requireContext().getString(R.string.battle_pass_tournament_onboarding_page_4_btn_text)
            )
        }.requireNoNulls().toList()

        return items
    }


    override fun bindStatusBar() {
        super.bindStatusBar()
        // This is set after the base call, so it replaces whatever value the base class assigns
        // there.
        isLightStatusBar = false
    }

    /**
     * Does nothing if the hosting activity is not a MainActivity.
     */
    fun setupCyberSportStyle() {
        (act as? MainActivity)?.changeBottomToCyberStyle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the posted callback in setupOnboarding detect that the view is
        // gone and return early.
        binding = null
    }
}
