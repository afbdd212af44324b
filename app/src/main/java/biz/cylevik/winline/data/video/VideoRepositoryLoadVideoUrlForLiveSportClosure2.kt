package biz.cylevik.winline.data.video

import io.reactivex.rxjava3.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

internal object VideoRepositoryLoadVideoUrlForLiveSportClosure2 : Function<ResponseBody, String> {
    override fun apply(response: ResponseBody): String {
        val jsonRequest = JSONObject(response.string())
        // An "embed" key in the JSON picks the embed branch; otherwise the url key is used.
        return if (jsonRequest.has("embed")) jsonRequest.getString("embed")
        else "https:" + jsonRequest.getString("url")
    }
}
