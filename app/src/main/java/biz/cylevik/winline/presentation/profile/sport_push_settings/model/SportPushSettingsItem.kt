/*
 * One sport push setting row: a drawable icon, Int text, a checked flag and an event type string.
 */
package biz.cylevik.winline.presentation.profile.sport_push_settings.model

import androidx.annotation.DrawableRes

data class SportPushSettingsItem(
    @DrawableRes val drawableRes: Int,
    val text: Int,
    val isChecked: Boolean,
    val eventType: String)
