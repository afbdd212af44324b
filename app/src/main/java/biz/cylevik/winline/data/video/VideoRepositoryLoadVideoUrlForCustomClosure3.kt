package biz.cylevik.winline.data.video

import io.reactivex.rxjava3.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

internal object VideoRepositoryLoadVideoUrlForCustomClosure3 : Function<ResponseBody, String> {
    override fun apply(response: ResponseBody): String {
        val jsonRequest = JSONObject(response.string())
        // The check looks for an "embed" key, so only a response that has one picks
        // this branch; otherwise the url field is used.
        return if (jsonRequest.has("embed")) jsonRequest.getString("embed")
        else "https:" + jsonRequest.getString("url")
    }
}
