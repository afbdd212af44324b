/*
 * Holds one document photo's request id, image Uri and type id together.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.additional

import android.net.Uri

class DocForSend(
    val requestId: Int,
    val photoUri: Uri,
    val typeId: Int
)
