/*
 * String helpers: strip one trailing escape character, or change a final 'я' to 'ю', so "Россия"
 * becomes "Россию".
 */
package biz.cylevik.winline.presentation.utils

fun String.removeEsc() = when (lastOrNull()) {
    '\u001B' -> dropLast(1)
    else -> this
}

fun String.changeNationalTeamLastChar(): String {
    val changeLetter = "ю"
    return when {
        this.isNotEmpty() && this.last() == 'я' -> this.replaceRange(this.lastIndex, this.length, changeLetter)
        else -> this
    }
}
