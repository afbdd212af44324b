/*
 * A FrameLayout that inflates one layout holding four included panels and switches which panel is
 * visible according to an InfoState. Callers pick the panel with setStateAndVisible first, then
 * fill it. setDataForFacts and setDataForRplState return early unless their state is current,
 * while setDataAdditionalInfo writes its text whatever the state is. The current state also feeds
 * getScrollSizeByCurrentState, which reuses the per-state heights kept in the companion object.
 */
package biz.cylevik.winline.presentation.detailed.prematch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.databinding.EventDetailedInfoViewBinding
import biz.cylevik.winline.presentation.detailed.EventViewModel

class EventDetailedInfoView : FrameLayout {
    /**
     * Null only until inflate runs from a constructor; every method reaches it through safe calls,
     * so they do nothing while it is null.
     */
    private var _binding: EventDetailedInfoViewBinding? = null
    /**
     * Null until the first setStateAndVisible call, and only that method changes it.
     */
    var currentState: InfoState? = null
        private set
    /**
     * One listener shared by the facts and RPL panels, so filling either panel replaces the
     * listener stored by the other.
     */
    private var onClick: OnClickListener? = null

    constructor(context: Context) : super(context) {
        inflate(context)
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        inflate(context)
    }

    private fun inflate(context: Context) {
        val inflater = LayoutInflater.from(context)
        _binding = EventDetailedInfoViewBinding.inflate(inflater, this, true)
    }

    /**
     * Hides only the panel of the previous state, then shows the new one. NOTHING therefore hides
     * the old panel and shows none.
     */
    fun setStateAndVisible(state: InfoState) {
        _binding?.apply {
            // With an unchanged state nothing is hidden, and the same panel is simply made visible
            // again.
            if (currentState != state) {
                when (currentState) {
                    InfoState.RPL -> incContentNewsInEventDetail.root.visibility = View.GONE
                    InfoState.PARTNER -> incPartnerDoubleAmount.root.visibility = View.GONE
                    InfoState.FACT -> incCommentatorsInfo.root.visibility = View.GONE
                    InfoState.INFO -> incAdditionalInfo.root.visibility = View.GONE
                    else -> {}
                }
            }

            // Stored before the panel is shown so that later setData calls pass their state
            // guards.
            currentState = state
            when (state) {
                InfoState.RPL -> incContentNewsInEventDetail.root.visibility = View.VISIBLE
                InfoState.PARTNER -> incPartnerDoubleAmount.root.visibility = View.VISIBLE
                InfoState.FACT -> incCommentatorsInfo.root.visibility = View.VISIBLE
                InfoState.INFO -> incAdditionalInfo.root.visibility = View.VISIBLE
                else -> {}
            }
        }
    }

    fun setDataForFacts(event: EventViewModel, onClickListener: OnClickListener) {
        if (currentState != InfoState.FACT) return
        onClick = onClickListener
        _binding?.incCommentatorsInfo?.apply {
            root.setOnClickListener(onClick)
            // A fact counts only when both its title and text are non-null and non-empty; the
            // filtered list decides the facts icon and the facts-only branch below.
            val _facts = event.facts.filter { !it.title.isNullOrEmpty() && !it.text.isNullOrEmpty() }
            ivFacts.visibility = if (_facts.isNotEmpty()) View.VISIBLE else View.GONE
            tvCommentators.visibility = if (event.commentators.isNotEmpty()) View.VISIBLE else View.GONE
            tvTitleCommentators.visibility = if (event.commentators.isNotEmpty()) View.VISIBLE else View.GONE
            tvVideoChannel.visibility = if (event.channelsTitle.isNotEmpty()) View.VISIBLE else View.GONE
            ivVideo.visibility = if (event.channelsTitle.isNotEmpty()) View.VISIBLE else View.GONE

            // Branch order matters: commentators plus channels get the tight margins, either one
            // alone gets larger top margins, facts alone keep the panel shown, and an empty event
            // hides the root even though FACT made it visible.
            when {
                event.commentators.isNotEmpty() && event.channelsTitle.isNotEmpty() -> {
                    root.visibility = View.VISIBLE

                    tvCommentators.text = event.commentators
                    tvVideoChannel.text = event.channelsTitle

                    tvVideoChannel.updateMargin(top = 9f.getDp())
                    ivVideo.updateMargin(top = 10f.getDp())
                    tvTitleCommentators.updateMargin(top = 4f.getDp())
                    tvCommentators.updateMargin(top = 3f.getDp())
                }
                event.commentators.isNotEmpty() -> {
                    root.visibility = View.VISIBLE
                    tvCommentators.text = event.commentators

                    tvTitleCommentators.updateMargin(top = 18f.getDp())
                    tvCommentators.updateMargin(top = 17f.getDp())
                }
                event.channelsTitle.isNotEmpty() -> {
                    root.visibility = View.VISIBLE
                    tvVideoChannel.text = event.channelsTitle

                    ivVideo.updateMargin(top = 19f.getDp())
                    tvVideoChannel.updateMargin(top = 18f.getDp())
                }
                _facts.isNotEmpty() ->
                    root.visibility = View.VISIBLE
                else -> root.visibility = View.GONE
            }
        }
    }

    fun setDataForRplState(title: String, onClickListener: OnClickListener) {
        if (currentState != InfoState.RPL) return
        onClick = onClickListener
        _binding?.incContentNewsInEventDetail?.apply {
            // Margins are reapplied on every call, so repeated calls are harmless.
            ivInfo.updateMargin(start = 16f.getDp())
            vgDetails.updateMargin(end = 16f.getDp())

            tvTitle.text = title
            vgDetails.setOnClickListener(onClick)
        }
    }

    /**
     * No state guard, so the text is set even when the INFO panel is hidden.
     */
    fun setDataAdditionalInfo(title: String, textColor: Int) {
        _binding?.incAdditionalInfo?.apply {
            tvAdditionalInfo.text = title
            tvAdditionalInfo.setTextColor(textColor)
            tvAdditionalInfo.visibility = View.VISIBLE
        }
    }

    /**
     * Adds half of the current state's toolbar offset to a fixed negative base. For example,
     * prematch in FACT adds getDp(-15) to getDp(49) / 2, using integer division. A null state adds
     * 0.
     */
    fun getScrollSizeByCurrentState(isPrematch: Boolean): Int {
        return (if (isPrematch) -15f else -20f).getDp() +
                (currentState?.let { getToolbarOffsetByState(it) / 2 } ?: 0)
    }

    enum class InfoState {
        RPL,
        FACT,
        PARTNER,
        INFO,
        NOTHING
    }

    companion object {
        private const val INFO_HEIGHT = 42f
        private const val PARTNER_HEIGHT = 42f
        private const val ADDITION_INFO = 24f
        private const val FACTS_INFO_HEIGHT = 49f

        /**
         * RPL and PARTNER share the same 42 height. NOTHING returns 0 directly without calling
         * getDp.
         */
        fun getToolbarOffsetByState(infoState: InfoState): Int =
            when (infoState) {
                InfoState.RPL -> INFO_HEIGHT.getDp()
                InfoState.PARTNER -> PARTNER_HEIGHT.getDp()
                InfoState.FACT -> FACTS_INFO_HEIGHT.getDp()
                InfoState.INFO -> ADDITION_INFO.getDp()
                InfoState.NOTHING -> 0
            }
    }
}
