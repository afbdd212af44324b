package biz.cylevik.winline.presentation.main

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.domain.custom.MainButton

/**
 * Top-level buttons of the main screen (championships, stories, promo buttons).
 */
class TopLevelChampionshipsAdapter : DelegationAdapter() {

    fun updateItems(items: List<MainButton>) {
        replaceAll(items)
    }
}
