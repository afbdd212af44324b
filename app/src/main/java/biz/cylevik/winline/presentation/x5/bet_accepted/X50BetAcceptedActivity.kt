/*
 * Shows the confirmation screen after an X50 bet, with the option count and sum read from the
 * extras that newIntent writes, plus a timer whose text the presenter pushes through updateTimer.
 * The presenter is created and started at the end of onCreate and stopped in onDestroy. The screen
 * always returns RESULT_OK. Only the history button adds a flag to the result, which the caller
 * reads back with unpackIsNeedOpenMyHistory.
 */
package biz.cylevik.winline.presentation.x5.bet_accepted

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.ActivityX50BetAcceptedBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

class X50BetAcceptedActivity : BaseActivity(), X50BetAcceptedPresenter.View {

    private var _binding: ActivityX50BetAcceptedBinding? = null
    /**
     * Valid only from inflation in onCreate until onDestroy; any access outside that window
     * throws.
     */
    private val binding get() = _binding!!

    private lateinit var presenter: X50BetAcceptedPresenter

    /**
     * These lazy values read the launch extras on first access in onCreate, and a missing extra
     * falls back to 0.
     */
    private val tourId by lazy { intent.getIntExtra(EXTRA_TOUR_ID, 0) }

    private val options by lazy { intent.getIntExtra(EXTRA_OPTIONS, 0) }
    private val betSum by lazy { intent.getLongExtra(EXTRA_BET_SUM, 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityX50BetAcceptedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setInsets(binding.root)
        // Set before any listener is wired, so closing by tapping the background, the close icon,
        // repeat or back still reports RESULT_OK without extras.
        setResult(RESULT_OK)

        // Each listener keeps its own notClicked flag, so a second fast tap is ignored until
        // DEFAULT_DELAY_MS passes. The reset is posted on the view after finish has been
        // requested.
        binding.vgRoot.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    finish()
                    view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                }
            }
        })

        binding.ivClose.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    finish()
                    view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                }
            }
        })

        // Repeating the bet just closes the screen with the plain result and logs an analytics
        // event.
        binding.tvMakeBet.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    finish()
                    AnalyticsUtils.sendMyTrackerEvent("X50_bet_repeate")
                    view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                }
            }
        })

        binding.tvOpenHistory.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    /** результатом ExtraNeedOpenMyHistory отмечаем необходимость перейти в Мои ставки**/
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_NEED_OPEN_MY_HISTORY, true))
                    // The result was replaced just before finish, so the caller receives the
                    // intent carrying the history flag.
                    finish()
                    AnalyticsUtils.sendMyTrackerEvent("X50_bet_history")
                    view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                }
            }
        })

        // Both numbers go through SumValueFormatter as doubles, and the sum gets a ruble sign
        // appended.
        binding.tvOptions.text = SumValueFormatter.format(options.toDouble())
        binding.tvBetSum.text = "${SumValueFormatter.format(betSum.toDouble())} ₽"

        // Created after the binding is set, so any updateTimer call from start finds the views in
        // place.
        presenter = X50BetAcceptedPresenter(getKoin(), tourId, view = this)
        presenter.start()
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations closes without a transition on every exit path, since the
        // listeners and back press all call finish.
        overridePendingTransition(0, 0)
    }

    /**
     * Back goes through the same finish, so it also skips the exit animation.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun showDefaultError(e: DefaultError) {

    }

    override fun updateTimer(time: String) {
        binding.tvTimer.text = time
    }

    override fun onDestroy() {
        // The presenter is stopped while _binding is still set. updateTimer dereferences binding,
        // which throws once _binding is null.
        presenter.stop()
        _binding = null
        super.onDestroy()
    }

    companion object {

        private const val EXTRA_TOUR_ID = "biz.cylevik.winline.extra.TOUR_ID"
        private const val EXTRA_OPTIONS = "biz.cylevik.winline.extra.OPTIONS"
        private const val EXTRA_BET_SUM = "biz.cylevik.winline.extra.BET_SUM"
        private const val EXTRA_NEED_OPEN_MY_HISTORY = "biz.cylevik.winline.extra.NEED_OPEN_MY_HISTORY"

        fun newIntent(context: Context, tourId: Int, options: Int, betSum: Long): Intent {
            return Intent(context, X50BetAcceptedActivity::class.java).apply {
                putExtra(EXTRA_TOUR_ID, tourId)
                putExtra(EXTRA_OPTIONS, options)
                putExtra(EXTRA_BET_SUM, betSum)
            }
        }

        /**
         * A null intent, or one without the flag, gives false, so an ordinary close means no
         * switch to history.
         */
        fun unpackIsNeedOpenMyHistory(intent: Intent?): Boolean =
            intent?.getBooleanExtra(EXTRA_NEED_OPEN_MY_HISTORY, false) ?: false
    }
}
