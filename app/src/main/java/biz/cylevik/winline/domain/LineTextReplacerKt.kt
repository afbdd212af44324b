/*
 * Maps a network MarketResponse to the domain Market and holds the top-level helpers that
 * LineTextReplacer.replace calls for sport and team tokens. replaceSportsParamsNew rewrites sport
 * tokens from SportResponse fields, first in @-wrapped form and then as bare letters.
 * replaceTeamsParams rewrites team markers. Both run replaceParam in a fixed order in which longer
 * tokens must come before the shorter ones they contain.
 */
@file:JvmName("LineTextReplacerKt")

package biz.cylevik.winline.domain

import biz.cylevik.winline.data.network.responses.menu.MarketResponse
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.domain.events.Market
import java.util.Locale

/**
 * Builds a Market whose text has coefficients, sport tokens and team tokens filled in, while
 * responseText keeps the raw template and sports becomes a comma-split list.
 */
fun MarketResponse.toModel(
    sport: SportResponse?,
    koefStr: String,
    firstTeam: String,
    secondTeam: String,
) = Market(
    id = this.id,
    sports = parseSportsToList(this.sports),
    favourite = this.favourite,
    type = this.type,
    text = LineTextReplacer.replace(
        this.text,
        sport,
        koefStr,
        firstTeam,
        secondTeam,
        isPlayerProps = false,
        needHideKoefStr = false
    ),
    lines = this.lines,
    responseText = this.text
)

internal fun replaceSportsParamsNew(text: String, sport: SportResponse?): String {
    if (sport == null) {
        return text
    }
    var newText = text
    // Every numbered token is replaced with its own number, e.g. "@2P@" with p "period"
    // becomes "2 period".
    val numberedToken = Regex("@[0-9]+P@")
    if (numberedToken.containsMatchIn(newText)) {
        newText = numberedToken.replace(newText) { it.value.replace("@", "").replace("P", " " + sport.p) }
    }
    // The @-wrapped forms are handled before the bare ones below, so a token like "@RT@" becomes
    // one value instead of the value with a stray '@' on each side.
    newText = replaceParam(newText, "@NP@", sport.findReplacerTextForNPValue(text))
    newText = replaceParam(newText, "@RT@", sport.rt)
    newText = replaceParam(newText, "@FT@", sport.ft)
    newText = replaceParam(newText, "@HT@", sport.ht)
    newText = replaceParam(newText, "@1HT@", "1 " + sport.ht + " ")
    newText = replaceParam(newText, "@2HT@", "2 " + sport.ht + " ")
    newText = replaceParam(newText, "@OT@", " " + sport.ot)
    newText = replaceParam(newText, "@1OT@", "1 " + sport.ot)
    newText = replaceParam(newText, "@PEN@", " " + sport.pen)
    newText = replaceParam(newText, "@P@", sport.p)
    newText = replaceParam(newText, "@Z@", sport.Z)
    newText = replaceParam(newText, "@W@", sport.W)
    // Bare tokens go longest-first where one contains another: "PEN" and "NP" before "P", and
    // "1HT" and "2HT" before "HT", so the shorter match cannot split them.
    newText = replaceParam(newText, "PEN", " " + sport.pen)
    newText = replaceParam(newText, "NP", sport.findReplacerTextForNPValue(text))
    newText = replaceParam(newText, "RT", sport.rt)
    newText = replaceParam(newText, "FT", sport.ft)
    newText = replaceParam(newText, "1HT", "1 " + sport.ht + " ")
    newText = replaceParam(newText, "2HT", "2 " + sport.ht + " ")
    newText = replaceParam(newText, "HT", " " + sport.ht)
    newText = replaceParam(newText, "OT", " " + sport.ot)
    newText = replaceParam(newText, "P", " " + sport.p)
    newText = replaceParam(newText, "Z", sport.Z)
    newText = replaceParam(newText, "W", sport.W)
    return newText
}

private fun replaceParam(text: String, param: String, newValue: String): String {
    return if (text.contains(param)) text.replace(param, newValue) else text
}

fun replaceTeamsParams(text: String, firstTeam: String, secondTeam: String): String {
    if (!text.contains("@")) {
        return text
    }
    var newText = text
    // Full markers go first, so "@1@ wins" with "Home" gives " Home  wins" once, instead of a team
    // name plus a leftover '@'.
    newText = replaceParam(newText, "@1@", " $firstTeam ")
    newText = replaceParam(newText, "@2@", " $secondTeam ")
    newText = replaceParam(newText, "@1", " $firstTeam ")
    newText = replaceParam(newText, "1@", " $firstTeam ")
    newText = replaceParam(newText, "@2", " $secondTeam ")
    newText = replaceParam(newText, "2@", " $secondTeam ")
    return newText
}

private fun parseSportsToList(sports: String): List<String> {

    // An empty string yields a one-element list holding "".
    return sports.split(",")
}

private fun SportResponse.findReplacerTextForNPValue(title: String): String {
    val np = this.np
    // Chooses which sport field fills NP by matching np case-insensitively; an unknown np gives an
    // empty string.
    return when (np.lowercase(Locale.getDefault())) {
        "p" -> {
            this.p
        }
        "ft" -> {
            this.ft
        }
        "ht" -> {
            this.ht
        }
        "ot" -> {
            this.ot
        }
        "rt" -> {
            this.rt
        }
        "pen" -> {
            this.pen
        }
        else -> {
            ""
        }
    }
}
