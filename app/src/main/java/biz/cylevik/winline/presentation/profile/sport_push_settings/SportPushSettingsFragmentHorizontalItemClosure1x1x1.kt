/*
 * Adapts a two-argument checked-change callback into a one-argument Boolean callback by binding
 * the item's eventType as the second argument on every invocation.
 */
package biz.cylevik.winline.presentation.profile.sport_push_settings

import biz.cylevik.winline.presentation.profile.sport_push_settings.model.SportPushSettingsItem

internal class SportPushSettingsFragmentHorizontalItemClosure1x1x1(
    private val onCheckedChange: (isChecked: Boolean, type: String) -> Unit,
    private val item: SportPushSettingsItem
) : (Boolean) -> Unit {

    override operator fun invoke(isChecked: Boolean) {
        onCheckedChange.invoke(
            isChecked,
            item.eventType
        )
    }

}
