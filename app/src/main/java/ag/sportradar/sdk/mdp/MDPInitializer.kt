/*
 * Logs in to MDP, then checks whether the cached settings are current by comparing the settings
 * hash carried in the access token with the hash stored locally. Both network requests run on the
 * executor and are awaited with get, so call blocks its thread. New settings are fetched and saved
 * to dataStore only when the hashes differ. The result is built from the fresh settings if they
 * were fetched, or otherwise from the cached ones.
 */
package ag.sportradar.sdk.mdp

import ag.sportradar.sdk.core.ExecutorWrapper
import ag.sportradar.sdk.core.data.DataStore
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.mdp.request.LoginResponse
import ag.sportradar.sdk.mdp.request.MDPLoginRequest
import ag.sportradar.sdk.mdp.request.MDPSettingsRequest
import ag.sportradar.sdk.mdp.request.MDPSettingsResponse
import ag.sportradar.sdk.mdp.request.toJson
import ag.sportradar.sdk.mdp.security.JWTUtils
import ag.sportradar.sdk.mdp.security.MDPSecurity

import com.google.gson.Gson

import java.util.concurrent.Callable

import okhttp3.OkHttpClient

import org.slf4j.LoggerFactory

internal open class MDPInitializer(
    private val dataStore: DataStore,
    private val mdpConfig: MDPConfiguration,
    private val mdpSecurity: MDPSecurity,
    private val sdkVersion: String,
    private val executor: ExecutorWrapper,
    private val httpClient: OkHttpClient
) : Callable<MDPResponse> {

    private val settingsKey = "mdpSettings"

    private val logger = LoggerFactory.getLogger(MDPInitializer::class.java)

    override fun call(): MDPResponse {
        logger.debug("Calling MDP in ${Thread.currentThread().name} thread.")

        val response = executor.submit(
            MDPLoginRequest(mdpConfig, mdpSecurity, sdkVersion, httpClient)
        ).get() as LoginResponse
        val accessToken = response.accessToken

        // A token JWTUtils cannot read stops initialization before any settings are loaded.
        val jwt = JWTUtils.getJWT(accessToken) ?: throw Throwable("Invalid JWT token")

        val localSettings = getLocalSettings()
        var remoteSettings: MDPSettingsResponse? = null
        // With nothing cached, the local hash is null, so any non-null token hash counts as
        // changed and forces a fetch.
        val settingsChanged = jwt.settingsHash != localSettings?.hash

        if (settingsChanged) {
            // The resolver is built from the new login token and its server timestamp.
            val tokenResolver = MDPTokenResolver(
                accessToken,
                AccurateTimeProvider(response.serverTimestamp),
                null,
                executor
            )
            remoteSettings = executor.submit(MDPSettingsRequest(tokenResolver, httpClient)).get() as MDPSettingsResponse
            // local settings changed, store new ones
            storeLocalSettings(remoteSettings)
        }

        // Fresh settings win over cached ones; if neither exists, for example no cache and a null
        // token hash, initialization throws.
        val settings = remoteSettings?.settings ?: localSettings?.settings ?: throw Throwable("Error loading settings.")

        return MDPResponse(
            feedConfig = settings.toJson(),
            appSettings = settings.app,
            accessToken = accessToken,
            settingsChanged = settingsChanged,
            serverTimestamp = response.serverTimestamp
        )
    }

    private fun getLocalSettings(): MDPSettingsResponse? {
        val serializedSettings = dataStore.getString(settingsKey)
        return serializedSettings?.let { Gson().fromJson(it, MDPSettingsResponse::class.java) }
    }

    private fun storeLocalSettings(settings: MDPSettingsResponse) {
        val serializedSettings = Gson().toJson(settings)
        dataStore.putString(settingsKey, serializedSettings)
    }
}
