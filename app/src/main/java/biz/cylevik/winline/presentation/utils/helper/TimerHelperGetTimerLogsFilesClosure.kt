/*
 * Wraps TimerHelper.loadFiles as an RxJava Function, so a CloudItem list can be flat-mapped into
 * the SingleSource of File lists it returns.
 */
package biz.cylevik.winline.presentation.utils.helper

import biz.cylevik.winline.presentation.utils.CloudItem
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.io.File

internal object TimerHelperGetTimerLogsFilesClosure : Function<List<CloudItem>, SingleSource<out List<File>>>  {
    override fun apply(items: List<CloudItem>): SingleSource<out List<File>> {
        return TimerHelper.loadFiles(items)
    }
}
