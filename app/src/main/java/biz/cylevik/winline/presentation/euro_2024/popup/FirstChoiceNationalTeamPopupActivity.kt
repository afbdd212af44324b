/*
 * Popup activity whose three clickable views end it with one of two outcomes: the overlay and
 * close icon cancel through close(), while the confirm button returns RESULT_OK with an intent
 * whose action is OPEN_CHOICE_SCREEN. A caller opens it with createIntent and passes the result
 * data to needOpenChoiceNationalTeam to tell the two outcomes apart. The binding exists from
 * onCreate to onDestroy, and each listener ignores repeat clicks for DEFAULT_DELAY_MS.
 */
package biz.cylevik.winline.presentation.euro_2024.popup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.databinding.ActivityFirstChoiceNationalTeamPopupBinding

class FirstChoiceNationalTeamPopupActivity : BaseActivity() {

    private var binding: ActivityFirstChoiceNationalTeamPopupBinding? = null

    // <editor-fold desc="Lifecycle">

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFirstChoiceNationalTeamPopupBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the activity no longer holds the view tree after destruction.
        binding = null
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() so the popup closes with no exit animation.
        overridePendingTransition(0, 0)
    }

    // </editor-fold>

    private fun setupListeners() {
        binding?.run {
            vOverlay.setOnClickListener(OverlayCloseClickListener(DEFAULT_DELAY_MS, this@FirstChoiceNationalTeamPopupActivity))
            ivClose.setOnClickListener(CloseIconClickListener(DEFAULT_DELAY_MS, this@FirstChoiceNationalTeamPopupActivity))
            btnConfirm.setOnClickListener(ConfirmClickListener(DEFAULT_DELAY_MS, this@FirstChoiceNationalTeamPopupActivity))
        }
    }

    internal fun close() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object {
        private const val OPEN_CHOICE_SCREEN = "FirstChoiceNationalTeamPopupActivity.OPEN_CHOICE_SCREEN"
        fun createIntent(context: Context) =
            Intent(context, FirstChoiceNationalTeamPopupActivity::class.java)

        fun createIntentForOpenChoiceNationalTeam() = Intent(OPEN_CHOICE_SCREEN)

        /**
         * A null intent, or one with any other action such as a cancel result, gives false.
         */
        fun needOpenChoiceNationalTeam(intent: Intent?) =
            intent?.action == OPEN_CHOICE_SCREEN
    }
}
