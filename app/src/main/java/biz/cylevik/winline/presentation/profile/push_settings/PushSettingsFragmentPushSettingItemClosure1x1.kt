/*
 * Builds a no-argument click callback that passes the item's sportId to onClickItem when invoked.
 */
package biz.cylevik.winline.presentation.profile.push_settings

import biz.cylevik.winline.presentation.profile.push_settings.model.PushSettingsItem

internal fun PushSettingsFragmentPushSettingItemClosure1x1(
    onClickItem: (sportId: Int) -> Unit,
    item: PushSettingsItem,
): () -> Unit = { onClickItem(item.sportId) }
