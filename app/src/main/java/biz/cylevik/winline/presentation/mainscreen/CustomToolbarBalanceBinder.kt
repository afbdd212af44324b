/*
 * Drives a toolbar's balance text, profile icon and freebet counter, reading login state and the
 * current freebet list through Callback. Construction wires clicks on both the text and the icon
 * to onBalanceClick. updateBalance and updateFreebets each set right margins based on whether any
 * freebets exist: 16 and 8 dp when there are none, 9 and 6 dp otherwise. Whichever of them runs
 * last decides the layout. updateLoggedInStatus hides the balance on logout and then refreshes the
 * icon drawable.
 */
package biz.cylevik.winline.presentation.mainscreen

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.setAutoSize
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.utils.SumValueFormatter

class CustomToolbarBalanceBinder(
    private val tvBalance: TextView,
    private val ivIcon: ImageView,
    private val freebetCounterView: FreebetCounterView,
    private val isMayNavigateToProfileScreenWhenUnlogged: Boolean = true,
    private val isNeedToShowFreeBetCounter: Boolean,
    private val callback: Callback,
) {

    interface Callback {
        val freebets: List<FreeBet>
        fun isNowLoggedIn(): Boolean
        fun onBalanceClick()
        fun showFreebetsPopup(view: FreebetCounterView)
    }

    init {
        tvBalance.onClickDebounce { callback.onBalanceClick() }
        ivIcon.onClickDebounce { callback.onBalanceClick() }
    }

    fun updateFreebets(freebets: List<FreeBet>) {
        tvBalance.setAutoSize(8, 16, false)
        // The counter appears only when there is at least one freebet and the constructor flag
        // allows it. The margins below still switch to the narrow values when the flag hides a
        // non-empty counter.
        freebetCounterView.isVisible = freebets.isNotEmpty() && isNeedToShowFreeBetCounter
        if (freebets.isEmpty()) {
            ivIcon.updateMargin(right = 16f.dp)
            tvBalance.updateMargin(right = 8f.dp)
        } else {
            ivIcon.updateMargin(right = 9f.dp)
            tvBalance.updateMargin(right = 6f.dp)
        }
        // Each call replaces the previous callback. It passes the counter view itself to
        // showFreebetsPopup.
        freebetCounterView.setCallback(object : FreebetCounterView.Callback {
            override fun showFreebetsPopup() {
                callback.showFreebetsPopup(freebetCounterView)
            }
        })
        freebetCounterView.bind(freebets.size)
    }

    fun updateBalance(curBalance: Balance?) {
        tvBalance.setAutoSize(8, 16, false)
        if (curBalance != null) {
            tvBalance.isVisible = true
            ivIcon.isVisible = true

            tvBalance.text = tvBalance.context.getString(
                    R.string.balance_with_ruble, SumValueFormatter.format(curBalance.totalValue)
            )
            // Margins here follow callback.freebets rather than a parameter, so they can differ
            // from the list last given to updateFreebets.
            if (callback.freebets.isEmpty()) {
                ivIcon.updateMargin(right = 16f.dp)
                tvBalance.updateMargin(right = 8f.dp)
            } else {
                ivIcon.updateMargin(right = 9f.dp)
                tvBalance.updateMargin(right = 6f.dp)
            }
        } else {
            // On a null balance the text is always hidden, while the icon stays unless navigation
            // when logged out is disallowed. Nothing in this branch makes either view visible
            // again.
            if (!isMayNavigateToProfileScreenWhenUnlogged) {
                ivIcon.isGone = true
            }
            tvBalance.isGone = true
        }
    }

    fun updateProfileIcon() {
        // Logged in gives btn_add and logged out gives ic_profile_toolbar; a null result from
        // getDrawable clears the image.
        val drawable = if (callback.isNowLoggedIn()) {
            ContextCompat.getDrawable(ivIcon.context, R.drawable.btn_add)
        } else {
            ContextCompat.getDrawable(ivIcon.context, R.drawable.ic_profile_toolbar)
        }
        ivIcon.setImageDrawable(drawable)
    }

    fun updateLoggedInStatus(isNowLoggedIn: Boolean) {
        // Only logout touches the balance here; after login the text stays hidden until
        // updateBalance receives a non-null value.
        if (!isNowLoggedIn) {
            updateBalance(null)
        }
        updateProfileIcon()
    }
}
