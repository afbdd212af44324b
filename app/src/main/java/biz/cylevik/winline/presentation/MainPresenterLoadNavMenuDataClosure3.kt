/*
 * Predicate that lets a championship list through only when it has at least one entry, logging the
 * received size and each championship's title and event count at info level.
 */
package biz.cylevik.winline.presentation

import biz.cylevik.winline.domain.events.Championship

import io.reactivex.functions.Predicate

import timber.log.Timber

internal object MainPresenterLoadNavMenuDataClosure3 : Predicate<MutableList<Championship>> {
        override fun test(t: MutableList<Championship>): Boolean {
            Timber.i("received champs size = ${t.size}")
            val list = ArrayList<Championship>()
            for (championship in t) {
                if (championship.events.isNotEmpty()) {
                    list.add(championship)
                }
                Timber.i("title = ${championship.title} events.count = ${championship.events.size}")
            }
            // Result depends only on list size: an empty list gives false, while three
            // championships that all have zero events still give true.
            return t.isNotEmpty()
        }
    }
