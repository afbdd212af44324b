package biz.cylevik.base.extension

import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * The number in this text, or [to] when it is not a whole number.
 */
fun String.safetyToInt(to: Int = -1): Int = trim().toIntOrNull() ?: to

fun String.firstLetterToUppercase(): String = replaceFirstChar { it.uppercaseChar() }

@JvmName("firstLetterToUppercaseOf")
fun firstLetterToUppercase(text: String): String = text.firstLetterToUppercase()

/**
 * A colour given as "#RRGGBB"/"#AARRGGBB", the same without the "#", or a colour name; [defaultColor] when the text is
 * missing, blank or not a colour.
 */
fun String?.parseLocalColor(defaultColor: Int = 0): Int {
    val value = this?.trim()
    if (value.isNullOrEmpty()) return defaultColor
    val candidates = if (value.startsWith("#")) listOf(value) else listOf("#$value", value)
    for (candidate in candidates) {
        try {
            return Color.parseColor(candidate)
        } catch (e: IllegalArgumentException) {
            // not this form; try the next one
        }
    }
    return defaultColor
}

@JvmName("parseLocalColorOf")
fun parseLocalColor(color: String?, defaultColor: Int = 0): Int = color.parseLocalColor(defaultColor)

fun Date.toLocalDate(): LocalDate = toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

/**
 * The bundle's entries; keys holding null are left out.
 */
@Suppress("DEPRECATION")
fun Bundle.toMap(): Map<String, Any> {
    val map = LinkedHashMap<String, Any>()
    for (key in keySet()) {
        get(key)?.let { map[key] = it }
    }
    return map
}

fun Map<String, Any>.toBundle(): Bundle = bundleOf(*map { (key, value) -> key to value }.toTypedArray())
