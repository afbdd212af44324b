package biz.cylevik.winline.presentation.utils

/**
 * Latin spelling of Russian text for analytics names, which take Latin letters only.
 */
object TransliteUtil {

    private val letters = mapOf(
        'а' to "a", 'б' to "b", 'в' to "v", 'г' to "g", 'д' to "d", 'е' to "e", 'ё' to "e",
        'ж' to "zh", 'з' to "z", 'и' to "i", 'й' to "y", 'к' to "k", 'л' to "l", 'м' to "m",
        'н' to "n", 'о' to "o", 'п' to "p", 'р' to "r", 'с' to "s", 'т' to "t", 'у' to "u",
        'ф' to "f", 'х' to "kh", 'ц' to "ts", 'ч' to "ch", 'ш' to "sh", 'щ' to "shch", 'ъ' to "",
        'ы' to "y", 'ь' to "", 'э' to "e", 'ю' to "yu", 'я' to "ya"
    )

    /**
     * Cyrillic letters become Latin ones, keeping upper case on the first letter; everything else
     * stays as it is. Null gives an empty string.
     */
    fun transliterate(text: String?): String {
        text ?: return ""
        val builder = StringBuilder(text.length)
        text.forEach { char ->
            val latin = letters[char.lowercaseChar()]
            when {
                latin == null -> builder.append(char)
                char.isUpperCase() -> builder.append(latin.replaceFirstChar { it.uppercaseChar() })
                else -> builder.append(latin)
            }
        }
        return builder.toString()
    }
}
