/*
 * Tracks passport photo slots in a delegation adapter, moving each document item between Default,
 * Selected and Filled as the user taps slots or saved photos arrive. A tap goes through
 * processDocument: a Default slot becomes the only Selected one, and a Filled slot is recorded in
 * finishStateSet. After a slot is filled, afterFinishedState selects the next empty slot. Once
 * every document position is recorded, the footer button is enabled.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.winline.domain.docs.PhotoEntity
import biz.cylevik.winline.presentation.auth.identification.docs.State
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class PassportPhotosAdapter : DelegationAdapter() {

    companion object {
        const val ITEM_PASSPORT_POSITION = 1

        const val ITEM_PASSPORT_WITH_REG_POSITION = 2

        /**
         * Document items are expected at indices 1..photoCount, so index 0 holds some other item.
         */
        private const val ITEM_PHOTO_OFFSET = 1
    }

    /**
     * Evaluated once on first access and then kept, so items must already hold every document
     * before any method reads it.
     */
    private val photoCount by lazy { items.filterIsInstance<Item.Document>().size }
    /**
     * Holds adapter positions, so a slot filled twice still counts once toward progress.
     */
    private var finishStateSet = mutableSetOf<Int>()

    private var isAtLeastOneFilled = false


    /**
     * Integer percentage: with 2 documents, one filled gives 1 * 100 / 2 = 50, and both give 100.
     */
    private fun getProgress() = finishStateSet.size * 100 / photoCount

    private fun updateProgressForFilledItem(position: Int) {
        finishStateSet.add(position)
    }

    private fun updateItemsProgress() {
        for (i in ITEM_PHOTO_OFFSET..photoCount) {
            if( items[i] is Item.Document ){
                val photo = items[i] as Item.Document
                replace(photo, i)
            }
        }

        val progress = getProgress()
        // The footer is enabled only at exactly 100 and is never disabled from here.
        if (progress == 100)
            updateFooterState(true)
    }

    private fun afterFinishedState(currentItem: Item.Document, position: Int) {

        if (currentItem.state != State.Filled) return

        // walk the photo slots cyclically after the current one and select the first empty slot
        run loop@{
            repeat(photoCount + 1) {

                // Scans cyclically from the slot after the current one. With photoCount 2 and
                // position 1, it visits 2, then 1, then 2. With position 2, it visits 1, then 2,
                // then 1.
                val nextPosition = ((position + it) % photoCount) + 1
                (items[nextPosition] as? Item.Document)?.let { nextItem ->

                    if (nextItem.state == State.Default) {
                        replace(
                            nextItem.copy(state = State.Selected),
                            nextPosition
                        )
                        return@loop
                    }
                }

            }
        }
    }

    private fun selectedField(item: Item.Document, position: Int) {
        when {
            item.state == State.Filled -> {
                isAtLeastOneFilled = true
                replace(item, position)
                updateProgressForFilledItem(position)
                updateItemsProgress()
            }

            else -> {

                // Resets any other Selected document to Default, so at most one slot stays
                // selected.
                for (i in ITEM_PHOTO_OFFSET..photoCount) {
                    if (position == i) continue
                    if(items[i] !is Item.Document ) continue
                    val photo = items[i] as Item.Document
                    if ( photo.state == State.Selected) {
                        replace(photo.copy(state = State.Default), i)
                    }
                }
                // The tapped item itself is stored last, already carrying its Selected state.
                replace(item, position)
            }
        }
    }


    fun processDocument(position: Int) {
        val document = items[position] as? Item.Document ?: return

        // Only the two fixed slot positions send an analytics event; other positions are processed
        // without one.
        if(position == ITEM_PASSPORT_POSITION)  AnalyticsUtils.sendFirebaseEvent("TWO_DOCS_REG_FORM_MAIN_PAGE_TAP")
        else if(position == ITEM_PASSPORT_WITH_REG_POSITION) AnalyticsUtils.sendFirebaseEvent("TWO_DOCS_REG_FORM_REG_PAGE_TAP")

        processDocument(document, position)
    }

    fun processDocument(item: Item.Document, position: Int) {

        val currentItem = when (item.state) {
            // Tapping a slot that is already selected changes nothing.
            State.Selected -> return
            State.Filled -> item
            State.Default -> {
                item.copy(state = State.Selected)
            }
        }

        //start select upload photo
        selectedField(currentItem, position)

        afterFinishedState(currentItem, position)
    }

    fun getDocumentItems(): List<Item.Document> {
        return items.filterIsInstance<Item.Document>()
    }

    fun updatePhotoItems(photoItems: List<PhotoEntity>) {
        photoItems.forEach { entity ->
            val refDocumentItem = getItem(entity.position) as? Item.Document ?: return@forEach

            val documentItem = refDocumentItem.copy(
                photoPath = entity.photoPath,
                state = State.Filled
            )

            replace(documentItem, entity.position)
            updateProgressForFilledItem(entity.position)
            afterFinishedState(documentItem, entity.position)
        }
        updateItemsProgress()
        this@PassportPhotosAdapter.notifyDataSetChanged()
    }

    fun getPhotoEntries(): List<PhotoEntity> {
        // Exports only Filled documents, each paired with its adapter index.
        return items.mapIndexedNotNull { index, item ->
            val documentItem = item as? Item.Document ?: return@mapIndexedNotNull null

            when (documentItem.state) {
                State.Filled -> {
                    PhotoEntity(index, documentItem.photoPath!!)
                }

                else -> {
                    return@mapIndexedNotNull null
                }
            }
        }
    }

    fun updateFooterState(buttonEnabled: Boolean) {
        items.forEachIndexed { index, item ->
            if (item is Item.Footer) {
                // Every Footer item is replaced with a copy that carries the new button flag.
                replace(item.copy(buttonEnabled), index)
            }
        }
    }
}
