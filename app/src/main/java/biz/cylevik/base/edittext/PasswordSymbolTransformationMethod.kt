package biz.cylevik.base.edittext

import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * Password masking that shows every character as the given [symbol] (e.g. a dot), the last typed
 * one included.
 */
class PasswordSymbolTransformationMethod(
    private val symbol: Char
) : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View): CharSequence =
        PasswordSymbolCharSequence(source, symbol)
}
