/*
 * Keeps an ordered queue of content items that is read from the head. poll and
 * changeContentToStream both act on the first item. changeContentToStream swaps it for an
 * anonymous content that keeps the old id but takes the stream's URI and live flag. The title
 * setters write to every queued item.
 */
package tech.galvatix.player.uma.model

import android.net.Uri
import tech.galvatix.player.pub.provider.model.Content
import tech.galvatix.player.uma.domain.model.track.TrackInfo

internal class UmaContentList {

    private val contents = mutableListOf<Content>()
    val isEmpty get() = contents.isEmpty()
    fun firstOrNull() = contents.firstOrNull()

    fun add(content: Content) {
        contents.add(content)
    }

    fun getList(): List<Content> {
        return contents
    }

    /**
     * On an empty list this returns null without failing, because removeFirst does nothing then.
     */
    fun poll(): Content? {
        val element = firstOrNull()
        removeFirst()
        return element
    }

    fun changeContentTitles(trackInfo: TrackInfo?) {
        contents.forEach {
            it.title = trackInfo?.title
        }
    }

    fun changeContentToStream(stream: Stream) {
        val element = firstOrNull()
        val streamContent = object : Content() {
            // On an empty list the replacement gets an empty id and is still inserted.
            private val streamId = element?.id ?: ""
            private val streamUri = stream.uri
            private val streamIsLive = stream.isLive

            override val id: String get() = streamId

            override val uri: Uri get() = streamUri

            override val isLive: Boolean get() = streamIsLive
        }
        removeFirst()
        addFirst(streamContent)
    }

    fun setTitle(title: String) {
        contents.forEach {
            it.title = title
        }
    }

    private fun addFirst(content: Content) {
        contents.add(0, content)
    }

    /**
     * Removes the first element equal to the head, which is the head itself. It is null when the
     * list is empty.
     */
    private fun removeFirst() = firstOrNull()?.let { contents.remove(it) }
}
