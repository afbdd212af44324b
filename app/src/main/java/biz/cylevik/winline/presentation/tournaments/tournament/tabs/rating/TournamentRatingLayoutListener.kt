/*
 * Sets the content list's bottom padding from the floating view's measured height. This lets the
 * last rows scroll up from behind that view.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.tabs.rating

import android.view.View
import androidx.core.view.updatePadding
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.databinding.FragmentTournamentRatingBinding

class TournamentRatingLayoutListener(
    private val binding: FragmentTournamentRatingBinding
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener removes itself on its first callback, so it runs once; later size changes
        // of the floating view leave the padding as it is.
        v?.removeOnLayoutChangeListener(this)

        // Padding is the floating view's height minus 5dp, so the list ends slightly under the
        // view's top edge.
        binding.rvContent.updatePadding(
            bottom = binding.vFloatingView.height - DimensionUtils.getDp(5F)
        )
    }
}
