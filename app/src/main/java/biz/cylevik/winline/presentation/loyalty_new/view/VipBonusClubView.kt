/*
 * A promo card for the VIP bonus club whose texts and button depend on the login state and on
 * whether the user is at zero level. bind picks one of three content setters, each of which sizes
 * parts of the value labels through setFontSizeForPath. It then attaches a debounced button that
 * invokes the caller's callback. disable only dims the root and does not block clicks.
 */
package biz.cylevik.winline.presentation.loyalty_new.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemVipBonusClubBinding

class VipBonusClubView : FrameLayout {

    private lateinit var binding: ItemVipBonusClubBinding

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
        this.binding = ItemVipBonusClubBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(
        isLoggedIn: Boolean,
        isZeroLevel: Boolean,
        callback: () -> Unit
    ) {
        // The three setters write different sets of views. setContent changes only the two value
        // labels, so the title and button keep whatever the layout or an earlier bind left there.
        if (isLoggedIn) {
            if (isZeroLevel) {
                setContentZeroLevel()
            } else {
                setContent()
            }
        } else {
            setContentForNotAuth()
        }
        // Debounced click: further clicks are ignored until the delay has passed
        binding.btnAction.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true

            override fun onClick(v: View) {
                // The flag lives in the listener object, so the callback fires at most once per
                // delay window.
                if (notClicked) {
                    notClicked = false
                    callback.invoke()
                    v.postDelayed({ notClicked = true }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })
    }

    private fun setContent() {
        val dailyBonusValue =
            SpannableString(context.getString(R.string.vip_bonus_club_daily_bonus_value_label))
        val levelBonusValue =
            SpannableString(context.getString(R.string.vip_bonus_club_daily_bonus_level_value_label))
        setFontSizeForPath(dailyBonusValue, binding.tvBonusDailyValue, "")
        setFontSizeForPath(levelBonusValue, binding.tvBonusLevelValue, "")
    }

    private fun setContentForNotAuth() {
        val dailyBonusValue =
            SpannableString(context.getString(R.string.vip_bonus_club_daily_label_not_auth))
        val levelBonusValue =
            SpannableString(context.getString(R.string.vip_bonus_club_daily_level_label_not_auth))
        // Matching is case-insensitive and uses the first occurrence, so the "до" prefix is drawn
        // small and the amount after it large.
        setFontSizeForPath(dailyBonusValue, binding.tvBonusDailyValue, "до")
        setFontSizeForPath(levelBonusValue, binding.tvBonusLevelValue, "до")

        binding.tvTitle.text = context.getString(R.string.vip_bonus_club_title_not_auth)
        binding.btnAction.setBackgroundResource(R.drawable.btn_green_44ca17_radius_8)
        binding.btnAction.text = context.getString(R.string.auth_action_log_in)
    }

    private fun setContentZeroLevel() {
        val dailyBonusValue =
            SpannableString(context.getString(R.string.vip_bonus_club_daily_label_not_auth))
        val levelBonusValue =
            SpannableString(context.getString(R.string.vip_bonus_club_daily_level_label_not_auth))
        setFontSizeForPath(dailyBonusValue, binding.tvBonusDailyValue, "до")
        setFontSizeForPath(levelBonusValue, binding.tvBonusLevelValue, "до")

        binding.btnAction.setBackgroundResource(R.drawable.btn_green_44ca17_radius_8)
        binding.btnAction.text =
            context.getString(R.string.toast_everyday_bonus_text_btn_accrued)
    }

    // Sets 16dp for the path text and 22dp for everything after it
    private fun setFontSizeForPath(text: Spannable, textView: TextView, path: String) {
        // path must occur in text. Otherwise indexOf returns -1, and the start offset passed to
        // setSpan is negative.
        val allBonusPercentage14Start = text.toString().indexOf(path, ignoreCase = true)
        text.setSpan(
            AbsoluteSizeSpan(
                DimensionUtils.getDp(16f)
            ),
            allBonusPercentage14Start,
            allBonusPercentage14Start + path.length, 0
        )
        // The second span starts where the first ends, so the two cover the text from the match to
        // the end without overlapping. Characters before the match get no size span.
        text.setSpan(
            AbsoluteSizeSpan(
                DimensionUtils.getDp(22f)
            ),
            allBonusPercentage14Start + path.length, text.length, 0
        )
        textView.text = text
    }

    fun disable() {
        // The alpha is set only here and is never restored by bind, so a disabled card stays
        // dimmed after rebinding.
        binding.vgRoot.alpha = 0.5f
    }
}
