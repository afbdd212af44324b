/*
 * Builds a three-segment tab strip for a tournament screen: tournament, events and rules. Each
 * constructor inflates the layout into this view and caches the active and inactive background,
 * text colours and fonts. A click on a segment sends a fixed position 0, 1 or 2 to the callback.
 * The owner then calls processOnTabClick to restyle the segments and the dash views. Detaching
 * drops the callback and the binding, and after that every method that touches the binding does
 * nothing.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.views

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ViewCustomTournamentTabsBinding

class CustomTournamentTabsView : LinearLayout {

    /**
     * Styling cached once in inflate and applied by processOnTabClick: this drawable goes on the
     * selected segment's container, and the other containers get a null background.
     */
    private var bgActiveTab: Drawable? = null
    private var activeTextColor: Int = 0
    private var inactiveTextColor: Int = 0
    private var activeTypeface: Typeface? = null
    private var inactiveTypeface: Typeface? = null
    /**
     * Nullable so it can be released on detach; all access goes through binding?., so calls made
     * after detach are skipped silently.
     */
    private var binding: ViewCustomTournamentTabsBinding? = null

    /**
     * Read when a click fires, not captured, so it can be assigned after construction; while it is
     * null, clicks do nothing.
     */
    var callback: Callback? = null

    constructor(context: Context) : super(context) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context)
    }

    /**
     * Shared by all three constructors; attaches the inflated layout to this view and wires the
     * clicks before loading the style resources.
     */
    private fun inflate(context: Context) {
        binding = ViewCustomTournamentTabsBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        binding?.apply {
            // Positions are fixed per segment and do not change with history mode or hidden tabs;
            // turning them into a selection is up to the callback's owner.
            vgTournament.onClickDebounce {
                callback?.onTabClick(0)
            }

            vgEvents.onClickDebounce {
                callback?.onTabClick(1)
            }

            vgRules.onClickDebounce {
                callback?.onTabClick(2)
            }
        }

        bgActiveTab = DrawableUtils.getDrawable(R.drawable.bg_gray_656877_radius_8, context)
        activeTextColor = DrawableUtils.getColor(R.color.white, context)
        inactiveTextColor = DrawableUtils.getColor(R.color.gray_656877, context)
        activeTypeface = ResourcesCompat.getFont(context, R.font.sf_pro_text_semibold)
        inactiveTypeface = ResourcesCompat.getFont(context, R.font.sf_pro_text_medium)
    }

    /**
     * Leaves tournament and rules side by side; a later processOnTabClick call can show a dash
     * again, because it sets both dashes every time.
     */
    fun hideEventsTab() {
        binding?.apply {
            vgEvents.isVisible = false
            vDash1.isVisible = false
            vDash2.isVisible = false
        }
    }

    /**
     * Sets all three segments on every call, so the result does not depend on the previous
     * selection. Index 0 highlights tournament and shows only vDash2. Index 2 highlights rules and
     * shows only vDash1. Any index other than 0 or 1, including a negative one, takes the rules
     * branch.
     */
    fun processOnTabClick(
        index: Int,
        isHistory: Boolean
    ) {
        binding?.apply {
            when (index) {
                0 -> {
                    vgTournament.background = bgActiveTab
                    vgEvents.background = null
                    vgRules.background = null
                    tvTournament.setTextColor(activeTextColor)
                    tvEvents.setTextColor(inactiveTextColor)
                    tvRules.setTextColor(inactiveTextColor)
                    tvTournament.typeface = activeTypeface
                    tvEvents.typeface = inactiveTypeface
                    tvRules.typeface = inactiveTypeface

                    vDash1.isVisible = false
                    vDash2.isVisible = true
                }
                // Both variants of this branch hide both dashes.
                1 -> {
                    // In history mode the second tab shows the rules
                    if (isHistory) {
                        vgTournament.background = null
                        vgEvents.background = null
                        vgRules.background = bgActiveTab
                        tvTournament.setTextColor(inactiveTextColor)
                        tvEvents.setTextColor(inactiveTextColor)
                        tvRules.setTextColor(activeTextColor)
                        tvEvents.typeface = inactiveTypeface
                        tvTournament.typeface = inactiveTypeface
                        tvRules.typeface = activeTypeface

                        vDash1.isVisible = false
                        vDash2.isVisible = false
                    } else {
                        vgTournament.background = null
                        vgEvents.background = bgActiveTab
                        vgRules.background = null
                        tvTournament.setTextColor(inactiveTextColor)
                        tvEvents.setTextColor(activeTextColor)
                        tvRules.setTextColor(inactiveTextColor)
                        tvEvents.typeface = activeTypeface
                        tvTournament.typeface = inactiveTypeface
                        tvRules.typeface = inactiveTypeface

                        vDash1.isVisible = false
                        vDash2.isVisible = false
                    }
                }
                else -> {
                    vgTournament.background = null
                    vgEvents.background = null
                    vgRules.background = bgActiveTab
                    tvTournament.setTextColor(inactiveTextColor)
                    tvEvents.setTextColor(inactiveTextColor)
                    tvRules.setTextColor(activeTextColor)
                    tvEvents.typeface = inactiveTypeface
                    tvTournament.typeface = inactiveTypeface
                    tvRules.typeface = activeTypeface

                    vDash1.isVisible = true
                    vDash2.isVisible = false
                }
            }
        }
    }

    /**
     * Clears the references the view holds; the layout is not inflated again on reattach, so later
     * styling calls and clicks have no effect.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        callback = null
        binding = null
    }

    /**
     * Implemented by the owner to receive the fixed position 0, 1 or 2 of the clicked segment.
     */
    interface Callback {
        fun onTabClick(position: Int)
    }
}
