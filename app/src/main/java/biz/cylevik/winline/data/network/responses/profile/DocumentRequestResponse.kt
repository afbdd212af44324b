/*
 * Holds a document request; numeric fields default to -1 and declineText to an empty string.
 */
package biz.cylevik.winline.data.network.responses.profile

class DocumentRequestResponse {
    var id: Byte = -1
    var isExist: Byte = -1

    var uploadsCount: Byte = -1

    /**
     * -1 — значение не получено
     */
    var state: Byte = -1

    var declineText = ""
}
