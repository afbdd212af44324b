/*
 * Bundles a batch of live responses delivered together as one list.
 */
package biz.cylevik.winline.data.network.responses.live

class EndDataReceived(val items: List<LiveResponses>)
