/*
 * Builds and drives one bottom sheet. On init it fills two text views with bold, orange, tappable
 * contact spans. It also attaches a BottomSheetBehavior that starts hidden and skips the collapsed
 * state. Slide progress goes to a callback from the caller, which the caller uses to fade an
 * overlay. Init must run before open, close or onBackPressed have any effect, because until then
 * behavior is null and those calls do nothing.
 */
package biz.cylevik.winline.presentation.mainscreen.bottom_sheets

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.browse
import biz.cylevik.base.extension.email
import biz.cylevik.base.extension.makeDial
import biz.cylevik.winline.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class AccountExistBottomSheetHelper {

    /**
     * Stays null until init runs. Open, close and onBackPressed all reach the sheet through a safe
     * call, so any call made before init is silently ignored.
     */
    private var behavior: BottomSheetBehavior<ViewGroup>? = null

    fun init(
        vgBottomSheet: ViewGroup,
        isFromCoupon: Boolean,
        changeOverlayAlpha: (Float) -> Unit,
    ) {
        setText1(vgBottomSheet)
        setText4(vgBottomSheet)
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout params
        // are CoordinatorLayout params carrying a BottomSheetBehavior.
        behavior = BottomSheetBehavior.from(vgBottomSheet).apply {
            // With the collapsed state skipped, dragging down from expanded goes straight to
            // hidden instead of stopping partway.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    changeOverlayAlpha(slideOffset)
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

            })
        }
        // The safe call skips a missing scroll view. If the scroll view exists but its params are
        // not MarginLayoutParams, the cast throws ClassCastException.
        if (isFromCoupon) vgBottomSheet.findViewById<ViewGroup>(R.id.scrollViewAE)?.run {
            layoutParams =
                (layoutParams as ViewGroup.MarginLayoutParams).apply { bottomMargin = 0 }
        }
    }

    private fun setText1(vgBottomSheet: ViewGroup) {
        val cx = vgBottomSheet.context
        val orange = ContextCompat.getColor(cx, R.color.orange_fa6400)
        val stringBuilder = SpannableStringBuilder()
            .append(cx.getString(R.string.bottom_sheet_account_exist_point_1_1))
            .append("\n")
            .apply {
                val foregroundSpan = ForegroundColorSpan(orange)
                // All three span starts are read before the email text is appended, so each span
                // covers exactly that appended text. For example, if point 1_1 were 40 characters,
                // the spans would run from 41 (after the newline) to 41 plus the email length.
                val spanStart = length
                val boldSpan = StyleSpan(Typeface.BOLD)
                val boldSpanStart = length
                val linkSpan = createBrowseSpan()
                val linkSpanStart = length
                append(cx.getString(R.string.bottom_sheet_account_exist_point_1_2_email))
                // INCLUSIVE_EXCLUSIVE leaves text appended later at the end unstyled, while text
                // inserted at the span's start would join the span.
                setSpan(linkSpan, linkSpanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(boldSpan, boldSpanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(foregroundSpan, spanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        vgBottomSheet.findViewById<TextView>(R.id.tvAEPoint1).run {
            text = stringBuilder
            // Without LinkMovementMethod the TextView does not route taps to its ClickableSpans.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * The span passes the shown email string to the context's email extension, so a tap acts on
     * exactly the text the user sees.
     */
    private fun createBrowseSpan() = object : ClickableSpan() {
        override fun onClick(v: View) {
            v.context.email(v.context.getString(R.string.bottom_sheet_account_exist_point_1_2_email))
        }

        // The empty body replaces ClickableSpan's default drawing of link colour and underline, so
        // only the orange and bold spans set the look.
        override fun updateDrawState(ds: TextPaint) {}
    }

    private fun setText4(vgBottomSheet: ViewGroup) {
        val cx = vgBottomSheet.context
        val orange = ContextCompat.getColor(cx, R.color.orange_fa6400)
        val stringBuilder = SpannableStringBuilder()
            .append(cx.getString(R.string.bottom_sheet_account_exist_point_4_1))
            .append("\n")
            .apply {
                var foregroundSpan = ForegroundColorSpan(orange)
                // The phone spans cover only the phone text. The space appended after this block
                // falls outside them because their end is exclusive.
                var spanStart = length
                val boldSpan = StyleSpan(Typeface.BOLD)
                val boldSpanStart = length
                val linkSpan = createCallSpan()
                val linkSpanStart = length
                append(cx.getString(R.string.bottom_sheet_account_exist_point_4_2_phone))
                setSpan(linkSpan, linkSpanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(boldSpan, boldSpanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(foregroundSpan, spanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            .append(" ")
            .append(cx.getString(R.string.bottom_sheet_account_exist_point_4_3))
            .append("\n")
            .apply {
                var foregroundSpan = ForegroundColorSpan(orange)
                // Same pattern for the second contact: these spans start after the newline that
                // follows the point 4_3 text.
                var spanStart = length
                val boldSpan = StyleSpan(Typeface.BOLD)
                val boldSpanStart = length
                val linkSpan = createEmailSpan()
                val linkSpanStart = length
                append(cx.getString(R.string.bottom_sheet_account_exist_point_4_4_email))
                setSpan(linkSpan, linkSpanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(boldSpan, boldSpanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(foregroundSpan, spanStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            }
            .append(" ")
            .append(cx.getString(R.string.bottom_sheet_account_exist_point_4_5))
        vgBottomSheet.findViewById<TextView>(R.id.tvAEPoint4).run {
            text = stringBuilder
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun createCallSpan() = object : ClickableSpan() {
        override fun onClick(v: View) {
            // The tap dials the same phone string that is drawn in the text, so the shown number
            // and the dialled number cannot drift apart.
            v.context.makeDial(v.context.getString(R.string.bottom_sheet_account_exist_point_4_2_phone))
        }

        override fun updateDrawState(ds: TextPaint) {}
    }

    private fun createEmailSpan() = object : ClickableSpan() {
        override fun onClick(v: View) {
            v.context.email(v.context.getString(R.string.bottom_sheet_account_exist_point_4_4_email))
        }

        override fun updateDrawState(ds: TextPaint) {}
    }

    fun open() {
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun close() {
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun onBackPressed(): Boolean {
        // Returns true only when the sheet was expanded and this call hid it, which lets the
        // caller treat the back press as handled. A hidden or dragging sheet yields false and
        // stays untouched.
        val isExpandedNow = behavior?.state == BottomSheetBehavior.STATE_EXPANDED
        if (isExpandedNow) close()
        return isExpandedNow
    }
}
