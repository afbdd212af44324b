/*
 * Groups the optional settings sections for one custom entry, keyed by a required integer id, and
 * reports whether that entry is flagged as a Euro custom.
 */
package biz.cylevik.winline.domain.custom

import biz.cylevik.winline.data.ui_settings.CustomMatchDay
import biz.cylevik.winline.data.ui_settings.CustomSettings
import biz.cylevik.winline.data.ui_settings.EventCell
import biz.cylevik.winline.data.ui_settings.EventDetailedSettings
import biz.cylevik.winline.data.ui_settings.OutrightCell
import biz.cylevik.winline.data.ui_settings.OutrightSettings
import biz.cylevik.winline.data.ui_settings.Video

/**
 * Every field except id may be null, so callers must handle missing sections.
 */
data class Customs(
    val eventDetailedSettings: EventDetailedSettings?,
    val eventCell: EventCell?,
    val id: Int,
    val customSettings: CustomSettings?,
    val name: String?,
    val outrightCell: OutrightCell?,
    val outrightSettings: OutrightSettings?,
    val rules: List<Rule>?,
    val video: Video?,
    val customMatchDay: CustomMatchDay?
) {
    /**
     * Gives false when customSettings or isEuro is null, since only an exact true passes.
     */
    fun isEuroCustom() = customSettings?.isEuro == true
}
