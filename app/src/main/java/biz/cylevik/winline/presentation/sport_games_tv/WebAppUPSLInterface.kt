/*
 * Receives JSON messages from a web page's JavaScript and maps the "action" to a home navigation
 * or a balance decrease on the event handler.
 */
package biz.cylevik.winline.presentation.sport_games_tv

import android.webkit.JavascriptInterface

import org.json.JSONObject

class WebAppUPSLInterface(event: HandleEvent) : WebAppInterface(event) {

    @JavascriptInterface
    override fun handleEvent(jsonString:String){
        val jsonObjectString = jsonString.let{ it.replace("\\","") }.let{ it.replace("\"{","{") }.let{ it.replace("}\"","}") }
        val jsonObject = JSONObject(jsonObjectString)
        if(jsonObject.has("action"))
        {
            val actionText = jsonObject["action"]
            // For "user.bet.placed" the amount must arrive as a string. A non-string or
            // non-numeric value decreases the balance by 0.0.
            when (actionText) {
                "GO_HOME" -> { event?.homeClick() }
                "user.bet.placed" -> { event?.decreaseBalance((jsonObject["value"] as? String)?.toDoubleOrNull() ?: 0.0) }
            }
        }
    }
}
