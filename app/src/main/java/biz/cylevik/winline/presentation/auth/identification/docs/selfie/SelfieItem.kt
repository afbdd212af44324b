/*
 * A sealed set of selfie list rows: a single Header, Document rows with state, selection and an
 * optional photo Uri, and a Footer whose flag enables the confirm button.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.selfie

import android.net.Uri
import biz.cylevik.winline.presentation.auth.identification.docs.State

sealed class SelfieItem {

    object Header : SelfieItem()

    data class Document(
        val icon: Int,
        val title: String,
        val state: State = State.Default,
        val isSelected: Boolean = false,
        val photoUri: Uri? = null
    ) : SelfieItem()

    data class Footer(
        val buttonEnabled: Boolean = false
    ) : SelfieItem()
}
