/*
 * Tracks which selfie document rows are selected and filled, and turns the filled ones into a
 * progress value that enables the footer button at 100. Taps enter through processDocument and
 * restored photos through updatePhotoItems; both mark positions in finishStateSet and pass the
 * selection to the next empty document. getPhotoEntries reads the photos back under the same list
 * indexes.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.selfie

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.domain.docs.PhotoEntity
import biz.cylevik.winline.presentation.auth.identification.docs.State.Default
import biz.cylevik.winline.presentation.auth.identification.docs.State.Filled
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class SelfieAdapter : DelegationAdapter() {

    //offset for photo items
    private val ITEM_PHOTO_OFFSET = 1

    //count of photo items
    private val photoCount by lazy { items.filterIsInstance<SelfieItem.Document>().size }

    //a set of positions whose items' status is State.Filled
    private val finishStateSet = mutableSetOf<Int>()

    private var isAtLeastOneFilled = false

    fun processDocument(position: Int) {
        val item = items[position] as? SelfieItem.Document ?: return

        if (position == 1) {
            //send selfie_tap event for first selfie item
            AnalyticsUtils.sendFirebaseEvent("SELFIE_REG_FORM_SELFIE_TAP")
        }

        processDocument(item, position)
    }

    /**
     * For a Default item the other documents are deselected; for a Filled one the next empty
     * document is also selected.
     */
    fun processDocument(item: SelfieItem.Document, position: Int) {
        val updatedItem = when (item.state) {
            Filled -> {
                item.copy(isSelected = true)
            }
            Default -> {
                item.copy(isSelected = true)
            }
        }

        selectedField(updatedItem, position)
        afterFinishedState(updatedItem, position)
    }

    fun getDocumentItems(): List<SelfieItem.Document> =
        items.filterIsInstance<SelfieItem.Document>()

    fun getPhotoEntries(): List<PhotoEntity> {
        val itemsPhoto = mutableListOf<PhotoEntity>()
        items.forEachIndexed { index, item ->
            if (item is SelfieItem.Document && item.state == Filled) {
                // A Filled document must carry a photoUri or the !! throws; the list index is kept
                // so updatePhotoItems can put the photo back in the same row.
                val photoMutableItem = PhotoEntity(index, item.photoUri!!)
                itemsPhoto.add(photoMutableItem)
            }
        }
        return itemsPhoto
    }

    private fun afterFinishedState(currentItem: SelfieItem.Document, position: Int) {
        if (currentItem.state != Filled) {
            return
        }

        (position..position + photoCount).forEach {
            // Index 1 + it % photoCount starts just after position and wraps round: with three
            // documents and position 2 it checks 3, 1, 2, 3, and the first Default found gets
            // selected.
            val nextItem =
                (items[ITEM_PHOTO_OFFSET + it % photoCount] as? SelfieItem.Document)
                    ?: return@forEach

            if (nextItem.state == Default) {
                replace(nextItem.copy(isSelected = true), ITEM_PHOTO_OFFSET + it % photoCount)
                return
            }
        }
    }

    private fun selectedField(item: SelfieItem.Document, position: Int) {
        if (item.state == Filled) {
            isAtLeastOneFilled = true
            replace(item, position)
            finishStateSet.add(position)
            updateItemsProgress()
        } else {
            for (i in ITEM_PHOTO_OFFSET..photoCount) {
                if (i == position || items[i] !is SelfieItem.Document) {
                    continue
                }

                val anotherItem = items[i] as SelfieItem.Document

                if (anotherItem.isSelected) {
                    replace(anotherItem.copy(isSelected = false), i)
                }
            }

            replace(item, position)
        }
    }

    /**
     * Integer percent: two filled of three gives 66, so only all of them give 100.
     */
    private fun getProgress(): Int =
        (finishStateSet.size * 100) / photoCount

    private fun updateProgressForFilledItem(position: Int) {
        finishStateSet.add(position)
    }

    private fun updateItemsProgress() {
        for (i in ITEM_PHOTO_OFFSET..photoCount) {
            if (items[i] is SelfieItem.Document) {
                replace(items[i] as SelfieItem.Document, i)
            }
        }
        // Only enables; nothing here turns the footer off again.
        if (getProgress() == 100) {
            updateFooterState(true)
        }
    }

    fun updateFooterState(buttonEnabled: Boolean) {
        items.forEachIndexed { index, item ->
            if (item is SelfieItem.Footer) {
                replace(item.copy(buttonEnabled = buttonEnabled), index)
            }
        }
    }

    fun updatePhotoItems(photoItems: List<PhotoEntity>) {
        // Positions that hold no document are skipped.
        photoItems.forEach {
            (getItem(it.position) as? SelfieItem.Document)?.let { item ->
                val updatedItem = item.copy(
                    state = Filled,
                    photoUri = it.photoUri
                )

                replace(updatedItem, it.position)
                updateProgressForFilledItem(it.position)
                afterFinishedState(updatedItem, it.position)
            }
        }
        // Progress is settled once after all photos are applied, then the whole list is redrawn.
        updateItemsProgress()
        notifyDataSetChanged()

    }
}
