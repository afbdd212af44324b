/*
 * Describes one settings menu entry as a pair of icon and text resource IDs plus an integer type,
 * and supplies the fixed list of entries. Entries are told apart by comparing type with the
 * companion constants.
 */
package biz.cylevik.winline.presentation.profile.settings.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import biz.cylevik.winline.R

data class SettingsItem(
    @DrawableRes val imageRes: Int,
    @StringRes val textRes: Int,
    val type: Int
) {
    companion object {
        /**
         * These two codes must stay distinct, because type is the only field that marks an entry's
         * kind.
         */
        const val SECURITY_SETTINGS_TYPE: Int = 0
        const val PUSH_SETTINGS_TYPE: Int = 1

        /**
         * A new list is built on every read, always with security first and push second.
         */
        val settingsItems: List<SettingsItem> get() {
            return listOf(
                SettingsItem(
                    imageRes = R.drawable.ic_pin_code_biometry_touchid_white,
                    textRes = R.string.right_menu_items_security,
                    type = SECURITY_SETTINGS_TYPE
                ),
                SettingsItem(
                    imageRes = R.drawable.ic_bell_contur,
                    textRes = R.string.title_push,
                    type = PUSH_SETTINGS_TYPE
                )
            )
        }
    }
}
