package biz.cylevik.winline.data.video

import io.reactivex.rxjava3.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

internal object VideoRepositoryLoadVideoUrlForLiveSportClosure2 : Function<ResponseBody, String> {
    override fun apply(response: ResponseBody): String {
        val jsonRequest = JSONObject(response.string())
        // Any "embed" text in the JSON picks the embed branch; getString throws if that key is
        // missing.
        return if (jsonRequest.toString().contains("embed")) jsonRequest.getString("embed")
        else "https:" + jsonRequest.getString("url")
    }
}
