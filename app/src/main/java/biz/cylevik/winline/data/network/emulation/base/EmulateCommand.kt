/*
 * Holds one emulation command. paramsAsEvent uses Gson to deserialize params into the reified
 * serializable type, then wraps the result in an EmulationPushEvent with the given message type
 * and socket.
 */
package biz.cylevik.winline.data.network.emulation.base

import biz.cylevik.base.GsonProvider
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import okhttp3.WebSocket

class EmulateCommand(
    val type: String,
    val isNeedDisableParser: Boolean,
    val params: JsonObject
) {
    inline fun <reified T:EmulationByteArraySerialization> paramsAsEvent(type : Short, webSocket: WebSocket) = EmulationPushEvent(
        type =  type,
        emulationClass = GsonProvider.get().fromJson<T>(params.toString(), object : TypeToken<T>() {}.type),
        webSocket = webSocket
    )
}
