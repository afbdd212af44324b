package ag.sportradar.sdk.fishnet.request

import kotlin.collections.listOf

import org.slf4j.LoggerFactory

/**
 * Maps a locale string to a supported language code, keeping only the last input so repeated calls
 * skip parsing; this state is not synchronized.
 */
object LangResolver {

    private var lastParsedLang: Pair<String, String>? = null

    /**
     * Resolves a supported language code
     * @param lang A language string in format 'xx-xx' or 'xx_xx', where x is a lowercase letter.
     * @return the supported language code (= first xx), or the fallback language if it is not supported
     */
    fun resolve(lang: String): String {
        // Repeating the same input returns the earlier result at once, and an invalid code is not
        // logged a second time.
        lastParsedLang?.let { last ->
            if (lang == last.first) return last.second
        }
        val resolved = (
            if (lang.contains("-") || lang.contains("_")) {
                // "pt_BR" and "pt-BR" both give "pt"; only the part before the first separator is
                // kept.
                lang.replace("_", "-").substringBefore("-")
            } else {
                lang
            }
            ).let { code ->
            if (validLanguages.contains(code)) code else fallbackLang.also {
                // Unsupported codes such as "xx" fall back to "en" and are logged as errors, not
                // thrown.
                logger.error("Language code '{}' is invalid. Setting language to default '{}'.", code, fallbackLang)
            }
        }
        lastParsedLang = lang to resolved
        return resolved
    }

    private var fallbackLang = "en"
    private val logger = LoggerFactory.getLogger(LangResolver::class.java)

    private val validLanguages = listOf(
        "aa", "aze", "bel", "bg", "br", "bs", "ch", "cs", "cy", "da",
        "de", "el", "en", "es", "et", "fa", "fao", "fi", "fr", "heb",
        "hr", "hu", "hye", "id", "isl", "it", "ja", "ka", "kaz", "km",
        "ko", "lt", "lv", "me", "mk", "mol", "ms", "my", "nl", "nlb",
        "no", "pl", "pt", "ro", "ru", "se", "sk", "sl", "sqi", "sr",
        "srl", "swo", "th", "tr", "ukr", "vi", "zh", "zht"
    )
}
