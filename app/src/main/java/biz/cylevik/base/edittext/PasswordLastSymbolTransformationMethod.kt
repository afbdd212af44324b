/*
 * Shows a password with only its final character readable by returning a masking view whose length
 * is read from the source text.
 */
package biz.cylevik.base.edittext

import android.text.method.PasswordTransformationMethod
import android.view.View

class PasswordLastSymbolTransformationMethod : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return PasswordCharSequence(source)
    }

    // Masks every character except the last one
    private class PasswordCharSequence(
        val source: CharSequence,
    ) : CharSequence by source {

        override fun get(index: Int): Char {
            return if (index != source.length - 1) {
                '\u2022'
            } else {
                source[index]
            }
        }

        /**
         * Built through get(), so substrings and toString() are masked as well, e.g. "abc" reads
         * as two bullets followed by c.
         */
        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
            String(CharArray(endIndex - startIndex) { get(startIndex + it) })

        override fun toString(): String = subSequence(0, length).toString()
    }
}
