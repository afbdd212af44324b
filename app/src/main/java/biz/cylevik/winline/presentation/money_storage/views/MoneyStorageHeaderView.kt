/*
 * Renders the money-storage header: the stored balance, a control to hide it, a lock icon and two
 * action buttons, top-up and bring-out. The four clickable areas only report taps through the
 * Callback. The host decides what happens and sends the result back with setBalanceVisibility,
 * setStorageBalance and setStorageLocked. The two action buttons get bitmap backgrounds sized to
 * the buttons, built either at once or after their first layout. Binding and callback are cleared
 * on detach and never restored, so setters called afterwards do nothing.
 */
package biz.cylevik.winline.presentation.money_storage.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat

import biz.cylevik.base.extension.dpInt
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.photo_utils.BitmapUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.MoneyStorageHeaderViewBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter

class MoneyStorageHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: MoneyStorageHeaderViewBinding? = null
    private var callback: Callback? = null

    /**
     * Starts as true, so a first setBalanceVisibility(true) returns early and leaves the views as
     * inflated; only a change of value touches the views.
     */
    private var isBalanceVisible = true

    /**
     * Both lock icons are resolved once at construction; setStorageLocked only swaps between these
     * two instances.
     */
    private val icStorageIsLock: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_storage_lock)
    private val icStorageIsUnlock: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_storage_unlock)

    init {
        inflate(context)
    }

    private fun inflate(context: Context) {
        binding = MoneyStorageHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

        binding?.apply {

            // The gradient stroke background is built from the view's size, so it waits for layout
            val listenerTopUp = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first makes the listener one-shot: the background is built
                    // from the size of the first layout pass and is not rebuilt if the button
                    // later changes size.
                    v.removeOnLayoutChangeListener(this)
                    val topUpBackground =
                        BitmapUtils.createBitmapBackgroundGradientStrokeWithGradientTransparentMiddle(
                            v,
                            resources,
                            24f.dpInt,
                            0.7f.dpInt,
                            intArrayOf(
                                "#297D8BBC".toColorInt(),
                                "#297D8BBC".toColorInt()
                            ),
                            intArrayOf(
                                "#52FFFFFF".toColorInt(),
                                "#1FFFFFFF".toColorInt()
                            )
                        )
                    v.background = topUpBackground
                }
            }
            // If the button already has a valid size, the background is built now; otherwise the
            // same build waits for the listener. A view that has just been inflated has not been
            // laid out yet, so the listener path is the usual one here.
            if (ViewCompat.isLaidOut(llStorageTopUp) && !llStorageTopUp.isLayoutRequested) {
                val topUpBackground =
                    BitmapUtils.createBitmapBackgroundGradientStrokeWithGradientTransparentMiddle(
                        llStorageTopUp,
                        resources,
                        24f.dpInt,
                        0.7f.dpInt,
                        intArrayOf(
                            "#297D8BBC".toColorInt(),
                            "#297D8BBC".toColorInt()
                        ),
                        intArrayOf(
                            "#52FFFFFF".toColorInt(),
                            "#1FFFFFFF".toColorInt()
                        )
                    )
                llStorageTopUp.background = topUpBackground
            } else
                llStorageTopUp.addOnLayoutChangeListener(listenerTopUp)

            // Same one-shot pattern as the top-up listener; the background differs only in its
            // first color pair, which here is fully transparent.
            val listenerBringOut = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    val bringOutBackground =
                        BitmapUtils.createBitmapBackgroundGradientStrokeWithGradientTransparentMiddle(
                            v,
                            resources,
                            24f.dpInt,
                            0.7f.dpInt,
                            intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT),
                            intArrayOf(
                                "#52FFFFFF".toColorInt(),
                                "#1FFFFFFF".toColorInt()
                            )
                        )
                    v.background = bringOutBackground
                }

            }
            if (ViewCompat.isLaidOut(llStorageBringOut) && !llStorageBringOut.isLayoutRequested) {
                val bringOutBackground =
                    BitmapUtils.createBitmapBackgroundGradientStrokeWithGradientTransparentMiddle(
                        llStorageBringOut,
                        resources,
                        24f.dpInt,
                        0.7f.dpInt,
                        intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT),
                        intArrayOf(
                            "#52FFFFFF".toColorInt(),
                            "#1FFFFFFF".toColorInt()
                        )
                    )
                llStorageBringOut.background = bringOutBackground
            } else
                llStorageBringOut.addOnLayoutChangeListener(listenerBringOut)

            // Clicks are debounced and read callback at click time, so nothing happens while no
            // callback is set.
            llStorageTopUp.onClickDebounce {
                callback?.onStorageTopUpClick()
            }

            llStorageBringOut.onClickDebounce {
                callback?.onStorageBringOutClick()
            }

            // Tapping the eye does not toggle anything here; the balance stays as it is until the
            // host calls setBalanceVisibility.
            vgBalanceVisibility.onClickDebounce {
                callback?.onChangeBalanceVisibilityClick()
            }

            ivLockStorage.onClickDebounce {
                callback?.onLockStorageClick()
            }

        }
    }

    /**
     * Example: visible=false hides llStorageBalance, shows ivHiddenStorageBalance and switches the
     * eye to its active icon. A second false then returns at the guard without touching the views.
     */
    fun setBalanceVisibility(visible: Boolean) {
        if (isBalanceVisible == visible)
            return

        isBalanceVisible = visible

        binding?.apply {
            if (isBalanceVisible) {
                ivBalanceVisibility.loadDrawable(R.drawable.ic_eye_no_active)
                llStorageBalance.visibility = VISIBLE
                ivHiddenStorageBalance.visibility = GONE
            } else {
                ivBalanceVisibility.loadDrawable(R.drawable.ic_eye_active)
                llStorageBalance.visibility = GONE
                ivHiddenStorageBalance.visibility = VISIBLE
            }
        }
    }

    /**
     * Formatting is left to SumValueFormatter, which the bonus view also uses for its Long amount;
     * here the value is a Double.
     */
    fun setStorageBalance(storageBalance: Double) {
        binding?.tvStorageBalance?.text = SumValueFormatter.format(storageBalance)
    }

    fun setStorageLocked(isStorageLocked: Boolean) {
        binding?.ivLockStorage?.setImageDrawable(if (isStorageLocked) icStorageIsLock else icStorageIsUnlock)
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * inflate runs only from init, so the binding stays null for the rest of the view's life.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.binding = null
        this.callback = null
    }

    /**
     * Each method matches one clickable area set up in inflate and takes no arguments, so the host
     * must track state such as visibility and lock itself.
     */
    interface Callback {

        fun onStorageTopUpClick()

        fun onStorageBringOutClick()

        fun onChangeBalanceVisibilityClick()

        fun onLockStorageClick()

    }

}
