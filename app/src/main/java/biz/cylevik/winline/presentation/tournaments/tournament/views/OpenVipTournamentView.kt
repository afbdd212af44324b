/*
 * Shows one clickable text that asks its callback to open the VIP tournament whose id is stored in
 * vipTournamentId. The layout is inflated into this frame at construction. The id and the callback
 * are read only when the click fires, so both can be set later. Detaching clears the binding and
 * the callback.
 */
package biz.cylevik.winline.presentation.tournaments.tournament.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.ViewOpenVipTournamentBinding

class OpenVipTournamentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: ViewOpenVipTournamentBinding? = null
    /**
     * Stays 0 until set; a click sends whatever value it holds at that moment.
     */
    var vipTournamentId: Int = 0

    var callback: Callback? = null

    init {
        inflate(context)
    }

    private fun inflate(context: Context) {
        binding = ViewOpenVipTournamentBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        binding?.apply {
            tvOpenVipTournament.onClickDebounce {
                callback?.openVipTournament(vipTournamentId)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
        callback = null
    }

    interface Callback {
        fun openVipTournament(tournamentId: Int)
    }
}
