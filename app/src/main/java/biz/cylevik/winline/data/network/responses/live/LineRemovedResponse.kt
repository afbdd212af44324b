/*
 * Carries only the id of a line that should be removed.
 */
package biz.cylevik.winline.data.network.responses.live

class LineRemovedResponse(val id: Int) : LiveResponses()
