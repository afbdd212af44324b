/*
 * Manages a list of document photo slots with a footer after them. Each slot has a Default or
 * Filled state, a selection flag and a shared progress value. finishStateSet holds the requestIds
 * of filled slots. Progress is the filled share of all slots as a percentage, and the footer
 * button is enabled only at 100. updatePhotoItems fills the first empty slot of a matching type,
 * then moves the selection to the next Default slot. Index loops assume the photos sit in a
 * contiguous run starting at index 1.
 */
package biz.cylevik.winline.presentation.auth.identification.docs

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.domain.docs.additional.AdditionalPhotoEntity

class PhotosAdapter : DelegationAdapter() {
    /**
     * Loops over ITEM_PHOTO_OFFSET..getPhotoCount() work only if exactly one item comes before the
     * photos and the photos are contiguous.
     */
    private val ITEM_PHOTO_OFFSET = 1
    /**
     * This is a set of requestIds, so counting the same slot twice does not raise progress.
     */
    private var finishStateSet = mutableSetOf<Int>()

    private fun getPhotoCount() = items.filterIsInstance<Item.DocumentPhoto>().size

    fun onPhotoItemHandle(position: Int) {
        (items[position] as? Item.DocumentPhoto)?.let { onPhotoItemHandle(it, position) }
    }

    fun onPhotoItemHandle(item: Item.DocumentPhoto, position: Int) {
        // A Default slot also gets a fresh progress value when it is selected, while a Filled slot
        // only becomes selected.
        when (item.state) {
            State.Filled -> item.apply {
                isSelected = true
            }

            State.Default -> item.apply {
                isSelected = true
                progress = getProgress()
            }
        }
        selectedField(item, position)
    }

    fun getDocumentPhotos() = items.filterIsInstance<Item.DocumentPhoto>()

    /**
     * Only Filled slots are mapped, and updatePhotoItems gives them a photoUri when it fills them.
     */
    fun getPhotoEntries() = items.filterIsInstance<Item.DocumentPhoto>().filter { it.state == State.Filled }.map {
        AdditionalPhotoEntity(it.photoUri!!, it.typeId)
    }

    private fun afterFinishedState(currentItem: Item.DocumentPhoto, startPosition: Int) {
        when (currentItem.state) {
            State.Filled -> clearAllSelectedItems()
            State.Default -> {
                clearAllSelectedItems()
                // Runs count+1 times, and wrapping modulo the count starts the search at the slot
                // after startPosition. With 3 photos and startPosition 2 it checks indices 3, 1,
                // 2, 3. It stops at the first Default slot, and if every slot is Filled, nothing
                // stays selected.
                for (i in 0..getPhotoCount()) {
                    val currentPosition = (startPosition + i) % getPhotoCount() + ITEM_PHOTO_OFFSET
                    (items[currentPosition] as? Item.DocumentPhoto)?.let {
                        when (it.state) {
                            State.Default -> {
                                it.isSelected = true
                                it.progress = getProgress()
                                replace(it, currentPosition)
                                return
                            }
                            State.Filled -> Unit
                        }
                    }
                }
            }
        }
    }

    private fun clearAllSelectedItems() {
        items.filterIsInstance<Item.DocumentPhoto>().forEach { it.isSelected = false }
    }

    private fun selectedField(item: Item.DocumentPhoto, position: Int) {
        // A Filled slot records its requestId, and progress is recomputed for all slots.
        if(item.state == State.Filled) {
            finishStateSet.add(item.requestId)
            updateItemsProgress()
        }
        // clear other fields
        for (i in ITEM_PHOTO_OFFSET..getPhotoCount()) {
            if (i != position) {
                if (items[i] is Item.DocumentPhoto) {
                    val documentPhoto = items[i] as Item.DocumentPhoto
                    if (documentPhoto.isSelected) {
                        documentPhoto.isSelected = false
                        replace(documentPhoto, i)
                    }
                }
            }
        }
        replace(item, position)
    }

    private fun getProgress(): Int {
        // Uses integer division, so 2 filled out of 3 gives 66, and only all filled gives 100.
        return finishStateSet.size * 100 / getPhotoCount()
    }

    fun updateItemsProgress() {
        val progress = getProgress()
        for (i in ITEM_PHOTO_OFFSET..getPhotoCount()) {
            if (items[i] is Item.DocumentPhoto) {
                (items[i] as Item.DocumentPhoto).apply {
                    this.progress = progress
                    replace(this, i)
                }
            }
        }

        // The footer is enabled only when the value is exactly 100.
        updateFooterState(progress == 100)
    }

    fun updateFooterState(buttonEnabled: Boolean) {
        items.forEachIndexed { index, listItem ->
            if (listItem is Item.Footer) {
                // The footer is replaced with a copy instead of being changed in place.
                replace(listItem.copy(buttonEnabled = buttonEnabled), index)
            }
        }
    }

    /**
     * Progress is not recomputed here, so it stays stale until updateItemsProgress runs.
     */
    fun resetFinishStateForPhoto(requestId: Int) {
        finishStateSet.remove(requestId)
    }

    fun updatePhotoItems(photoItems: List<AdditionalPhotoEntity>) {
        photoItems.forEach { item ->
            val index = items.indexOfFirst {
                when (it) {
                    is Item.DocumentPhoto -> it.typeId == item.typeId && it.photoUri == null
                    else -> false
                }
            }

            // An entry with no free slot of its type is skipped.
            if (index > -1) {
                (items[index] as Item.DocumentPhoto).apply {
                    state = State.Filled
                    photoUri = item.photoUri
                    replace(this, index)
                }

                finishStateSet.add((items[index] as Item.DocumentPhoto).requestId)
                afterFinishedState(items[index] as Item.DocumentPhoto, index)
            }
        }
        updateItemsProgress()
        // Forces a full rebind after the individual replace calls.
        notifyDataSetChanged()
    }

    fun removeByDocType(typeId: Int) {
        var index = -1
        items.forEachIndexed { idx, listItem ->
            if (listItem is Item.DocumentPhoto && listItem.typeId == typeId) {
                index = idx
                // This only ends the current iteration, so index ends up at the last matching
                // photo.
                return@forEachIndexed
            }
        }
        remove(index)
    }
}
