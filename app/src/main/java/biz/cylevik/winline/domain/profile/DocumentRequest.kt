/*
 * Holds one document request's id, existence flag, upload count, state and decline text.
 */
package biz.cylevik.winline.domain.profile

data class DocumentRequest(
    val id: Byte,
    val isExist: Byte,
    val uploadsCount: Byte,
    val state: Byte,
    val declineText: String
)
