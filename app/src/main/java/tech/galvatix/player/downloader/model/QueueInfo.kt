/*
 * Holds a queue id string together with an integer queue index.
 */
package tech.galvatix.player.downloader.model

class QueueInfo(val queueId: String, val queueIndex: Int)
