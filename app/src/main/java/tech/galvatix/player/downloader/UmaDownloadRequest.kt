/*
 * Gathers the inputs for a video download through a chained Builder, whose with-methods each set
 * one nullable field and return the same builder. build() hands the builder to the request
 * constructor, which reads each field once and fills in defaults for quality type and queue id.
 */
package tech.galvatix.player.downloader

import android.app.Notification
import android.util.ArrayMap

import java.util.UUID

import tech.galvatix.player.downloader.pub.model.DownloadableContent

/**
 * Wrapper for a set of params required for video downloading.
 *
 * If no queueId is passed, it is generated automatically.
 */
class UmaDownloadRequest(builder: Builder) {
    val data: ByteArray? = builder.data
    val headers: ArrayMap<String, String>? = builder.headers
    // Falls back to quality type 6 when none was set
    val qualityType: Int = builder.qualityType ?: 6
    val contents: Collection<DownloadableContent> = builder.contents
    val notification: Notification? = builder.notification
    /**
     * Each request built without a queue id gets its own random UUID string, so two such requests
     * get different ids.
     */
    val queueId: String = builder.queueId ?: UUID.randomUUID().toString()
    /**
     * Unlike the other fields, this one stays writable after construction.
     */
    var thumbUrl: String? = builder.thumbUrl

    @Suppress("consistent.naming") //for builder purpose
    class Builder {
        var data: ByteArray? = null
        var headers: ArrayMap<String, String>? = null
        var qualityType: Int? = null
        var notification: Notification? = null
        var queueId: String? = null
        var thumbUrl: String? = null
        val contents: Collection<DownloadableContent>

        /**
         * Wraps the single item in a new one-element list.
         */
        constructor(content: DownloadableContent) {
            contents = arrayListOf(content)
        }

        /**
         * Keeps the given collection itself rather than a copy, so later changes to it show up in
         * the built request.
         */
        constructor(contents: Collection<DownloadableContent>) {
            this.contents = contents
        }

        fun withHeaders(headers: ArrayMap<String, String>?): Builder {
            this.headers = headers
            return this
        }

        /**
         * Passing null clears any earlier value, and the request then falls back to 6.
         */
        fun withQualityType(qualityType: Int?): Builder {
            this.qualityType = qualityType
            return this
        }

        fun withNotification(notification: Notification?): Builder {
            this.notification = notification
            return this
        }

        fun withThumbUrl(thumbUrl: String?): Builder {
            this.thumbUrl = thumbUrl
            return this
        }

        fun withQueueId(queueId: String?): Builder {
            this.queueId = queueId
            return this
        }

        fun withData(data: ByteArray?): Builder {
            this.data = data
            return this
        }

        fun build() = UmaDownloadRequest(this)
    }
}
