/*
 * Shows a pager of onboarding slides about choosing a favourite team and reports the user's choice
 * to the caller as an activity result. onCreate inflates the binding, builds the presenter, then
 * asks it for slides of the type taken from the intent; the presenter answers through setList.
 * Every exit path calls setResult before finish, and finish stops the presenter. A later intent
 * carrying the close flag finishes an already open screen through onNewIntent.
 */
package biz.cylevik.winline.presentation.favourite_team.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.ActivityFavouriteTeamOnboardingBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.views.on_boarding.OnBoardingAdapter
import org.koin.android.ext.android.getKoin

class FavouriteTeamOnboardingActivity : BaseActivity(), FavouriteTeamOnBoardingPresenter.View {

    companion object {

        private const val FAVOURITE_TEAM_ON_BOARDING_TYPE = "FavouriteTeamOnBoardingType"
        private const val FAVOURITE_TEAM_ON_BOARDING_PAGE = "FavouriteTeamPage"

        // флаг закрытия уже открытого экрана через onNewIntent
        private const val FAVORITE_TEAM_ON_BOARDING_TO_CLOSE = "FavoriteTeamOnBoardingToClose"


        /**
         * The info type makes getPagerItems hide the choose button; page is the start page, and
         * any value below zero is ignored by setupViewPager.
         */
        fun newIntentInfo(context: Context, page: Int): Intent {
            val intent = Intent(context, FavouriteTeamOnboardingActivity::class.java)
            intent.putExtra(FAVOURITE_TEAM_ON_BOARDING_TYPE, "FavouriteTeamInfoTypeOnBoarding")
            intent.putExtra(FAVOURITE_TEAM_ON_BOARDING_PAGE, page)

            return intent
        }

        /**
         * No page extra is added, so setupViewPager reads -1 and leaves the pager's start page
         * untouched.
         */
        fun newIntentMain(context: Context): Intent {
            val intent = Intent(context, FavouriteTeamOnboardingActivity::class.java)
            intent.putExtra(FAVOURITE_TEAM_ON_BOARDING_TYPE, "FavouriteTeamMainTypeOnBoarding")

            return intent
        }

        /**
         * Only the close flag is set, so a fresh instance gets no type, loads no slides, and
         * finishes at the end of onCreate.
         */
        fun newIntentToClose(context: Context): Intent {
            val intent = Intent(context, FavouriteTeamOnboardingActivity::class.java)
            intent.putExtra(FAVORITE_TEAM_ON_BOARDING_TO_CLOSE, true)

            return intent
        }
    }


    /**
     * Cleared in onDestroy, and after that, reading binding throws.
     */
    private var _binding: ActivityFavouriteTeamOnboardingBinding? = null
    private val binding: ActivityFavouriteTeamOnboardingBinding
        get() = _binding!!

    private lateinit var presenter: FavouriteTeamOnBoardingPresenter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityFavouriteTeamOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must come before setupViewPager, because getPagerItems calls presenter.getList.
        presenter = FavouriteTeamOnBoardingPresenter(getKoin(), view = this)

        setupViewPager()

        AnalyticsUtils.sendMyTrackerEvent("Choose_FT_open")

        with(binding) {

            vgOverlay.onClickDebounce {

                setResult(Activity.RESULT_CANCELED)
                sendMyTrackerFavTeamAnalytics("Choose_FT_close")

                finish()
            }

            vOnBoarding.setOnCloseListener {

                setResult(Activity.RESULT_CANCELED)
                sendMyTrackerFavTeamAnalytics("Choose_FT_close")

                finish()
            }

            tvChooseTeam.onClickDebounce {

                setResult(Activity.RESULT_OK)
                sendMyTrackerFavTeamAnalytics("Choose_FT_in")

                finish()
            }

            // Cancels without sending analytics, unlike the overlay and close paths.
            flContainer.onClickDebounce {

                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }

        // Runs after setup, so a close intent still inflates the layout before finishing.
        closeOnBoardingIfNeed(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        closeOnBoardingIfNeed(intent)
    }

    private fun closeOnBoardingIfNeed(intent: Intent?) {
        if (intent?.getBooleanExtra(FAVORITE_TEAM_ON_BOARDING_TO_CLOSE, false) == true) finish()
    }

    override fun showDefaultError(e: DefaultError) {}

    fun sendMyTrackerFavTeamAnalytics(event: String) {

        // The page index is shifted by one, so page 0 is sent as slide "1".
        val paramsMap = mapOf("slide" to (binding.vOnBoarding.getPage() + 1).toString())
        AnalyticsUtils.sendMyTrackerEvent(event, paramsMap)
    }

    private fun setupViewPager() {

        with(binding) {

            getPagerItems()
            val withPage = intent.getIntExtra(FAVOURITE_TEAM_ON_BOARDING_PAGE, -1)
            if (withPage >= 0) vOnBoarding.setStartPage(withPage)
        }
    }

    private fun getPagerItems() {

        val type = intent.getStringExtra(FAVOURITE_TEAM_ON_BOARDING_TYPE)
            ?: return

        with(binding) {

            if (type == "FavouriteTeamInfoTypeOnBoarding") {

                tvChooseTeam.visibility = View.GONE
            }

            presenter.getList(type)
        }
    }

    /**
     * Uses the nullable field, so a callback that arrives after onDestroy is ignored instead of
     * throwing.
     */
    override fun setList(list: List<OnBoardingAdapter.Item>) {

        _binding?.vOnBoarding?.updatePagerItems(list)
    }

    override fun finish() {

        // All closes, including back, pass through here, so the presenter is always stopped before
        // finishing.
        presenter.stop()
        super.finish()
        // Passing 0 and 0 turns off the exit animation.
        overridePendingTransition(0, 0)
    }

    /**
     * No result is set here, so the caller gets the default RESULT_CANCELED.
     */
    override fun onBackPressed() {

        finish()
    }

    override fun onDestroy() {
        super.onDestroy()

        _binding = null
    }
}
