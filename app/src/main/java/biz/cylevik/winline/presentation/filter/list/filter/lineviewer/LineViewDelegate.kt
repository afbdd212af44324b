/*
 * Base for the views that show one line of an event. create() builds the holder through the
 * subclass factory and keeps it. bindData wraps the event and line into an Item and hands it with
 * that holder to the subclass bind. isAllButtonsBlocked asks the holder. create() must run before
 * bindData or isAllButtonsBlocked, otherwise the lateinit holder throws.
 */
package biz.cylevik.winline.presentation.filter.list.filter.lineviewer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.winline.presentation.filter.list.filter.data.LineWithMarket
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter

abstract class LineViewDelegate<T : LineViewDelegate.Holder>(
    protected val context: Context,
    protected val parent: ViewGroup,
    protected val callback: LineViewerFactory.Callback
) {
    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Each create() call replaces this, so later binds go to the newest holder only.
     */
    protected lateinit var holder: T

    fun create(): T {
        holder = create(inflater, parent)
        return holder
    }

    fun bindData(
        item: SportEvent,
        line: LineWithMarket?,
        isEventBlocked: Boolean,
        withAnimation: Boolean,
        isMainScreen: Boolean,
        curSelectedLineType: LineTypeAdapter.Type
    ) {
        bind(Item(item, line), isEventBlocked, holder, withAnimation,isMainScreen,curSelectedLineType)
    }

    fun isAllButtonsBlocked(): Boolean {
        return holder.isAllButtonsBlocked()
    }

    protected abstract fun create(inflater: LayoutInflater, parent: ViewGroup): T

    protected abstract fun bind(
        item: Item, isEventBlocked: Boolean, holder: T, withAnimation: Boolean,isMainScreen: Boolean,curSelectedLineType: LineTypeAdapter.Type
    )

    abstract class Holder(
        val itemView: View,
        protected val callback: LineViewerFactory.Callback
    ) {
        abstract fun isAllButtonsBlocked(): Boolean
    }

    /**
     * Pairs the event with one of its lines; line is null when there is no line to show, which
     * subclasses handle.
     */
    class Item(
        val item: SportEvent,
        val line: LineWithMarket?
    )
}
