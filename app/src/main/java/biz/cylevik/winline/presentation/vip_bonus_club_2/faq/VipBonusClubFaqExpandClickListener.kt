/*
 * Expands or collapses one FAQ answer when its row is tapped. It swaps the arrow icon through the
 * owning view's drawableHelper and notifies the view's expandCallback, but only on expand. Taps
 * within delayMs of the last handled one are dropped.
 */
package biz.cylevik.winline.presentation.vip_bonus_club_2.faq

import android.view.View
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.VipBonusClubFaqViewItemBinding

// Toggles the answer of a FAQ item, ignoring repeated clicks until delayMs has passed
class VipBonusClubFaqExpandClickListener(
    private val delayMs: Long,
    private val itemBinding: VipBonusClubFaqViewItemBinding,
    private val faqView: VipBonusClubFaqView
) : View.OnClickListener {

    var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            // The answer's visibility is the only expanded or collapsed state, so a GONE or
            // INVISIBLE answer counts as collapsed and gets shown.
            if (itemBinding.tvAnswer.visibility == View.VISIBLE) {
                // After the owning view's clearView, drawableHelper is null, so the icon stays as
                // it is while the answer still toggles.
                faqView.drawableHelper?.setImageDrawable(
                    R.drawable.ic_vip_bc_faq_arrow_down,
                    itemBinding.ivMore
                )
                itemBinding.tvAnswer.visibility = View.GONE
            } else {
                itemBinding.tvAnswer.visibility = View.VISIBLE
                faqView.drawableHelper?.setImageDrawable(
                    R.drawable.ic_vip_bc_faq_arrow_up,
                    itemBinding.ivMore
                )

                // This fires only on expand, after the answer is made visible; a null callback is
                // skipped.
                faqView.expandCallback?.onExpand()
            }
            v.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
