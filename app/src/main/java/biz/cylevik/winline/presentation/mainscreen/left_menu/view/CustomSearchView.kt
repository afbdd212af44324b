/*
 * Wraps an inflated search layout in a FrameLayout and passes the user's actions on its edit field
 * to a Callback supplied through init. Every constructor inflates the layout and registers the
 * listeners. Those listeners read callback and drawableHelper only when an event fires, so events
 * that arrive before init are dropped, and background changes are skipped while drawableHelper is
 * null. Gaining focus switches to the focused look and turns search mode on. Cancel clears the
 * text and focus, restores the unfocused look and turns search mode off.
 */
package biz.cylevik.winline.presentation.mainscreen.left_menu.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout

import biz.cylevik.base.DrawableHelper
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.requestKeyboardFocus
import biz.cylevik.base.extension.setTextWithSelection
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.SearchViewBinding

class CustomSearchView : FrameLayout {
    /**
     * Stays null until init; every use is a safe call, so nothing reaches a host before then.
     */
    private var callback: Callback? = null
    private var drawableHelper: DrawableHelper? = null

    @JvmOverloads
    constructor(context: Context) : super(context) {
        inflate()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs, defStyleAttr
    ) {
        inflate()
    }

    /**
     * Its null initializer runs before each constructor body, so the binding assigned by inflate
     * is kept.
     */
    private var binding: SearchViewBinding? = null

    /**
     * Calling it again replaces both references; the listeners already registered pick up the new
     * ones.
     */
    fun init(
        callback: Callback,
        drawableHelper: DrawableHelper?

    ) {
        this.callback = callback
        this.drawableHelper = drawableHelper
    }

    /**
     * getAdapterResultsCount decides whether pressing Enter records the query through
     * addSearchRequest.
     */
    interface Callback {
        fun searchEventsByTeamTitles(teamTitlesFilter: String)
        fun switchToSearchMode(enabled: Boolean)
        fun addSearchRequest(searchRequest: String)
        fun getAdapterResultsCount(): Int

    }

    private fun inflate() {
        binding = SearchViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.apply {
            // Only gaining focus is handled; losing focus leaves search mode unchanged until
            // cancel is pressed.
            etSearch.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showFocusedState()
                    callback?.switchToSearchMode(true)
                }
            }
            // Only the key-down Enter is consumed, so the matching key-up falls through and
            // returns false.
            etSearch.setOnKeyListener { _, keyCode, event ->
                if ((event.action == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_ENTER)
                ) {
                    hideKeyboard(
                        etSearch
                    )
                    // With no callback the count defaults to 0, so a query is recorded only when a
                    // host reports at least one result.
                    if ((callback?.getAdapterResultsCount() ?: 0) > 0) callback?.addSearchRequest(
                        etSearch.text.toString()
                    )
                    return@setOnKeyListener true
                }
                false
            }

            tvCancel.setOnClickListener(object : View.OnClickListener {
                // Ignores repeated clicks until the debounce delay has passed
                var notClicked = true
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        // Clearing the text inside reset fires afterTextChanged, so an empty
                        // filter is sent before search mode is switched off.
                        reset()
                        callback?.switchToSearchMode(false)
                        hideKeyboard(
                            etSearch,
                            true
                        )
                        // The flag is re-armed by a message posted to the view after
                        // DEFAULT_DELAY_MS; clicks before then do nothing.
                        v.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)

                    }
                }
            })

            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Fires for every change, including text set by setTextWithSelection or cleared by
                // reset, so the filter follows the field's content.
                override fun afterTextChanged(s: Editable?) {
                    callback?.searchEventsByTeamTitles(s.toString())
                }
            })

        }
    }

    fun setTextWithSelection(text: String) {
        binding?.etSearch?.let { it.setTextWithSelection(text) }
    }


    fun reset() {
        binding?.apply {
            etSearch.text.clear()
            etSearch.clearFocus()
            showUnFocusedState()
        }
    }


    private fun showFocusedState() {
        binding?.apply {
            drawableHelper?.setBackground(R.drawable.bg_seach_active, etSearch)
            ivSearchIconRight.visibility = View.GONE
            // The left padding is 37 dp while focused and 16 dp in the unfocused state; the other
            // paddings are kept.
            etSearch.setPadding(
                37f.dp,
                etSearch.paddingTop,
                etSearch.paddingRight,
                etSearch.paddingBottom
            )

            // The hint is picked once, when focus arrives, from whether the field is empty; it is
            // not updated while typing.
            etSearch.hint = if (etSearch.text.isEmpty()) {
                context.getString(R.string.nav_menu_search_hint_empty_state)
            } else {
                context.getString(R.string.nav_menu_search_hint)
            }
            tvCancel.visibility = View.VISIBLE
            requestKeyboardFocus(etSearch)
        }
    }

    private fun showUnFocusedState() {
        binding?.apply {
            drawableHelper?.setBackground(R.drawable.bg_search, etSearch)

            // Both fades last 500 ms: the cancel button goes from opaque to transparent, and the
            // right icon from transparent to opaque.
            val hintAnimation = AlphaAnimation(1f, 0f)
            hintAnimation.duration = 500

            val showAnimation: Animation = AlphaAnimation(0f, 1f)
            showAnimation.duration = 500

            binding?.apply {
                etSearch.isCursorVisible

                // The cancel button hides only when the field is empty; after reset the text is
                // always cleared first, so it always hides there.
                if (etSearch.text.isEmpty()) {
                    tvCancel.startAnimation(hintAnimation)
                    tvCancel.visibility = GONE
                }
                etSearch.setPadding(
                    16f.dp,
                    etSearch.paddingTop,
                    etSearch.paddingRight,
                    etSearch.paddingBottom
                )
                ivSearchIconRight.startAnimation(showAnimation)
                ivSearchIconRight.visibility = View.VISIBLE
                etSearch.hint = context.getString(R.string.nav_menu_search_hint)
                hideKeyboard(etSearch, false)

            }
        }
    }
}
