package tech.galvatix.player.pub.config

import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * Notification configuration.
 * @property iconResId drawable resource id of the icon.
 * @property activityClass is a class that might call the player.
 */
data class NotificationConfig(
    @get:DrawableRes internal val iconResId: Int,
    internal val activityClass: Class<*>
) : Serializable
