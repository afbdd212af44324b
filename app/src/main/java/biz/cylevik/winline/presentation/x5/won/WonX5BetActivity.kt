/*
 * Shows a full-screen popup after an X5 bet is won. The title is set by the presenter through
 * showWinDialog. Tapping the overlay, the close icon or the history link closes the screen. The
 * history link also returns RESULT_OK with a flag, which callers read with
 * unpackIsNeedOpenMyHistory after launching the screen from newIntent. The presenter is created
 * and started at the end of onCreate and stopped in onDestroy, so its view callbacks only run
 * while the layout exists.
 */
package biz.cylevik.winline.presentation.x5.won

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.presentation.utils.analytics.X5TourAnalyticsHelper

import org.koin.android.ext.android.getKoin

/**
 * Диалог, отображаемый пользователю в случае выигрыша ставки X5
 */
class WonX5BetActivity : BaseActivity(), WonX5TourPresenter.View {
    /**
     * Assigned at the end of onCreate; onDestroy relies on that assignment having happened.
     */
    private lateinit var presenter: WonX5TourPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_won_x5_bet)

        // Each listener ignores further taps until DEFAULT_DELAY_MS has passed, so a quick double
        // tap closes the screen once.
        findViewById<View>(R.id.vOverlay).setOnClickListener(object : View.OnClickListener {
            private val delay = ViewCompatUtils.DEFAULT_DELAY_MS
            private var notClicked = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    finish()
                    X5TourAnalyticsHelper.sendCloseWonX5BetPopupEvent()

                    // The flag is reset through the view's message queue after the delay, even
                    // though finish has already been requested.
                    view.postDelayed({
                        notClicked = true
                    }, delay)
                }
            }
        })

        with(findViewById<TextView>(R.id.tvToursHistory)) {
            setOnClickListener(object : View.OnClickListener {
                private val delay = ViewCompatUtils.DEFAULT_DELAY_MS
                private var notClicked = true

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        // The extra tells the calling screen to open the user's history;
                        // unpackIsNeedOpenMyHistory reads it back.
                        val data = Intent().apply {
                            putExtra(EXTRA_NEED_OPEN_MY_HISTORY, true)
                        }
                        // The result must be set before finish so it is delivered to the caller.
                        setResult(Activity.RESULT_OK, data)
                        finish()
                        X5TourAnalyticsHelper.sendShowHistoryFromWonX5BetPopupEvent()

                        view.postDelayed({
                            notClicked = true
                        }, delay)
                    }
                }
            })
        }

        with(findViewById<ImageView>(R.id.ivClose)) {
            setOnClickListener(object : View.OnClickListener {
                private val delay = ViewCompatUtils.DEFAULT_DELAY_MS
                private var notClicked = true

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        finish()
                        X5TourAnalyticsHelper.sendCloseWonX5BetPopupEvent()

                        view.postDelayed({
                            notClicked = true
                        }, delay)
                    }
                }
            })
        }

        // The presenter receives the Koin container and this activity as its view; start may then
        // call showWinDialog or closeScreen.
        presenter = WonX5TourPresenter(getKoin(), view = this)
        presenter.start()
    }

    override fun showWinDialog(wonValue: Int) {
        with(findViewById<TextView>(R.id.tvTitle)) {
            // The won value fills the placeholder in the x5_won_popup_title string resource.
            text = getString(R.string.x5_won_popup_title, wonValue)
        }
        X5TourAnalyticsHelper.sendShowWonX5BetPopupEvent()
    }

    override fun closeScreen() {
        finish()
    }

    override fun finish() {
        super.finish()
        // Passing zero for both animations removes the exit transition, so the popup disappears
        // without animating.
        overridePendingTransition(0, 0)
        X5TourAnalyticsHelper.sendCloseWonX5BetPopupEvent()
    }

    /**
     * super is not called, so back presses go only through this activity's finish.
     */
    override fun onBackPressed() {
        finish()
        X5TourAnalyticsHelper.sendCloseWonX5BetPopupEvent()
    }

    override fun onDestroy() {
        // The presenter is stopped before the base class tears down the activity.
        presenter.stop()
        super.onDestroy()
    }

    /**
     * Errors are ignored, so a failing presenter request leaves the popup unchanged.
     */
    override fun showDefaultError(e: DefaultError) {}

    companion object {
        private const val EXTRA_NEED_OPEN_MY_HISTORY =
            "biz.cylevik.winline.extra.NEED_OPEN_MY_HISTORY"

        fun newIntent(context: Context) = Intent(context, WonX5BetActivity::class.java)

        /**
         * Returns false when the intent is null or the flag is missing.
         */
        fun unpackIsNeedOpenMyHistory(intent: Intent?) =
            intent?.getBooleanExtra(EXTRA_NEED_OPEN_MY_HISTORY, false) ?: false
    }
}
