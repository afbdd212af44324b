/*
 * Describes one subcategory button: its type, its sport and a live count.
 */
package biz.cylevik.winline.presentation.navigationview

import biz.cylevik.winline.domain.events.Sport

class SportSubcategory(
    val type: SportSubcategoryType,
    val sport: Sport,
    val countLive: Int
)
