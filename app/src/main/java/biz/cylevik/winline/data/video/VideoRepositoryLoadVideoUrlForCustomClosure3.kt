package biz.cylevik.winline.data.video

import io.reactivex.rxjava3.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

internal object VideoRepositoryLoadVideoUrlForCustomClosure3 : Function<ResponseBody, String> {
    override fun apply(response: ResponseBody): String {
        val jsonRequest = JSONObject(response.string())
        // The check searches the whole JSON text, so "embed" appearing in any key or value picks
        // this branch, and getString throws if there is no "embed" key.
        return if (jsonRequest.toString().contains("embed")) jsonRequest.getString("embed")
        else "https:" + jsonRequest.getString("url")
    }
}
