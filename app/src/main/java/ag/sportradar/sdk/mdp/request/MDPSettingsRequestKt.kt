/*
 * Converts MDPSettings to a JsonObject, building a new Gson with MDPSettingsAdapter on each call.
 */
@file:JvmName("MDPSettingsRequestKt")

package ag.sportradar.sdk.mdp.request

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

fun MDPSettings.toJson(): JsonObject =
    GsonBuilder().registerTypeAdapter(
        MDPSettings::class.java,
        MDPSettingsAdapter()
    ).create().toJsonTree(this).asJsonObject
