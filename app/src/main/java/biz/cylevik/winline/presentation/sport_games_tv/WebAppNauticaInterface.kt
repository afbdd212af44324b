/*
 * Receives JSON messages from a web page's JavaScript and turns them into calls on the shared
 * event handler. The text is normalised into parseable JSON before it is read. Balance changes
 * trigger a bet-placed refresh, and "freebet-used" removes the freebet with the given id.
 */
package biz.cylevik.winline.presentation.sport_games_tv

import android.webkit.JavascriptInterface

import org.json.JSONObject

class WebAppNauticaInterface(event: HandleEvent) : WebAppInterface(event) {

    @JavascriptInterface
    override fun handleEvent(jsonString:String){
        // Removes backslashes and unquotes embedded objects so nested values parse as JSONObject.
        // It also drops each quote-plus-bracket pair around arrays.
        val jsonObjectString = jsonString.let{ it.replace("\\","") }.let{ it.replace("\"{","{") }.let{ it.replace("}\"","}") }.let{ it.replace("\"[","") }.let{ it.replace("]\"","") }
        val jsonObject = JSONObject(jsonObjectString)
        if(jsonObject.has("action"))
        {
            val actionText = jsonObject["action"]
            when (actionText) {
                "balance-decrease" -> { event?.betPlacedNardball() }
                "balance-increase" -> { event?.betPlacedNardball() }
                "freebet-used" -> {
                    (jsonObject["value"] as? JSONObject)?.let {item ->
                        val freeBetId = (item["freebetId"] as? String)?.toIntOrNull() ?: 0
                        // The id falls back to 0 when freebetId is missing, is not a string or is
                        // not numeric.
                        event?.removeNardballFreeBet(freeBetId)
                    }
                }
            }
        }
    }
}
