/*
 * Drives an avatar picker shown as a bottom sheet: show() stores the caller's binding, overlay and
 * avatar ids, sizes and expands the sheet, builds one AvatarItem per id with the current avatar
 * pre-selected, and wires the overlay and the action button. Taps on items come back through
 * onAvatarClick, which toggles a single selection tracked by currentAvatarIndex and restyles the
 * action button. The button passes the chosen id to chooseAvatar only when it differs from the
 * current one. hide() undoes show() and resets the selection and the analytics flag, and it also
 * runs when the sheet is dragged to hidden, so show() must be called again with the views.
 */
package biz.cylevik.winline.presentation.tournaments.bottom_sheet

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.TournamentChooseAvatarBottomSheetBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior

class TournamentChooseAvatarBottomSheet(val chooseAvatar: (avatarNumber: Int) -> Unit) :
    AvatarDelegate.Callback {
    private val topMargin = DimensionUtils.getDp(140.0F)
    private val adapter = DelegationAdapter()
    private var binding: TournamentChooseAvatarBottomSheetBinding? = null
    private var vOverlay: View? = null
    private var isShowing = false
    private var behavior: BottomSheetBehavior<ViewGroup>? = null

    private var avatars = mapOf<Int, Uri>()
    /**
     * True only when the selected id is non-zero and differs from avatarId; the action button acts
     * only while this holds.
     */
    private var isChose: Boolean = false
    private val staticAvatarIds = mutableListOf<Int>()
    /**
     * Id of the avatar the user already has when show() is called; 0 is treated as none, as in the
     * has_avatar analytics value.
     */
    private var avatarId: Int = 0
    /**
     * Index into staticAvatarIds and avatarItems of the selected item, or -1 when nothing is
     * selected.
     */
    private var currentAvatarIndex: Int = -1

    /**
     * Makes br_avatar_choose fire at most once per showing; hide() clears it.
     */
    private var isSendAnalytics: Boolean = false

    /**
     * Matches the adapter's list index for index, so positions from the delegate index it
     * directly; filled by setupView() and emptied by hide().
     */
    private val avatarItems = mutableListOf<AvatarDelegate.AvatarItem>()

    init {
        adapter.delegatesManager.addDelegate(AvatarDelegate(this))
    }

    fun show(
        vgAvatarBottomSheet: TournamentChooseAvatarBottomSheetBinding,
        context: Context,
        avatars: Map<Int, Uri>,
        avatarId: Int,
        vOverlayBottomSheet: View,
        staticAvatarIds: List<Int>
    ) {
        val screenHeight = DisplayUtils.getScreenHeightWithoutBottomNav(context)
        binding = vgAvatarBottomSheet
        this.avatars = avatars
        this.avatarId = avatarId
        vOverlay = vOverlayBottomSheet
        this.staticAvatarIds.clear()
        this.staticAvatarIds.addAll(staticAvatarIds)
        isShowing = true
        binding?.root?.visibility = View.VISIBLE
        vOverlay?.visibility = View.VISIBLE
        binding?.root?.let { view ->
            behavior = BottomSheetBehavior.from<ViewGroup>(view)
            val layoutParams: ViewGroup.LayoutParams? = view.layoutParams
            if (layoutParams != null) {
                // The sheet is the screen height without the bottom navigation minus topMargin,
                // leaving that gap above it.
                layoutParams.height = screenHeight - topMargin
            } else {
                throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            }
            view.setLayoutParams(layoutParams)
            behavior?.setDraggable(true)
            behavior?.setSkipCollapsed(true)
            behavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
            behavior?.addBottomSheetCallback(bottomSheetCallback)
            // Expanding in a posted runnable lets the sheet lay out in the hidden state first, so
            // it slides up instead of appearing already expanded.
            view.post {
                behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
        setupView()
    }

    private fun setupView() {
        // Is -1 when avatarId is not among staticAvatarIds; then no item starts selected.
        val avatarIndex = staticAvatarIds.indexOf(avatarId)
        binding?.apply {
            rvAvatars.adapter = adapter
            staticAvatarIds.forEachIndexed { index, itemId ->
                avatarItems.add(AvatarDelegate.AvatarItem(itemId, avatarIndex == index))
            }
            adapter.replaceAll(avatarItems)
            // currentAvatarIndex is -1 after a fresh show, so this records the pre-selected index;
            // the button stays inactive because that id equals avatarId.
            setAvatar(avatarIndex)
        }
        setupListeners()
    }

    private fun setAvatar(avatarIndex: Int) {
        // No valid index, such as NO_POSITION from a tap: the selection is left as is and the
        // button is styled from index -1, which is always inactive.
        if (avatarIndex == -1) {
            setBtnActive(avatarIndex)
            return
        }
        when {
            currentAvatarIndex == -1 -> {
                selectAvatar(avatarIndex)
            }
            currentAvatarIndex == avatarIndex -> {
                unselectAvatar(avatarIndex)
            }
            else -> {
                unselectAvatar(currentAvatarIndex)
                selectAvatar(avatarIndex)
            }
        }
        setBtnActive(currentAvatarIndex)
    }

    private fun setBtnActive(indexItem: Int) {
        binding?.apply {
            // An out-of-range index, including -1, maps to id 0, which never counts as a choice.
            val itemId = staticAvatarIds.getOrNull(indexItem) ?: 0
            isChose = itemId != 0 && itemId != avatarId
            if (isChose) {
                btnAction.background =
                    AppCompatResources.getDrawable(
                        root.context,
                        R.drawable.btn_battle_pass_bottom_sheet_active
                    )
                btnAction.setTextColor(
                    DrawableUtils.getColor(
                        R.color.white,
                        root.context
                    )
                )
            } else {
                btnAction.background =
                    AppCompatResources.getDrawable(
                        root.context,
                        R.drawable.btn_battle_pass_bottom_sheet_inactive
                    )
                btnAction.setTextColor(
                    DrawableUtils.getColor(
                        R.color.white_35,
                        root.context
                    )
                )
            }
        }
    }

    /**
     * Mutates the shared AvatarItem and passes it to adapter.replace at the same position so the
     * delegate rebinds it with the new isSelected; unselectAvatar does the same.
     */
    private fun selectAvatar(avatarIndex: Int) {
        avatarItems[avatarIndex].isSelected = true
        adapter.replace(avatarItems[avatarIndex], avatarIndex)
        currentAvatarIndex = avatarIndex
    }

    private fun unselectAvatar(avatarIndex: Int) {
        avatarItems[avatarIndex].isSelected = false
        adapter.replace(avatarItems[avatarIndex], avatarIndex)
        // Resets to -1 even when unselecting the old index during a switch; selectAvatar then
        // records the new one.
        currentAvatarIndex = -1
    }

    private fun setupListeners() {
        val delayMs = ViewCompatUtils.getDEFAULT_DELAY_MS()
        // Tapping the overlay closes the sheet without choosing anything.
        vOverlay?.setOnClickListener(object : View.OnClickListener {
            private var notClicked: Boolean = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    hide()

                    view.postDelayed(
                        {
                            notClicked = true
                        },
                        delayMs,
                    )
                }
            }
        })
        binding?.btnAction?.setOnClickListener(object : View.OnClickListener {
            private var notClicked: Boolean = true

            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    // While isChose is false the tap does nothing except start the debounce delay.
                    if (isChose) {
                        val itemId = staticAvatarIds.getOrNull(currentAvatarIndex)
                        itemId?.let {
                            // Re-checks against avatarId before sending analytics and calling
                            // chooseAvatar; the sheet hides either way once a selected id exists.
                            if (it != avatarId) {
                                AnalyticsUtils.sendGlobalMyTrackerEvent(
                                    "br_avatar_done",
                                    mapOf(Pair("has_avatar", (avatarId != 0).toString()))
                                )
                                chooseAvatar.invoke(it)
                            }
                            hide()
                        }
                    }

                    view.postDelayed(
                        {
                            notClicked = true
                        },
                        delayMs,
                    )
                }
            }
        })
    }

    fun isShowing() = isShowing

    fun hide() {
        isShowing = false
        // Clears avatarItems together with the adapter to keep them in step, since setupView()
        // appends to avatarItems on the next show().
        adapter.clear()
        avatarItems.clear()
        binding?.root?.visibility = View.GONE
        vOverlay?.visibility = View.GONE
        binding = null
        behavior?.setDraggable(false)
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        // The callback is removed and behavior dropped, so the callback added by the next show()
        // is the only one this object has on the sheet.
        behavior?.removeBottomSheetCallback(bottomSheetCallback)
        behavior = null
        vOverlay = null
        currentAvatarIndex = -1
        isSendAnalytics = false
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                // Dragging or swiping the sheet away ends in STATE_HIDDEN, which runs the same
                // cleanup as an overlay tap.
                BottomSheetBehavior.STATE_HIDDEN -> {
                    hide()
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    override fun onAvatarClick(position: Int) {
        // has_avatar reports whether the user had an avatar (avatarId non-zero) before this
        // choice.
        if (!isSendAnalytics) {
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                "br_avatar_choose",
                mapOf(Pair("has_avatar", (avatarId != 0).toString()))
            )
            isSendAnalytics = true
        }

        // position is the delegate's bindingAdapterPosition, which equals the index in avatarItems
        // and staticAvatarIds.
        setAvatar(position)
    }

}
