/*
 * Carries only the id of a live event that should be removed.
 */
package biz.cylevik.winline.data.network.responses.live

class EventRemovedResponse(val id: Int) : LiveResponses()
