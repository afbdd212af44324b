/*
 * Builds a login input that treats any non-blank text as a correct login. A text watcher toggles
 * the hint label and swaps the lock icon for the unlock icon as text appears. It stores the result
 * in isCorrectLogin and then notifies the Callback, which carries no argument, so hosts must query
 * isCorrectLogin afterward. Both icons are loaded once, before the watcher is attached. A separate
 * focus listener shows the active background only while the field has focus.
 */
package biz.cylevik.winline.presentation.auth.registration2.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import biz.cylevik.base.extension.EditViewUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.LayoutInputLoginBinding

class InputLoginView : LinearLayout {
    private var binding: LayoutInputLoginBinding? = null
    private var isCorrectLogin: Boolean = false
    private var callback: Callback? = null
    /**
     * Each icon is kept nullable, just as AppCompatResources returns it.
     */
    private var icLoginLock: Drawable? = null
    private var icLoginUnlock: Drawable? = null

    constructor(context: Context) : super(context) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate()
    }

    /**
     * The icons are loaded before setupView attaches the watcher that swaps them.
     */
    private fun inflate() {
        binding = LayoutInputLoginBinding.inflate(LayoutInflater.from(context), this, true)
        icLoginLock = AppCompatResources.getDrawable(context, R.drawable.ic_login_lock)
        icLoginUnlock = AppCompatResources.getDrawable(context, R.drawable.ic_login_unlock)
        setupView()
    }

    private fun setupView() {
        binding?.run {
            etLogin.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Reads the field itself rather than s. Whitespace-only text such as "   "
                    // counts as blank, so the hint and lock icon stay and isCorrectLogin becomes
                    // false.
                    val userName = etLogin.text.toString()
                    tvLoginHint.visibility = if (userName.isBlank()) View.VISIBLE else View.GONE
                    val source = if (userName.isBlank()) icLoginLock else icLoginUnlock
                    ivLoginLock.setImageDrawable(source)
                    isCorrectLogin = userName.isBlank().not()
                    // Runs after the flag is updated, so a callback that calls isCorrectLogin sees
                    // the new value.
                    callback?.hasCorrectLogin()
                }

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
            })

            etLogin.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    vgBackgroundActive.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the background's space in the layout.
                    vgBackgroundActive.visibility = View.INVISIBLE
                }
            }
        }
    }

    fun isCorrectLogin() = isCorrectLogin


    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun getLogin(): String {
        return binding?.etLogin?.text?.toString() ?: ""
    }

    /**
     * Text set here runs the watcher, which updates the icon, the flag and the callback.
     */
    fun setLogin(value: CharSequence?) {
        binding?.etLogin?.let { EditViewUtils.setTextWithSelection(it, value) }
    }

    /**
     * After this call, getLogin returns an empty string and setLogin does nothing.
     */
    fun claer(){
        callback = null
        binding = null
    }

    fun interface Callback {
        fun hasCorrectLogin()
    }
}
