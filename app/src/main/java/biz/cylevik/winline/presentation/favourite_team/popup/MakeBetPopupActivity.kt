/*
 * Shows a team popup filled only from the Intent extras that createIntent builds, and returns a
 * result to the activity that started it. onCreate creates the presenter, inflates the binding,
 * fills the views and wires three debounced listeners before starting the presenter. onDestroy
 * stops the presenter and drops the binding. The make-bet button finishes with RESULT_OK and an
 * intent carrying the OPEN_MY_TEAM_TAB action. The close icon and the overlay cancel through
 * close(), and the caller uses unpackOpenMyTeamTab to tell the two outcomes apart.
 */
package biz.cylevik.winline.presentation.favourite_team.popup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ActivityMakeBetFavouriteTeamBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter

import kotlin.math.roundToInt

import org.koin.android.ext.android.getKoin

class MakeBetPopupActivity : BaseActivity(), MakeBetPopupPresenter.View {

    private var _binding: ActivityMakeBetFavouriteTeamBinding? = null
    /**
     * Non-null view of _binding that throws if read before onCreate inflates it or after onDestroy
     * clears it.
     */
    private val binding: ActivityMakeBetFavouriteTeamBinding get() = _binding!!
    private lateinit var presenter: MakeBetPopupPresenter

    /**
     * Each extra is read lazily on first use and falls back when missing: false, -1, an empty
     * string, 0, 0, 0, and true for hasMatches.
     */
    private val teamIsPartner: Boolean by lazy { intent.getBooleanExtra(EXTRA_PARTNER, false) }
    private val superId: Int by lazy { intent.getIntExtra(EXTRA_ID, -1) }
    private val name: String by lazy { intent.getStringExtra(EXTRA_NAME_MY_TEAM).orEmpty() }
    private val fund: Long by lazy { intent.getLongExtra(EXTRA_FUND, 0) }
    private val clientsCount: Int by lazy { intent.getIntExtra(EXTRA_CLIENTS_COUNT, 0) }
    private val bonus: Long by lazy { intent.getLongExtra(EXTRA_BONUS, 0) }
    private val hasMatches: Boolean by lazy { intent.getBooleanExtra(EXTRA_HAS_MATCHES, true) }

    //region lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = MakeBetPopupPresenter(getKoin(), view = this)
        _binding = ActivityMakeBetFavouriteTeamBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupView()
        setupListeners()

        presenter.start()
    }

    //endregion

    //region methods

    private fun setupView() {
        binding.tvTitleTeam.text = name
        binding.tvNumberClients.text = SumValueFormatter.format(clientsCount)
        ImageLoader.loadTeamLogoForFavouriteTeamOther(binding.ivLogo, superId)
        // Uses INVISIBLE rather than GONE, so the partner block keeps its space in the layout.
        binding.vgPartnerWin.visibility = if (teamIsPartner) View.VISIBLE else View.INVISIBLE

        // Partner teams get full opacity and real values, while other teams get dimmed views and a
        // dash.
        if (teamIsPartner) {
            binding.ivFund.alpha = 1f
            binding.tvFund.alpha = 1f
            binding.ivGift.alpha = 1f
            binding.tvGift.alpha = 1f
            // Shows 2% of fund rounded to Int; for example, a fund of 123456 gives 2469.12, shown
            // as 2469, and roundToInt caps results above Int.MAX_VALUE.
            binding.tvFund.text = getString(R.string.team_fund_sum_with_ruble, SumValueFormatter.format((fund * 0.02).roundToInt()))
            binding.tvGift.text = SumValueFormatter.format(bonus)
        } else {
            binding.ivFund.alpha = 0.32f
            binding.tvFund.alpha = 0.32f
            binding.ivGift.alpha = 0.32f
            binding.tvGift.alpha = 0.32f
            binding.tvFund.text = "—"
            binding.tvGift.text = "—"
        }

        binding.btnMakeBet.visibility = if (hasMatches) View.VISIBLE else View.GONE
        // Picks the content height in pixels: 405 dp when the bet button row is shown and 335 dp
        // without it.
        run array@{
            if (hasMatches) {
                binding.v4Horizontal.visibility = View.VISIBLE
                return@array DimensionUtils.getDp(405f)
            } else {
                binding.v4Horizontal.visibility = View.GONE
                return@array DimensionUtils.getDp(335f)
            }
        }.let {
            // The height is set during onCreate, before the first layout pass, so it is used when
            // the view is first measured.
            binding.vgContent.layoutParams.height = it
        }
    }

    private fun setupListeners() {
        // Each listener keeps its own debounce flag, so a click on one view does not block the
        // others.
        binding.btnMakeBet.setOnClickListener(MakeBetPopupMyTeamClickListener(ViewCompatUtils.DEFAULT_DELAY_MS, this))
        binding.vOverlay.setOnClickListener(MakeBetPopupOverlayClickListener(ViewCompatUtils.DEFAULT_DELAY_MS, this))
        binding.ivClose.setOnClickListener(MakeBetPopupCloseClickListener(ViewCompatUtils.DEFAULT_DELAY_MS, this))
    }

    //endregion

    //region actions

    override fun finish() {
        // Every finish, including those from close() and the make-bet button, runs with no window
        // animation.
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun close() {
        // Cancels with no result intent, so unpackOpenMyTeamTab on the caller's side receives null
        // and returns false.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    //endregion

    override fun onDestroy() {
        super.onDestroy()
        presenter.stop()
        _binding = null
    }

    companion object {

        private const val EXTRA_PARTNER = "MakeBetPopupActivity.biz.cylevik.winline.extras.extra_partner"
        private const val EXTRA_ID = "MakeBetPopupActivity.biz.cylevik.winline.extras.extra_id"
        private const val EXTRA_NAME_MY_TEAM = "MakeBetPopupActivity.biz.cylevik.winline.extras.extra_name_my_team"
        private const val EXTRA_FUND = "MakeBetPopupActivity.biz.cylevik.winline.extras.extra_fund"
        private const val EXTRA_CLIENTS_COUNT = "MakeBetPopupActivity.biz.cylevik.winline.extras.extra_clients_count"
        private const val EXTRA_BONUS = "MakeBetPopupActivity.biz.cylevik.winline.extras.extra_bonuses"
        private const val EXTRA_HAS_MATCHES = "MakeBetPopupActivity.biz.cylevik.winline.extra_has_matches"

        /**
         * Argument names differ from the keys: myBonus becomes the gift value, newPairFund is the
         * fund whose 2% is shown, and name becomes the title.
         */
        fun createIntent(
            context: Context,
            newTeamIsPartner: Boolean,
            newTeamSuperId: Int,
            name: String,
            myBonus: Long,
            newPairFund: Long,
            newPairClientsCount: Int,
            hasMatches: Boolean
        ) = Intent(context, MakeBetPopupActivity::class.java).apply {
            putExtra(EXTRA_PARTNER, newTeamIsPartner)
            putExtra(EXTRA_ID, newTeamSuperId)
            putExtra(EXTRA_NAME_MY_TEAM, name)
            putExtra(EXTRA_BONUS, myBonus)
            putExtra(EXTRA_FUND, newPairFund)
            putExtra(EXTRA_CLIENTS_COUNT, newPairClientsCount)
            putExtra(EXTRA_HAS_MATCHES, hasMatches)
        }


        /**
         * Used as the action of the result intent rather than as an extra.
         */
        private const val OPEN_MY_TEAM_TAB: String = "OPEN_MY_TEAM_TAB"

        fun createIntentForOpenMyTeamTab(): Intent = Intent(OPEN_MY_TEAM_TAB)

        /**
         * Returns false for a null intent, such as a cancelled result, or for any other action.
         */
        fun unpackOpenMyTeamTab(intent: Intent?): Boolean = intent?.action == OPEN_MY_TEAM_TAB
    }


}
