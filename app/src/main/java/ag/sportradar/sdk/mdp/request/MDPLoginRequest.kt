/*
 * POSTs a device login to device/login with a JSON body holding the app key, the language and the
 * security parameter mapping, and sends the SDK version as User-Agent. It carries no bearer token.
 * A null parsed model throws a RuntimeException. Otherwise the response gets serverTimestamp from
 * the HTTP Date header before it is returned.
 */
package ag.sportradar.sdk.mdp.request

import ag.sportradar.sdk.http.request.AbstractHTTPRequest
import ag.sportradar.sdk.mdp.MDPConfiguration
import ag.sportradar.sdk.mdp.security.MDPSecurity

import com.google.gson.JsonObject

import java.util.concurrent.ExecutionException

import okhttp3.Headers
import okhttp3.OkHttpClient

internal open class MDPLoginRequest(
    val mdpConfig: MDPConfiguration,
    val mdpSecurity: MDPSecurity,
    val sdkVersion: String,
    httpClient: OkHttpClient
) : MDPRequest<LoginResponse, LoginResponse>(
    AbstractHTTPRequest.RequestMethod.POST,
    LoginResponse::class.java,
    httpClient
) {
    override val urlPath: String = "device/login"

    init {
        val body = JsonObject()
        body.addProperty("appKey", mdpConfig.appId)
        body.addProperty("language", mdpConfig.langCode)
        // The security entries are added last, so a key matching appKey or language replaces that
        // value in the Gson object.
        mdpSecurity.parameterMapping.forEach { body.addProperty(it.key, it.value) }
        jsonBody = body
    }

    /**
     * Map plus replaces any User-Agent already present in the base headers.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun getHeaders(): Map<String, String> = super.getHeaders().plus("User-Agent" to sdkVersion)

    override fun handleParsedModel(parsedModel: LoginResponse?): LoginResponse =
        parsedModel ?: throw RuntimeException("Error while parsing login information.")

    override fun onBeforeResponseReturned(
        parsedModel: LoginResponse?,
        response: LoginResponse,
        responseHeaders: Headers?
    ) {
        // A missing or unparseable Date header leaves serverTimestamp null; otherwise it holds
        // epoch milliseconds.
        val serverDate = responseHeaders?.getDate("Date")
        response.serverTimestamp = serverDate?.time
    }
}
