/*
 * Turns market template text into display text. Bracket slots such as [a] and [b] are filled from
 * a slash-separated coefficient string, then sport tokens are swapped through
 * replaceSportsParamsNew, then team markers through replaceTeamsParams. replace chains these steps
 * in that fixed order. replacePropsSpecialDescription and replacePropsFromMarketBook handle
 * player-prop strings on their own. The object holds no state beyond the two bracket constants, so
 * calls are independent.
 */
package biz.cylevik.winline.domain

import biz.cylevik.winline.data.network.responses.menu.SportResponse

object LineTextReplacer {

    fun replace(
        sourceText: String,
        sport: SportResponse?,
        koefStr: String,
        firstTeam: String,
        secondTeam: String,
        isPlayerProps: Boolean,
        needHideKoefStr: Boolean
    ): String {
        // When needHideKoefStr is set, the empty string splits into one empty element, so only [a]
        // is cleared and later slots stay as written.
        val newTitleForMarket = replaceCharsParamsNew(sourceText, if (needHideKoefStr) "" else koefStr, sport)
        val newText = if (!isPlayerProps) {
            replaceSportsParamsNew(newTitleForMarket, sport)
        } else {
            newTitleForMarket
        }
        // Teams go last because sport markers like "@1P@" contain "@1", so running the team step
        // first would swallow part of a sport token.
        return replaceTeamsParams(newText, firstTeam, secondTeam)
    }

    fun replacePropsSpecialDescription(
        sourceText: String, firstTeam: String, secondTeam: String
    ): String {
        // Example: "1/Goals@Player" with firstTeam "Home" gives "Player (Home)". An index other
        // than 1 or 2, or a non-number, leaves the parentheses empty, and any other shape returns
        // "".
        val split = sourceText.split("/")
        if (split.size == 2) {
            if (split.last().contains("@")) {
                val groupName = split.last()
                val playerIndex = groupName.indexOf("@")
                val teamIndexStr = split.first()
                val teamIndex = teamIndexStr.toIntOrNull() ?: 0
                var teamName = ""
                teamName = when (teamIndex) {
                    1 -> firstTeam
                    2 -> secondTeam
                    else -> ""
                }
                val playerName = groupName.substring(playerIndex + 1, groupName.length)
                return "$playerName ($teamName)"
            }
        }
        return ""
    }

    fun replacePropsFromMarketBook(text: String, koefStr: String): String {
        var textLoc = text
        if (textLoc.contains(charsParamsOpenSymbol) && textLoc.contains(charsParamsClosedSymbol)) {
            val coeffs = koefStr.split("/")
            // placeholders start from the first letter ('a' up to 'y') found in the text
            var charIndex = 97
            for (code in 97 until 122) {
                if (textLoc.contains(code.toChar())) {
                    charIndex = code
                    break
                }
            }
            for (coeff in coeffs) {
                var cf = coeff
                if (cf.contains("@"))
                    cf = cf.substring(0, cf.indexOf("@"))
                val slot = "$charsParamsOpenSymbol${charIndex.toChar()}$charsParamsClosedSymbol"
                textLoc = textLoc.replace(slot, cf)
                charIndex++
            }
        }
        return textLoc
    }

    private fun replaceCharsParamsNew(text: String, koefStr: String, sport: SportResponse?): String {
        var textLoc = text
        if (textLoc.contains(charsParamsOpenSymbol) && textLoc.contains(charsParamsClosedSymbol)) {
            // This pair is rewritten before slot filling, so its [a] then takes the first
            // coefficient like any other slot.
            if (textLoc.contains("@[a]P@") && sport != null) {
                textLoc = textLoc.replace("@[a]P@", "[a] ${sport.p}")
            }
            val coeffs = koefStr.split("/")
            var charIndex = 97
            // Each coefficient fills the next letter slot with any '@' suffix dropped, e.g. "Over
            // [a] or [b]" with "2.5/3@k" becomes "Over 2.5 or 3". Slots without a coefficient stay
            // as written.
            for (coeff in coeffs) {
                var cf = coeff
                if (cf.contains("@"))
                    cf = cf.substring(0, cf.indexOf("@"))
                val slot = "$charsParamsOpenSymbol${charIndex.toChar()}$charsParamsClosedSymbol"
                textLoc = textLoc.replace(slot, cf)
                charIndex++
            }
        }
        return textLoc
    }

    private const val charsParamsOpenSymbol = '['
    private const val charsParamsClosedSymbol = ']'

}
