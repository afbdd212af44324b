package biz.cylevik.winline.presentation.battle_pass.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentBattlePassOnboardingBinding
import biz.cylevik.winline.presentation.battle_pass.onboarding.adapter.OnBoardingBattlePassAdapter
import biz.cylevik.winline.presentation.battle_pass.onboarding.adapter.item.OnboardingBattlePassItem
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.android.ext.android.getKoin

/**
 * Battle pass landing (onboarding pages). The state decides which pages show and where the last
 * button leads (OnboardingNextClickListener).
 */
class OnboardingBattlePassFragment : BaseFragment(), OnboardingBattlePassPresenter.View {
    override val needHideBottomNavigation: Boolean = true
    override val enableBackNavigation = true

    private var binding: FragmentBattlePassOnboardingBinding? = null

    private lateinit var presenter: OnboardingBattlePassPresenter

    val seasonId: Int by lazy { arguments?.getInt(EXTRA_SEASON_ID) ?: 0 }

    val state: BattlePassLandingState by lazy {
        (arguments?.getSerializable(EXTRA_STATE) as? BattlePassLandingState) ?: BattlePassLandingState.FULL_AUTH
    }

    val url: String? by lazy { arguments?.getString(EXTRA_URL) }

    companion object {
        private const val EXTRA_SEASON_ID = "OnboardingBattlePassFragment.extras.seasonId"
        private const val EXTRA_STATE = "OnboardingBattlePassFragment.extras.state"
        private const val EXTRA_URL = "OnboardingBattlePassFragment.extras.url"

        fun newInstance(seasonId: Int, state: BattlePassLandingState, urlWinPassOnboarding: String?) =
            OnboardingBattlePassFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_SEASON_ID, seasonId)
                    putSerializable(EXTRA_STATE, state)
                    putString(EXTRA_URL, urlWinPassOnboarding)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        presenter = OnboardingBattlePassPresenter(getKoin(), view = this)
        binding = FragmentBattlePassOnboardingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupOnboarding(getPagerItems())
    }

    private fun setupToolbar() {
        binding?.incToolbarFake?.let { headerToolbar ->
            headerToolbar.ivBack.setOnClickListener(
                ToolbarBackClickListener(headerToolbar.ivBack, ViewCompatUtils.DEFAULT_DELAY_MS, this)
            )
            headerToolbar.tvToolbarTitle.setOnClickListener(
                ToolbarBackClickListenerAlt(headerToolbar.tvToolbarTitle, ViewCompatUtils.DEFAULT_DELAY_MS, this)
            )
            headerToolbar.tvToolbarTitle.text = getString(R.string.battle_pass_title_name)
            headerToolbar.vgFakeOptionsMenu.visibility = View.GONE
            headerToolbar.ivWinlineLogo.visibility = View.GONE
            headerToolbar.incMenuProfileNavigation.rightToolbarSectionRootView.visibility = View.GONE
        }
    }

    private fun setupOnboarding(onboardingList: List<OnboardingBattlePassItem>) {
        val adapter = OnBoardingBattlePassAdapter().also { it.update(onboardingList) }
        binding?.apply {
            vpOnboarding.adapter = adapter
            btnRegister.visibility = View.GONE
            vpOnboarding.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(page: Int) {
                    super.onPageSelected(page)
                    // Dots show only for the middle pages, as on the Area51 landing.
                    tabDots.visibility =
                        if ((1..<onboardingList.lastIndex).contains(page)) View.VISIBLE else View.GONE
                    btnAction.text = onboardingList[page].textButton
                }
            })
            TabLayoutMediator(tabDots, vpOnboarding) { tab, i ->
                tab.view.visibility =
                    if ((1..<onboardingList.lastIndex).contains(i)) View.VISIBLE else View.GONE
            }.attach()
            btnAction.setOnClickListener(
                OnboardingNextClickListener(
                    btnAction,
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this,
                    onboardingList,
                    this@OnboardingBattlePassFragment
                )
            )
        }
    }

    /**
     * Four pages; a player who has seen the landing before (ONLY_LAST_SLIDE) gets the last one only.
     */
    private fun getPagerItems(): List<OnboardingBattlePassItem> {
        val last = OnboardingBattlePassItem.LastPage(
            getString(R.string.battle_pass_onboarding_page_4_title),
            getString(R.string.battle_pass_onboarding_page_4_description),
            R.drawable.battle_pass_background_reward,
            getString(R.string.battle_pass_onboarding_page_4_btn_text)
        )
        if (state == BattlePassLandingState.ONLY_LAST_SLIDE) return listOf(last)
        return listOf(
            OnboardingBattlePassItem.FirstPage(
                getString(R.string.battle_pass_onboarding_page_1_description),
                R.drawable.battle_pass_background_loot_box,
                getString(R.string.battle_pass_onboarding_page_1_btn_text)
            ),
            OnboardingBattlePassItem.DefaultPage(
                getString(R.string.battle_pass_onboarding_page_2_title),
                getString(R.string.battle_pass_onboarding_page_2_description),
                R.drawable.battle_pass_loot_box_image,
                getString(R.string.battle_pass_onboarding_page_2_btn_text)
            ),
            OnboardingBattlePassItem.DefaultPage(
                getString(R.string.battle_pass_onboarding_page_3_title),
                getString(R.string.battle_pass_onboarding_page_3_description),
                R.drawable.battle_pass_logo,
                getString(R.string.battle_pass_onboarding_page_3_btn_text)
            ),
            last
        )
    }

    fun setupCyberSportStyle() {
        (act as? MainActivity)?.changeBottomToCyberStyle()
    }

    override fun onDestroyView() {
        presenter.stop()
        super.onDestroyView()
        binding = null
    }
}
