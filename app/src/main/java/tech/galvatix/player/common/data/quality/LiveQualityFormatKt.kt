@file:JvmName("LiveQualityFormatKt")

package tech.galvatix.player.common.data.quality

import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan

/**
 * приводит исходную строку [source] к Spannable, в котором часть, начиная с символа 'ϟ', сделана надстрочной, уменьшенной и полужирным курсивом.
 */
internal fun getLiveSpannable(source: String): SpannableString = SpannableString(source)
    .apply {
        // If 'ϟ' is absent, indexOf returns -1 and setSpan will throw, so the source must contain
        // it.
        val secondPartIndex = source.indexOf('ϟ')
        // All three spans cover the same range from the marker to the end, so the whole tail is
        // superscript, 70% size and bold italic.
        setSpan(SuperscriptSpan(), secondPartIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(RelativeSizeSpan(0.7f), secondPartIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(StyleSpan(Typeface.BOLD_ITALIC), secondPartIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
