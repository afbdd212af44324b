package biz.cylevik.winline.presentation.profile.push_settings.model

import androidx.annotation.StringRes
import biz.cylevik.winline.R

/**
 * One sport row of the push settings screen; 9999 is the "other sports" row with a local icon.
 */
data class PushSettingsItem(
    val sportId: Int,
    @StringRes val textRes: Int,
) {
    companion object {
        /** The rows in display order. */
        @get:JvmName("pushSettingItemsList")
        val pushSettingItems: List<PushSettingsItem> = listOf(
            PushSettingsItem(1, R.string.title_football),
            PushSettingsItem(4, R.string.title_hockey),
            PushSettingsItem(5, R.string.title_tennis),
            PushSettingsItem(2, R.string.title_basketball),
            PushSettingsItem(205, R.string.title_cybersport),
            PushSettingsItem(9999, R.string.title_other),
        )

        fun getPushSettingItems(): List<PushSettingsItem> = pushSettingItems
    }
}
