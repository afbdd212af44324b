/*
 * Card view whose front face loads a given image and whose back face always loads the fixed
 * UNKNOWN_FREE_BET image. Both faces are inflated from ViewFlippableFreeBetBackBinding, and
 * flipping is inherited from FlippableView.
 */
package biz.cylevik.winline.presentation.daily_free_bet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import biz.cylevik.winline.databinding.ViewFlippableFreeBetBackBinding

class FlippableFreeBetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FlippableView<ViewFlippableFreeBetBackBinding, ViewFlippableFreeBetBackBinding>(
    context, attrs, defStyleAttr
) {

    /**
     * Runs during the superclass constructor, so it may use only context and this and no fields of
     * this class.
     */
    override fun getFrontBinding(): ViewFlippableFreeBetBackBinding =
        ViewFlippableFreeBetBackBinding.inflate(LayoutInflater.from(context), this, false)

    override fun getBackBinding(): ViewFlippableFreeBetBackBinding =
        ViewFlippableFreeBetBackBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Starts both loads at once. Each image appears in its view only when the listener receives
     * the bitmap.
     */
    fun setupImage(imageUrl: String) {
        setupImage(imageUrl, frontView.ivFreeBet)
        setupImage(UNKNOWN_FREE_BET, backView.ivFreeBet)
    }

    companion object {
        private const val UNKNOWN_FREE_BET =
            "https://static.app.example/resources/images/Freebet_everyday/Freebets/freebet_question.png"
    }
}
