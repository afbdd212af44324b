/*
 * Draws one top-level cyber filter as a tile with an icon, an auto-sized title, a coloured glow, a
 * sign and a live marker. A filter with a country takes its glow and sign colour from the country
 * id and loads a flag from offsets. A filter without a country shows the live or top icon, chosen
 * by its position. Selection controls whether the glow shows and fades the sign in or out,
 * comparing the sign's visibility from the previous bind with the new state. A click reports the
 * holder's adapter position to the callback and ignores repeat clicks for a short delay.
 */
package biz.cylevik.winline.presentation.cyber.delegates

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.databinding.ItemCyberTopLevelFilterBinding
import biz.cylevik.winline.presentation.cyber.CyberMainFragmentPresenter
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * callback receives bindingAdapterPosition, which is RecyclerView.NO_POSITION (-1) if the tile is
 * clicked while its holder is not bound to an adapter position.
 */
class CyberTopLevelFiltersDelegate(
    private val drawableHelper: DrawableHelper,
    private val callback: (position: Int) -> Unit
) :
    AbsListItemAdapterDelegate<
            CyberMainFragmentPresenter.Filter,
            Any, CyberTopLevelFiltersDelegate.Holder>() {

    /**
     * Drawable ids come in colour pairs: the Blur of a pair is the glow behind a selected tile and
     * the Sign is the icon shown over it.
     */
    private val blueBlur = R.drawable.glow_blue
    private val blueSign = R.drawable.ic_cyber_blue_sign
    private val redBlur = R.drawable.glow_red
    private val redSign = R.drawable.ic_cyber_red_sign
    private val yellowBlur = R.drawable.glow_yellow
    private val yellowSign = R.drawable.ic_cyber_yellow_sign
    private val greenBlur = R.drawable.glow_green
    private val greenSign = R.drawable.ic_cyber_green_sign
    private val icCyberLive = R.drawable.ic_cyber_live
    private val icCyberTop = R.drawable.ic_cyber_top

    override fun isForViewType(
        item: Any,
        items: MutableList<Any>,
        position: Int
    ) = item is CyberMainFragmentPresenter.Filter

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemCyberTopLevelFilterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        val holder = Holder(binding)
        holder.itemView.apply {
            val delayMs = DEFAULT_DELAY_MS
            // One listener per holder. After a click, later clicks on this holder are dropped
            // until DEFAULT_DELAY_MS has passed, when the posted runnable sets the flag back to
            // true.
            setOnClickListener(object : View.OnClickListener {
                private var notClicked = true

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false

                        callback.invoke(holder.bindingAdapterPosition)
                        view.postDelayed({ notClicked = true }, delayMs)
                    }
                }
            })
        }
        return holder
    }

    override fun onBindViewHolder(
        item: CyberMainFragmentPresenter.Filter,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) {
        val binding = viewHolder.binding
        val context = binding.root.context
        // Blue is the default. It stays in place for country ids not listed below and for a filter
        // without a country that is neither live nor top.
        var blur = blueBlur
        var sign = blueSign
        if (item.country != null) {
            val country = item.country
            // Each group of listed ids maps to one of four colours, and any other id falls through
            // to blue.
            when (country.id) {
                20101 -> {
                    blur = greenBlur
                    sign = greenSign
                }
                20103,
                20087,
                20088 -> {
                    blur = yellowBlur
                    sign = yellowSign
                }
                20086, 20095 -> {
                    blur = redBlur
                    sign = redSign
                }
                20092,
                20093,
                20094 -> {
                    blur = blueBlur
                    sign = blueSign
                }
                else -> {
                    blur = blueBlur
                    sign = blueSign
                }
            }
            // The offsets are truncated to Int. When both are 100 or more they are reset, so flagX
            // 120 and flagY 150 load the flag at 0, 0.
            var flagX = country.flagX.toInt()
            var flagY = country.flagY.toInt()
            if (country.flagX >= 100 && country.flagY >= 100) {
                flagX = 0
                flagY = 0
            }
            ImageLoader.loadFlag(binding.ivIcon, flagX, flagY)
            // The maximum size comes from the country's name length, while the text shown is the
            // filter's name. A 10-character country name gives a 10sp maximum, and 9 characters or
            // fewer give 11sp.
            val maxSize = if (country.name.length > 9) 10 else 11
            setTextWithAutoSize(binding.tvTitle, item.name, 7, maxSize)
        } else {
            // position -2 is the live filter, -3 the top filter
            val isLiveFilter = item.position == -2
            val isTopFilter = item.position == -3
            when {
                isLiveFilter -> {
                    drawableHelper.setImageDrawable(icCyberLive, binding.ivIcon)
                    val name = context.getString(R.string.cyber_live)
                    setTextWithAutoSize(binding.tvTitle, name, 7, 11)
                    blur = greenBlur
                    sign = greenSign
                }
                isTopFilter -> {
                    drawableHelper.setImageDrawable(icCyberTop, binding.ivIcon)
                    val name = context.getString(R.string.cyber_top)
                    setTextWithAutoSize(binding.tvTitle, name, 7, 11)
                    blur = blueBlur
                    sign = blueSign
                }
            }
        }
        // Both drawables are always set. Their visibility settings below decide whether they show.
        drawableHelper.setImageDrawable(blur, binding.ivGlow)
        drawableHelper.setImageDrawable(sign, binding.ivSign)
        binding.ivGlow.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        binding.ivLive.visibility = if (item.isLive) View.VISIBLE else View.GONE
        // At this point the sign's visibility still reflects the previous bind, because it is only
        // updated at the end. That is how a tile that has just been selected is told apart from
        // one that was already selected.
        if (item.isSelected) {
            // The fade-in and rise play only when the tile changes to selected and the item sets
            // needAnimate. Otherwise the sign shows at full alpha.
            if (binding.ivSign.visibility != View.VISIBLE && item.needAnimate) {
                binding.ivSign.alpha = 0f
                binding.ivSign.animate()
                    .setDuration(100)
                    .alpha(1f)
                    .start()
                binding.ivSign.startAnimation(viewHolder.fallingUpAnimation)
            } else {
                binding.ivSign.alpha = 1f
            }
        } else {
            // A deselected tile runs the fade-out and fall only if its sign was showing.
            if (binding.ivSign.visibility == View.VISIBLE) {
                binding.ivSign.alpha = 1f
                binding.ivSign.animate()
                    .setDuration(100)
                    .alpha(0f)
                    .start()
                binding.ivSign.startAnimation(viewHolder.fallingDownAnimation)
            }
        }
        binding.ivSign.visibility = if (!item.isSelected) View.GONE else View.VISIBLE
    }

    class Holder(
        val binding: ItemCyberTopLevelFilterBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The animations are loaded once per holder and reused on every bind.
         */
        val fallingUpAnimation =
            AnimationUtils.loadAnimation(itemView.context, R.anim.falling_up_animation)
        val fallingDownAnimation =
            AnimationUtils.loadAnimation(itemView.context, R.anim.falling_down_animation)
    }

    /**
     * Returns early when the text is unchanged, which also keeps the size that auto-sizing already
     * chose.
     */
    private fun setTextWithAutoSize(textView: TextView, text: String, minSize: Int, maxSize: Int) {
        if (textView.text.toString() == text) {
            return
        }
        // Auto-size is switched off and the text is set at maxSize first. Uniform auto-size from
        // minSize to maxSize in 1sp steps is switched back on in a posted runnable, so it runs
        // after the new text is in place.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, maxSize.toFloat())
        textView.setText(text)
        textView.post {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                textView, minSize, maxSize, 1, TypedValue.COMPLEX_UNIT_SP
            )
        }
    }
}
