/*
 * Shared constants: time spans in milliseconds, a -1 sentinel for unset values, a charset name and
 * a notification channel id.
 */
package tech.galvatix.player.common.utils

internal object Const {
    const val ONE_SEC: Long = 1_000
    const val ONE_MINUTE: Long = 60_000
    const val ONE_HOUR: Long = 3_600_000
    const val ONE_DAY: Long = 86_400_000
    const val UNINITIALIZED = -1

    const val DEFAULT_DOWNLOAD_QUALITY = 6

    const val ENCODING_SCHEME = "UTF-8"

    const val UMA_DOWNLOAD_NOTIFICATION_CHANNEL_ID = "UMA_DOWNLOAD_NOTIFICATION_CHANNEL_ID"
}
