/*
 * Shows a popup that invites the user to vote for a favourite team, styled from team data the
 * presenter supplies. onCreate creates the presenter with this activity as its View, inflates the
 * binding, wires the click handlers and then starts the presenter. The setupVisibilityParams
 * callback paints the header, the rounded corners and the fund sum. The popup ends with an
 * activity result: RESULT_OK plus an action-only intent from the action button, or RESULT_CANCELED
 * from the overlay or the close icon. Analytics events are sent on open, enter and close.
 */
package biz.cylevik.winline.presentation.favourite_team.popup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.ActivityStartVotingPopupBinding
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamGeneral
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamTabParams
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

class StartVotingPopupActivity : BaseActivity(), StartVotingPopupPresenter.View {

    companion object {
        private const val OPEN_FAV_TEAM_TAB = "OPEN_FAV_TEAM_TAB"

        fun createIntent(context: Context) =
            Intent(context, StartVotingPopupActivity::class.java)

        /**
         * The intent carries only an action string, with no component or extras;
         * unpackOpenFavTeamTab matches on that action and returns false for a null intent.
         */
        fun createIntentForOpenFavTeamTab(): Intent {
            return Intent(OPEN_FAV_TEAM_TAB)
        }

        fun unpackOpenFavTeamTab(intent: Intent?): Boolean {
            return intent?.action == OPEN_FAV_TEAM_TAB
        }
    }

    private var _binding: ActivityStartVotingPopupBinding? = null

    private lateinit var presenter: StartVotingPopupPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // start() runs after _binding is assigned and the listeners are set, so the _binding?.run
        // blocks in the View callbacks are not skipped.
        presenter = StartVotingPopupPresenter(getKoin(), view = this)
        _binding = ActivityStartVotingPopupBinding.inflate(layoutInflater)
        setContentView(_binding!!.root)
        setupListeners()
        presenter.start()

        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("POPUP_VOTE_OPEN")
    }

    private fun setupListeners() {
        _binding?.run {
            // The overlay and the close icon both go through close(), so each sends the same close
            // event and the same cancelled result.
            vOverlay.onClickDebounce {
                close()
            }

            ivClose.onClickDebounce {
                close()
            }

            btnAction.onClickDebounce {
                AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("POPUP_VOTE_ENTER")
                // setResult must come before finish so the caller receives RESULT_OK with the
                // tab-opening intent.
                setResult(Activity.RESULT_OK, createIntentForOpenFavTeamTab())
                finish()
            }
        }
    }

    override fun finish() {
        super.finish()
        // Zero animation ids remove the exit transition, and both close() and the action button
        // end here.
        overridePendingTransition(0, 0)
    }

    override fun close() {
        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("POPUP_VOTE_CLOSE")
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Copies the four myTeam fields. If myTeam is null, all four are null and setupHeader falls
     * back to general.kv for the background image.
     */
    override fun setupVisibilityParams(favParams: FavoriteTeamParams) {
        val tabParams = FavoriteTeamTabParams(
            favParams.myTeam?.kv,
            favParams.myTeam?.title,
            favParams.myTeam?.promo,
            favParams.myTeam?.params
        )
        setupHeader(favParams.general, tabParams)
        _binding?.run {
            // The same 32dp radius is applied to both the header and the lower background shapes.
            val radius = DimensionUtils.getDp(32f).toFloat()
            ivHeaderBg.run {
                shapeAppearanceModel = shapeAppearanceModel.toBuilder().setAllCornerSizes(radius)
                    .build()
            }
            ivLowBg.run {
                shapeAppearanceModel = shapeAppearanceModel.toBuilder().setAllCornerSizes(radius)
                    .build()
            }
        }
    }

    fun setupHeader(
        favoriteTeamGeneral: FavoriteTeamGeneral?,
        favoriteTeamTabParams: FavoriteTeamTabParams?
    ) {
        _binding?.run {
            ImageLoader.loadTeamLogoForFavouriteTeam(
                ivHeaderTeamLogo, presenter.getSuperId()
            )
            // Uses the team colour when it is not blank, with white as the parse fallback.
            // Otherwise it uses colour1 of the colour scheme picked by sport id.
            if (!favoriteTeamGeneral?.color.isNullOrBlank()) {
                val defaultRedColor = ContextCompat.getColor(this@StartVotingPopupActivity,
                    R.color.white
                )
                val color = parseLocalColor(
                    favoriteTeamGeneral!!.color, defaultRedColor
                )
                ivHeaderBg.setBackgroundColor(color)
            } else {
                val background = ColorHelper.getColorDataByColorType(
                    EventViewModel.getColorType(presenter.getSportId())
                )
                ivHeaderBg.setBackgroundColor(background.color1)
            }
            // The tab kv image takes precedence over the general kv. With either image, the logo
            // loaded above is hidden unless pattern equals 1. With neither image, the logo stays
            // visible on the plain colour.
            if (!favoriteTeamTabParams?.kv.isNullOrBlank()) {
                val kv = favoriteTeamTabParams!!.kv!!
                ImageLoader.loadFavoriteTeamHeaderBackground(
                    ivHeaderBg, kv
                )
                val isStandardPattern = favoriteTeamGeneral?.pattern?.equals(1) == true
                if (!isStandardPattern) {
                    ivHeaderTeamLogo.visibility = View.GONE
                }
            } else if (!favoriteTeamGeneral?.kv.isNullOrBlank()) {
                val kv = favoriteTeamGeneral!!.kv!!
                ImageLoader.loadFavoriteTeamHeaderBackground(
                    ivHeaderBg, kv
                )
                val isStandardPattern = favoriteTeamGeneral?.pattern?.equals(1) == true
                if (!isStandardPattern) {
                    ivHeaderTeamLogo.visibility = View.GONE
                }
            }
            setupFundValueParams(favoriteTeamGeneral)
        }
    }

    private fun setupFundValueParams(
        favoriteTeamGeneral: FavoriteTeamGeneral?
    ) {
        _binding?.run {
            // Unlike the header check, a whitespace-only colour is not empty here, so it goes to
            // parseLocalColor instead of the sport colour.
            val colorFundValue = favoriteTeamGeneral?.color ?: ""
            val valueTextColor = if (colorFundValue.isEmpty()) {
                ColorHelper.getColorDataByColorType(
                    EventViewModel.getColorType(presenter.getSportId())
                ).color1
            } else {
                parseLocalColor(
                    colorFundValue,
                    ContextCompat.getColor(this@StartVotingPopupActivity, R.color.white)
                )
            }
            tvValue.setTextColor(valueTextColor)
            tvRuble.setTextColor(valueTextColor)

            // A missing sum is formatted as 0. Both texts get a trailing space, and the ruble view
            // is always made visible.
            val sum = favoriteTeamGeneral?.sum ?: 0
            tvValue.text = StringBuilder(SumValueFormatter.format(sum)).append(" ")
            tvRuble.text = StringBuilder(getString(R.string.ruble_symbol)).append(" ")
            tvRuble.visibility = View.VISIBLE
        }
    }

    /**
     * Presenter errors are ignored, so the popup stays as it is.
     */
    override fun showDefaultError(e: DefaultError) = Unit
}
