/*
 * Renders the coupon's footer row with one action button and a clear-bets control, and decides
 * what that button does. showMakeBet stores the confirm flags, derives a MakeBetState from them
 * and from the profiles given to setProfiles, then finds the footer in the adapter and requests a
 * rebind with Payload.UPDATE. onBindViewHolder applies the cyber or regular styling and passes the
 * current state, along with drawables and strings loaded once at construction, to
 * Holder.showMakeBet. The click handler reads the same shared makeBetState to pick a Callback
 * method, so the button's look and its action always come from one value.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.databinding.ItemCouponActionsBinding
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.MakeBetState
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * The adapter passed in must be the one that lists the CouponActionsFooter item, because
 * showMakeBet searches its items to find which row to rebind.
 */
class CouponActionsFooterDelegate(
    context: Context,
    private val callback: Callback,
    private val isCyberStyle: Boolean,
    private val adapter: DelegationAdapter
) : AbsListItemAdapterDelegate<CouponActionsFooter, Any, CouponActionsFooterDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Shared between binding and click handling; it stays MAKE_BET until showMakeBet first runs.
     */
    private var makeBetState: MakeBetState = MakeBetState.MAKE_BET

    /**
     * The last flags passed to showMakeBet, kept so the confirm click can recompute the state from
     * them.
     */
    private var isNeedConfirm = false
    private var isApplyKoefChangesEnabled = false

    /**
     * Resources are resolved once here and reused for every holder this delegate binds.
     */
    private val topCornerLeft = DrawableUtils.getDrawable(R.drawable.bg_coupon_corner_top_left, context)
    private val topCornerRight = DrawableUtils.getDrawable(R.drawable.bg_coupon_corner_top_right, context)

    private val topCyberCornerLeft = DrawableUtils.getDrawable(R.drawable.bg_coupon_cyber_corner_top_left, context)
    private val topCyberCornerRight = DrawableUtils.getDrawable(R.drawable.bg_coupon_cyber_corner_top_right, context)

    private val bottomRoundedBackground = DrawableUtils.getDrawable(R.drawable.coupon_bottom_rounded_bg, context)
    private val bottomCyberRoundedBackground = DrawableUtils.getDrawable(R.drawable.coupon_cyber_item_bottom_rounded_bg, context)

    private val colorBlack50 = DrawableUtils.getColor(R.color.black_op50, context)
    private val colorWhite = DrawableUtils.getColor(R.color.white, context)

    private val greenBackground = DrawableUtils.getDrawable(R.drawable.btn_green_44ca17_radius_26, context)
    private val makeBetText = context.getString(R.string.coupon_action_make_bet)

    private val orangeBackground = DrawableUtils.getDrawable(R.drawable.btn_orange_ff8a05_radius_26, context)
    private val confirmChangesText = context.getString(R.string.coupon_action_confirm_changes)

    private val toIdentificationText = context.getString(R.string.coupon_identify_button)

    /**
     * Read only when deriving the state. A null profile counts as OLD registration and as not
     * identified.
     */
    private var profile: Profile? = null
    private var extendedProfile: ExtendedProfile? = null

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemCouponActionsBinding.inflate(inflater, parent, false)
        val holder = Holder(binding)

        val btnAction = holder.binding.btnAction
        // Repeated taps are ignored until the delay has passed
        btnAction.setOnClickListener(object : View.OnClickListener {
            // Each holder gets its own listener, so this flag blocks repeat taps per button, not
            // across all footers.
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    when (makeBetState) {
                        MakeBetState.MAKE_BET -> {
                            callback.onMakeBetClick()
                            AnalyticsUtils.sendMyTrackerEvent("Coupon_bet")
                        }

                        // Clearing isNeedConfirm and rerunning showMakeBet turns the button into
                        // MAKE_BET for OLD or identified users and into TO_IDENTIFICATION
                        // otherwise, because with no pending confirmation both branches of
                        // processMakeBetState reach those results.
                        MakeBetState.CONFIRM_CHANGES -> {
                            isNeedConfirm = false
                            callback.onConfirmChangesClick()
                            showMakeBet(isNeedConfirm, isApplyKoefChangesEnabled)
                        }

                        MakeBetState.TO_IDENTIFICATION -> {
                            callback.onIdentifyClick()
                        }

                        else -> {}
                    }
                    // The action button unlocks after a fixed 100 ms, while the clear button below
                    // uses ViewCompatUtils.DEFAULT_DELAY_MS.
                    view.postDelayed({
                        notClicked = true
                    }, 100L)
                }
            }
        })

        holder.binding.vgClearBets.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    callback.onClearBetClick()
                    AnalyticsUtils.sendMyTrackerEvent("Coupon_clear")
                    view.postDelayed({
                        notClicked = true
                    }, ViewCompatUtils.DEFAULT_DELAY_MS)
                }
            }
        })

        return holder
    }

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean = (item is CouponActionsFooter)

    override fun onBindViewHolder(item: CouponActionsFooter, viewHolder: Holder, payloads: List<Any>) {
        // Full binds (no payloads) and UPDATE partial binds redraw the footer. A partial bind that
        // carries only other payloads returns early and leaves the views unchanged.
        if (payloads.isNotEmpty() && !payloads.contains(Payload.UPDATE)) {
            return
        }
        applyStyle(viewHolder.binding)
        viewHolder.showMakeBet(
            makeBetState,
            greenBackground,
            makeBetText,
            orangeBackground,
            confirmChangesText,
            toIdentificationText
        )
    }

    fun showMakeBet(isNeedConfirm: Boolean, isApplyKoefChangesEnabled: Boolean) {
        // Finds the first footer item. If there is none, index stays -1, the state is still
        // updated, and no rebind is requested, so the new state only shows on the next full bind.
        var index = -1
        for ((i, item) in adapter.items.withIndex()) {
            if (item is CouponActionsFooter) {
                index = i
                break
            }
        }
        this.isNeedConfirm = isNeedConfirm
        this.isApplyKoefChangesEnabled = isApplyKoefChangesEnabled
        // Without a profile the OLD rules apply, and they ignore identification.
        val regType = profile?.registrationType ?: RegistrationType.OLD
        processMakeBetState(isNeedConfirm, isApplyKoefChangesEnabled, regType)
        if (index != -1) adapter.notifyItemChanged(index, Payload.UPDATE)
    }

    private fun processMakeBetState(
        isNeedConfirm: Boolean,
        isApplyKoefChangesEnabled: Boolean,
        registrationType: RegistrationType
    ) {
        // Non-OLD users who are not identified are sent to identification unless a change needs
        // confirming and changes cannot be applied. For example, isNeedConfirm=true with apply
        // disabled gives CONFIRM_CHANGES, and isNeedConfirm=true with apply enabled gives
        // TO_IDENTIFICATION.
        makeBetState = if (registrationType == RegistrationType.OLD) {
            getMakeBetStateByParams(isNeedConfirm, isApplyKoefChangesEnabled)
        } else {
            if (isIdentified()) {
                getMakeBetStateByParams(isNeedConfirm, isApplyKoefChangesEnabled)
            } else {
                if (isNeedConfirm) {
                    if (isApplyKoefChangesEnabled) MakeBetState.TO_IDENTIFICATION else MakeBetState.CONFIRM_CHANGES
                } else {
                    MakeBetState.TO_IDENTIFICATION
                }
            }
        }
    }

    /**
     * Only a pending confirmation with apply disabled gives CONFIRM_CHANGES. Every other
     * combination gives MAKE_BET.
     */
    private fun getMakeBetStateByParams(isNeedConfirm: Boolean, isApplyKoefChangesEnabled: Boolean): MakeBetState {
        return if (isNeedConfirm) {
            if (isApplyKoefChangesEnabled) MakeBetState.MAKE_BET else MakeBetState.CONFIRM_CHANGES
        } else {
            MakeBetState.MAKE_BET
        }
    }

    /**
     * OLD registrations are checked with isIdentified and all others with
     * isRealMoneyForBetsAvailable. A missing profile or extended profile counts as not identified.
     */
    private fun isIdentified(): Boolean {
        profile ?: return false
        return if (profile?.registrationType == RegistrationType.OLD) {
            extendedProfile?.isIdentified() ?: false
        } else {
            extendedProfile?.isRealMoneyForBetsAvailable() ?: false
        }
    }

    /**
     * Returns the last flag from showMakeBet, or false after a confirm click has reset it.
     */
    fun getIsNeedConfirm() = isNeedConfirm

    /**
     * Only stores the profiles. The state is not recomputed and nothing is rebound until
     * showMakeBet is called again.
     */
    fun setProfiles(profile: Profile?, extendedProfile: ExtendedProfile?) {
        this.profile = profile
        this.extendedProfile = extendedProfile
    }

    /**
     * Runs on every bind because recycled holders may still show a previous style.
     */
    private fun applyStyle(binding: ItemCouponActionsBinding) {
        if (isCyberStyle) {
            binding.vgMakeBet.background = bottomCyberRoundedBackground
            binding.tvChangesInfo.setTextColor(colorWhite)

            binding.ivTopCornerLeft.setImageDrawable(topCyberCornerLeft)
            binding.ivTopCornerRight.setImageDrawable(topCyberCornerRight)
        } else {
            binding.vgMakeBet.background = bottomRoundedBackground
            binding.tvChangesInfo.setTextColor(colorBlack50)

            binding.ivTopCornerLeft.setImageDrawable(topCornerLeft)
            binding.ivTopCornerRight.setImageDrawable(topCornerRight)
        }
    }

    /**
     * Each method is invoked from a debounced click. The state decides which of the first, second
     * and fourth methods runs.
     */
    interface Callback {
        fun onMakeBetClick()
        fun onConfirmChangesClick()
        fun onClearBetClick()

        fun onIdentifyClick()
    }

    class Holder(val binding: ItemCouponActionsBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * MAKE_BET and TO_IDENTIFICATION share the green background, hidden info text and ripple
         * discard, and differ only in the label. CONFIRM_CHANGES uses the orange background and
         * shows tvChangesInfo.
         */
        fun showMakeBet(
            makeBetState: MakeBetState,
            greenBackground: Drawable,
            makeBetText: String,
            orangeBackground: Drawable,
            confirmChangesText: String,
            toIdentificationText: String
        ) {

            binding.apply {
                when (makeBetState) {
                    MakeBetState.MAKE_BET -> {
                        btnAction.background = greenBackground
                        btnAction.text = makeBetText
                        ViewCompatUtils.tryDiscardBackgroundRippleEffect(btnAction)
                        tvChangesInfo.visibility = View.GONE
                    }

                    MakeBetState.CONFIRM_CHANGES -> {
                        btnAction.background = orangeBackground
                        btnAction.text = confirmChangesText
                        tvChangesInfo.visibility = View.VISIBLE
                    }

                    MakeBetState.TO_IDENTIFICATION -> {
                        btnAction.background = greenBackground
                        btnAction.text = toIdentificationText
                        ViewCompatUtils.tryDiscardBackgroundRippleEffect(btnAction)
                        tvChangesInfo.visibility = View.GONE
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * UPDATE is the only payload that onBindViewHolder accepts for a partial redraw.
     */
    enum class Payload {
        UPDATE
    }
}
