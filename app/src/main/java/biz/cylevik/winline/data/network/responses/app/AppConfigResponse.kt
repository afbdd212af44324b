/*
 * Holds the app configuration as Gson maps it from JSON: a list of version entries, each tagged
 * with a platform string.
 */
package biz.cylevik.winline.data.network.responses.app

import com.google.gson.annotations.SerializedName

class AppConfigResponse(
    @SerializedName("app_versions")
    val appVersions: List<AppVersion>
) {
    /**
     * Version numbers are plain strings, and the four nullable fields stay null when their keys
     * are missing from the JSON.
     */
    class AppVersion(
        @SerializedName("platform")
        val platform: String,
        @SerializedName("latest_version")
        val latestVersion: String,
        @SerializedName("min_supported_version")
        val minSupportedVersion: String,
        @SerializedName("apk")
        val apkUrl: String?,
        @SerializedName("store")
        val storeUrl: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("update_ui")
        val updateUI: String?
    )
}
