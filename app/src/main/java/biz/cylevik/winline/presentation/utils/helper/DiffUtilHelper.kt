/*
 * Runs DiffUtil.calculateDiff on an IO coroutine scope and hands the new list, its diff result and
 * the scroll count to Callback on the main dispatcher. Each calculateDiff call cancels a
 * still-active job before launching its own. stop drops the scope, and the next calculateDiff
 * creates a fresh one.
 */
package biz.cylevik.winline.presentation.utils.helper

import androidx.recyclerview.widget.DiffUtil
import biz.cylevik.base.adapter.BaseDiffUtilCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiffUtilHelper(
    private val callback: Callback
) {
    private var coroutineScope: CoroutineScope? = null
    private var job: Job? = null
    var oldItems: List<Any> = emptyList()

    interface Callback{
        fun updateData(
            newItems: List<Any>,
            diffResult: DiffUtil.DiffResult,
            countItemsScrollDown: Int?
        )
    }

    private fun initCoroutineScopeIfNeed() {
        if (coroutineScope == null) {
            coroutineScope = CoroutineScope(Dispatchers.IO)
        }
    }

    private fun cancelJob() {
        if (job?.isActive == true) job?.cancel()
    }

    fun calculateDiff(
        newItems: List<Any>,
        diffUtilCallback: BaseDiffUtilCallback<Any>,
        countItemsScrollDown: Int?
    ) {
        // Cancelling first means an older diff that has not yet switched to Main is dropped rather
        // than delivered after a newer list.
        cancelJob()
        initCoroutineScopeIfNeed()
        job = coroutineScope?.launch {
            val result = DiffUtil.calculateDiff(diffUtilCallback)
            withContext(Dispatchers.Main) {
                // oldItems is set on the main thread right before the callback, so it matches the
                // list just handed over.
                oldItems = newItems
                callback.updateData(newItems, result, countItemsScrollDown)
            }
        }
    }

    /**
     * After stop, calculateDiff still works because initCoroutineScopeIfNeed rebuilds the scope.
     */
    fun stop() {
        cancelJob()
        coroutineScope?.cancel()
        coroutineScope = null
        job = null
        oldItems = emptyList()
    }

}
