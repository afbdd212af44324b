/*
 * Gson model for a score table whose rows are matched to a place number by their places string.
 */
package biz.cylevik.winline.data.network.rat_racing

import biz.cylevik.base.extension.safetyToInt
import com.google.gson.annotations.SerializedName

data class RatRacingScoreDotaResponse(
    @SerializedName(value = "DATA")
    val scoreResponse: List<ScoreResponse>?,
    @SerializedName(value = "LOADTIME")
    val numberTable: Int?
){
    /**
     * Returns the first row whose places string covers index. For example, "3-7" matches 3 through
     * 7 and "5" matches only 5. A reversed range such as "7-3" matches nothing. Null data or no
     * match gives null.
     */
    fun getScoreResponseByIndex(index:Int):ScoreResponse?{
        var needScoreResponse: ScoreResponse? = null
        val responses = scoreResponse ?: return null
        for (response in responses) {
            if(response.placesString?.contains("-") == true){
                val lowBorder = response.placesString.substringBefore("-").safetyToInt(0)
                val highBorder = response.placesString.substringAfter("-").safetyToInt(0)
                if(index in lowBorder..highBorder){
                    needScoreResponse = response
                    break
                }
            }else{
                if(index == response.placesString?.safetyToInt(-1)) {
                    needScoreResponse = response
                    break
                }
            }
        }

        return needScoreResponse
    }
}
