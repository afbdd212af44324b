/*
 * Shows a fact popup whose settings all arrive as intent extras packed by createIntent and read
 * lazily from the launching intent. onCreate inflates the binding, wires the click listeners,
 * applies euro or default styling, fills in the fact text and logs an open event. The caller
 * learns the outcome through the activity result: the overlay and close button give
 * RESULT_CANCELED, and confirm gives RESULT_OK. When the popup was not opened from an event, the
 * OK result also carries the event id, which the caller reads back with unpackOpenEventDetailed.
 */
package biz.cylevik.winline.presentation.rpl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import biz.cylevik.base.BaseActivity
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.favourite_team.FactResponse
import biz.cylevik.winline.databinding.ActivityFactPopupBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class FactPopupActivity : BaseActivity() {

    private var _binding: ActivityFactPopupBinding? = null
    /**
     * Only valid between inflation in onCreate and onDestroy; reading it outside that span fails
     * on the non-null assertion.
     */
    private val binding get() = _binding!!

    internal val fromEvent: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_FROM_EVENT, false)
    }

    internal val eventId: Int by lazy {
        // Falls back to -1 when the extra is absent, and that -1 is then forwarded unchanged by
        // the confirm button.
        intent.getIntExtra(EXTRA_FROM_EXTRA_ID, -1)
    }

    private val isEuroChamp: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_IS_EURO_CHAMP, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityFactPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupListeners()
        initializeViews()
        sendAnalytics()
    }

    private fun sendAnalytics() {
        // For example, fromEvent = true logs fact_source "detailed", and any other launch logs
        // "custom".
        val factSource = if (fromEvent) "detailed" else "custom"
        AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore(
            "Fact_open",
            mapOf("fact_source" to factSource)
        )
    }

    private fun setupListeners() {
        binding.vOverlay.onClickDebounce {
            close()
        }

        binding.vgClose.onClickDebounce {
            close()
        }

        binding.btnConfirm.onClickDebounce {
            // From an event, confirm only closes with RESULT_OK and no data; otherwise it logs
            // fact_go and returns the event id so the caller can open that event.
            if (fromEvent) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                AnalyticsUtils.sendGlobalMyTrackerEventWithoutStore("fact_go")
                setResult(Activity.RESULT_OK, createIntentForOpenEventDetailed(eventId))
                finish()
            }
        }
    }

    private fun initializeViews() {
        if (isEuroChamp) {
            configureEuroChampView()
        } else {
            configureDefaultView()
        }

        // The fact may be absent, and a null title or text leaves whatever the layout already
        // shows.
        val fact = intent.getParcelableExtra<FactResponse>(EXTRA_FROM_FACT)
        fact?.title?.let {
            binding.tvTitle.text = it
        }
        fact?.text?.let {
            binding.tvContent.text = it
        }

        // fromEvent is checked first, so a launch with both flags true still gets the close label
        // rather than the euro one.
        binding.btnConfirm.text = when {
            fromEvent -> getString(R.string.fact_pop_up_close)
            isEuroChamp -> getString(R.string.fact_pop_up_open_euro_event)
            else -> getString(R.string.fact_pop_up_open_event)
        }
    }

    private fun configureEuroChampView() {
        binding.ivBackground.setImageResource(R.drawable.bg_euro_fact)
        binding.btnConfirm.setBackgroundResource(R.drawable.btn_orange_ff6a13_radius_24)
        binding.btnConfirm.textSize = 16f
        binding.tvContent.textSize = 14f
        binding.tvContent.setTextColor(getColor(R.color.black_60, this))
        // Only the euro styling tints the close icon and shifts the margins; the default path
        // leaves both as laid out.
        binding.ivClose.setColorFilter(getColor(R.color.gray_656877, binding.root.context))

        binding.tvTitle.updateMargin(start = 16f.dp, end = 16f.dp)
        binding.tvContent.updateMargin(
            start = 16f.dp,
            end = 16f.dp,
            top = 8f.dp
        )
    }

    private fun configureDefaultView() {
        binding.ivBackground.setImageResource(R.drawable.background_rpl)
        binding.btnConfirm.setBackgroundResource(R.drawable.btn_green_44ca17_radius_24)
        binding.btnConfirm.textSize = 15f
        binding.tvContent.textSize = 15f
        binding.tvContent.setTextColor(getColor(R.color.black_50, this))
    }

    internal fun close() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so every exit path, whether confirm or close, leaves without a
        // transition animation.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding here stops the activity from keeping its views after destruction.
        _binding = null
    }

    companion object {
        private const val EXTRA_FROM_EVENT = "FactPopupActivity.biz.cylevik.winline.extras.EXTRA_FROM_EVENT"
        private const val EXTRA_FROM_EXTRA_ID = "FactPopupActivity.biz.cylevik.winline.extras.EXTRA_ID"
        private const val EXTRA_FROM_FACT = "FactPopupActivity.biz.cylevik.winline.extras.EXTRA_FROM_FACT"
        private const val EXTRA_IS_EURO_CHAMP = "FactPopupActivity.biz.cylevik.winline.extras.EXTRA_IS_EURO_CHAMP"

        fun createIntent(
            context: Context,
            fromEvent: Boolean,
            fact: FactResponse,
            eventId: Int,
            isEuroChamp: Boolean
        ): Intent = Intent(context, FactPopupActivity::class.java).apply {
            putExtra(EXTRA_FROM_EVENT, fromEvent)
            putExtra(EXTRA_FROM_EXTRA_ID, eventId)
            putExtra(EXTRA_FROM_FACT, fact)
            putExtra(EXTRA_IS_EURO_CHAMP, isEuroChamp)
        }

        fun createIntentForOpenEventDetailed(eventId: Int): Intent {
            // The result intent holds only the event id, stored under the same key used for the
            // launch extra.
            return Intent().putExtra(EXTRA_FROM_EXTRA_ID, eventId)
        }

        fun unpackOpenEventDetailed(intent: Intent?): Int? {
            // Gives null when no result intent came back, and -1 when the intent lacks the id.
            return intent?.getIntExtra(EXTRA_FROM_EXTRA_ID, -1)
        }
    }
}
