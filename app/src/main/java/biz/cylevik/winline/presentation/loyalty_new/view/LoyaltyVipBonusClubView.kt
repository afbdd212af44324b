/*
 * A custom FrameLayout that inflates the VIP bonus club layout into itself from every constructor
 * and is then filled through bind. bind takes the current level, a progress value and the levels
 * response. The level name and icon are coloured with the colour the response gives for that
 * level, and the action button is wired to the callback with a debounce. bind must come after
 * construction, because binding is assigned only in init.
 */
package biz.cylevik.winline.presentation.loyalty_new.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubLevelsResponse
import biz.cylevik.winline.data.vip_bonus_club.VipBonusLevel
import biz.cylevik.winline.databinding.ItemLoyaltyVipBonusClubBinding
import java.util.Locale

class LoyaltyVipBonusClubView : FrameLayout {

    private lateinit var binding: ItemLoyaltyVipBonusClubBinding

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context)
    }

    private fun init(context: Context) {
        this.binding =
            ItemLoyaltyVipBonusClubBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(
        curLevel: VipBonusLevel,
        progress: Float,
        vipBonusClubLevelsResponse: VipBonusClubLevelsResponse,
        callback: () -> Unit
    ) {
        val ctx = binding.root.context
        val color = vipBonusClubLevelsResponse.getCurColor(ctx, curLevel)

        // The bar gets the truncated integer while the label keeps one decimal, e.g. 57.86 gives a
        // bar of 57 and a label of 57.9. Locale.US forces a dot as the separator.
        binding.lpPlayerProgress.setProgress(progress.toInt())
        binding.tvPercent.text =
            ctx.getString(
                R.string.vip_bonus_club_2_progress_percent,
                String.format(Locale.US, "%.1f", progress)
            )
        binding.tvVipLevel.text = curLevel.levelName
        binding.tvVipLevel.setTextColor(color)
        binding.ivVip.setColorFilter(color, PorterDuff.Mode.SRC_IN)

        // Each bind installs a new listener with its own flag, so rebinding also drops any
        // debounce window still pending from the previous listener.
        binding.btnAction.setOnClickListener(null)
        // Debounced click: further clicks are ignored until the delay has passed
        binding.btnAction.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true

            override fun onClick(v: View) {
                if (notClicked) {
                    notClicked = false
                    callback.invoke()
                    // The reset is posted on the clicked view, so the flag returns to true only
                    // after DEFAULT_DELAY_MS.
                    v.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })
    }
}
