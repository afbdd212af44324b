/*
 * Runs a three-tab sign-in selector (phone, email, login) over views the caller supplies, showing
 * one input group at a time. setUpView must run first: it labels the tabs, installs debounced
 * click listeners and applies the default PHONE state. A tap or selectTab goes through
 * performActionAfterTabSelected, which moves the selected styling, restores that tab's inline
 * error, shows the matching input group, clears every field and notifies the callback.
 * lastSelectedTab is the shared state that inputLogin, setLogin and showError read.
 */
package biz.cylevik.winline.presentation.auth.helper

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.auth.AuthType
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.helper.PhoneNumberHelper
import biz.cylevik.winline.presentation.views.registration.RegPhoneTextInputLayout
import biz.cylevik.winline.presentation.views.registration.RegTextInputLayout

class AuthTypesHelper(
    tvAuthType1: TextView,
    tvAuthType2: TextView,
    tvAuthType3: TextView,
    private val dash1: View,
    private val dash2: View,
    private val vgLogin: ViewGroup,
    private val vgLoginField: RegTextInputLayout,
    private val vgEmail: ViewGroup,
    private val vgEmailField: RegTextInputLayout,
    private val vgPasswordField: RegTextInputLayout,
    private val vgPhone: ViewGroup,
    private val vgError: TextView,
    private val vgPhoneNumberField: RegPhoneTextInputLayout,
    private val phoneNumberHelper: PhoneNumberHelper
) {
    companion object {
        /**
         * Removed from a phone login in setLogin, but only when the login is longer than 10
         * characters.
         */
        private const val COUNTRY_PHONE_PREFIX = "+7"
        private val DEFAULT_SELECTED_TAB = AuthType.PHONE
    }

    interface Callback {
        fun onTabSelect(type: AuthType)
    }

    /**
     * defaultBg is applied on deselection, so null clears the background; errorIsAlreadyShowing is
     * kept separately for each tab.
     */
    class Tab(
        val textView: TextView,
        val type: AuthType,
        val selectedBg: Drawable,
        val defaultBg: Drawable?,
        var errorIsAlreadyShowing: Boolean
    )

    /**
     * getDrawable results are force-unwrapped, so construction throws if the grey tab resource
     * cannot be resolved.
     */
    private val tvAuthTypes = listOf(
        Tab(
            tvAuthType1,
            AuthType.PHONE,
            ContextCompat.getDrawable(tvAuthType1.context, R.drawable.bg_auth_tab_grey)!!,
            null,
            false
        ),
        Tab(
            tvAuthType2,
            AuthType.EMAIL,
            ContextCompat.getDrawable(tvAuthType1.context, R.drawable.bg_auth_tab_grey)!!,
            null,
            false
        ),
        Tab(
            tvAuthType3,
            AuthType.LOGIN,
            ContextCompat.getDrawable(tvAuthType1.context, R.drawable.bg_auth_tab_grey)!!,
            null,
            false
        )
    )
    private val selectedTextColor = ContextCompat.getColor(vgLoginField.context, R.color.white)
    private val defaultTextColor = ContextCompat.getColor(vgLoginField.context, R.color.gray_656877)

    /**
     * Starts on PHONE; setUpView gives it the selected state and text colour, while selectedBg is
     * applied only through performActionAfterTabSelected.
     */
    private var lastSelectedTab: Tab? = tvAuthTypes.find { it.type == DEFAULT_SELECTED_TAB }

    var callback: Callback? = null

    /**
     * Falls back to PHONE if no tab is selected; inputLogin instead returns an empty string in
     * that case.
     */
    val curSelectedAuthType: AuthType get() = lastSelectedTab?.type ?: DEFAULT_SELECTED_TAB

    /**
     * The return inside the elvis exits the getter with an empty string when no tab is selected;
     * for PHONE the text comes from phoneNumberHelper rather than from the field.
     */
    val inputLogin: String get() {
        return when (lastSelectedTab?.type ?: return "") {
            AuthType.PHONE -> phoneNumberHelper.enteredPhone
            AuthType.EMAIL -> vgEmailField.text?.toString() ?: ""
            AuthType.LOGIN -> vgLoginField.text?.toString() ?: ""
            else -> ""
        }
    }

    /**
     * Enables the helper once; the cursor is moved left only on that first enabling.
     */
    private fun enablePhoneHelper() {
        if (!phoneNumberHelper.isEnabled) {
            phoneNumberHelper.enable()
            phoneNumberHelper.setPhoneCursorPositionToLeft()
        }
    }

    fun setUpView() {
        tvAuthTypes.forEach { tab ->
            tab.textView.setText(tab.type.textResId)
            // Ignores repeated taps until the debounce delay has passed
            tab.textView.setOnClickListener(object : View.OnClickListener {
                // Each tab's listener has its own flag, so the debounce applies per tab, not
                // across tabs.
                private var notClicked = true

                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        performActionAfterTabSelected(view)
                        sendSelectAnalytics(tab)
                        // Re-arms the listener after DEFAULT_DELAY_MS; taps in between are
                        // dropped.
                        view.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })

            if (tab.type == DEFAULT_SELECTED_TAB) {
                tab.textView.isSelected = true
                tab.textView.setTextColor(selectedTextColor)
            } else {
                tab.textView.setTextColor(defaultTextColor)
            }
        }
        setUpLoginView()
    }

    /**
     * Called on every accepted tap, including a tap on the already selected tab, which
     * performActionAfterTabSelected otherwise ignores.
     */
    internal fun sendSelectAnalytics(tab: Tab) = when (tab.type) {
        AuthType.PHONE -> {
            AnalyticsUtils.sendMyTrackerEvent("Auth_MSISND_choice")
        }
        AuthType.EMAIL -> {
            AnalyticsUtils.sendMyTrackerEvent("Auth_mail_choice")
        }
        AuthType.LOGIN -> {
            AnalyticsUtils.sendMyTrackerEvent("AAuth_login_choice")
        }
        else -> Unit
    }

    internal fun performActionAfterTabSelected(view: View) {
        val tab = findTabByView(view)
        tab ?: return
        // Reselecting the current tab does nothing: fields are not cleared and the callback is not
        // called.
        if (tab.type == lastSelectedTab?.type) return
        lastSelectedTab?.let {
            it.textView.isSelected = false
            it.textView.background = it.defaultBg
            it.textView.setTextColor(defaultTextColor)
        }
        tab.textView.isSelected = true
        tab.textView.background = tab.selectedBg
        tab.textView.setTextColor(selectedTextColor)
        lastSelectedTab = tab

        // Because the flag is kept per tab, switching back to a tab that had an error shows the
        // error line again.
        vgError.visibility = if (tab.errorIsAlreadyShowing) View.VISIBLE else View.GONE
        setUpLoginView()
        callback?.onTabSelect(tab.type)
    }

    private fun findTabByView(textView: View): Tab? {
        return tvAuthTypes.find { it.textView == textView }
    }

    /**
     * Email hides the dashes with INVISIBLE, so they keep their layout space; with no tab
     * selected, only the clearing, keyboard hiding and focus reset run.
     */
    private fun setUpLoginView() {
        when (lastSelectedTab?.type) {
            AuthType.PHONE -> {
                vgLogin.visibility = View.GONE
                vgEmail.visibility = View.GONE
                vgPhone.visibility = View.VISIBLE
                dash1.isVisible = true
                dash2.isVisible = true
            }
            AuthType.EMAIL -> {
                vgLogin.visibility = View.GONE
                vgEmail.visibility = View.VISIBLE
                vgPhone.visibility = View.GONE
                dash1.visibility = View.INVISIBLE
                dash2.visibility = View.INVISIBLE
            }
            AuthType.LOGIN -> {
                vgLogin.visibility = View.VISIBLE
                vgEmail.visibility = View.GONE
                vgPhone.visibility = View.GONE
                dash1.isVisible = true
                dash2.isVisible = true
            }
            else -> Unit
        }
        // Any text typed before a tab switch is discarded, in all three fields.
        clearField()
        DisplayUtils.hideKeyboard(vgLoginField.etReg, true)
        vgPasswordField.etReg.clearFocus()
    }

    private fun clearField() {
        vgPhoneNumberField.etReg.text?.clear()
        vgLoginField.etReg.text?.clear()
        vgEmailField.etReg.text?.clear()
    }

    /**
     * The first call for the current tab shows the inline error; later calls for that tab invoke
     * showDialogError, since nothing in this class resets the flag.
     */
    fun showError(showDialogError: () -> Unit) {
        lastSelectedTab?.run {
            if (!errorIsAlreadyShowing) {
                errorIsAlreadyShowing = true
                vgError.visibility = View.VISIBLE
            } else {
                showDialogError.invoke()
            }
        }
    }

    /**
     * Blank logins are ignored. For PHONE, "+79991234567" (12 characters) becomes "9991234567",
     * while "+7123" is kept as is because it is too short.
     */
    fun setLogin(login: String) {
        if (!login.isBlank()) {
            when (curSelectedAuthType) {
                AuthType.PHONE -> {
                    var phone = login
                    if (login.startsWith(COUNTRY_PHONE_PREFIX) && login.length > 10) {
                        phone = login.removePrefix(COUNTRY_PHONE_PREFIX)
                    }
                    enablePhoneHelper()
                    vgPhoneNumberField.textWithSelection = phone
                }
                AuthType.EMAIL -> {
                    vgEmailField.textWithSelection = login
                }
                AuthType.LOGIN -> {
                    vgLoginField.textWithSelection = login
                }
                else -> Unit
            }
        }
    }

    /**
     * Unknown types are ignored; this path skips the tap debounce and sends no analytics event.
     */
    fun selectTab(type: AuthType) {
        val tab = tvAuthTypes.find { it.type == type } ?: return
        performActionAfterTabSelected(tab.textView)
    }
}
