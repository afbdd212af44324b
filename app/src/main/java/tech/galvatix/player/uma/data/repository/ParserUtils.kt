package tech.galvatix.player.uma.data.repository

import androidx.core.os.LocaleListCompat

import tech.galvatix.player.uma.domain.model.lockscreen.Language

internal object ParserUtils {

    /** Takes list and returns element with lang that support in system, or first one */
    fun bestLanguage(languages: List<Language>?): Language? {
        // Matches ISO 639-3 three-letter codes, so Language.lang must use that form to match. A
        // null list gives null.
        val systemLanguages = getIso6393Locales()
        return languages?.firstOrNull { systemLanguages.contains(it.lang) } ?: languages?.firstOrNull()
    }

    private fun getIso6393Locales(): List<String> {
        val localeList = LocaleListCompat.getDefault()
        // Entries that resolve to null are dropped.
        return List(localeList.size()) { localeList.get(it)?.isO3Language }
            .filterNotNull()
    }
}
