/*
 * Holds one update-check result: the need and forced flags, an optional description, two links,
 * the latest version name and an updateUI string.
 */
package biz.cylevik.winline.domain.app

class VersionCompatibility(
    val type: String,
    val isNeedUpdate: Boolean,
    val isForcedUpdate: Boolean,
    val description: String?,
    val linkToBrowse: String,
    val linkApk: String,
    val latestVersionName: String,
    val updateUI: String,
)
