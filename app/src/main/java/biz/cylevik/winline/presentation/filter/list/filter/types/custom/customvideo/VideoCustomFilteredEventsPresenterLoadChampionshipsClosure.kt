/*
 * A singleton RxJava Consumer that receives a loaded championship list and does nothing with it.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom.customvideo

import biz.cylevik.winline.domain.events.Championship
import io.reactivex.rxjava3.functions.Consumer

internal object VideoCustomFilteredEventsPresenterLoadChampionshipsClosure : Consumer<List<Championship>> {
    override fun accept(it: List<Championship>) {}
}
