/*
 * Holds the playoff object that Gson maps from the "playoff" JSON key, plus an isMen flag that
 * starts as true.
 */
package biz.cylevik.winline.domain.statistic_data

import biz.cylevik.winline.domain.national_team.Playoff

import com.google.gson.annotations.SerializedName

class PlayOffResponse(@SerializedName("playoff") val playoff: Playoff) {
    var isMen = true
}
