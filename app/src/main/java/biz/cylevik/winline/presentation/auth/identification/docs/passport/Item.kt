/*
 * Lists the row kinds of the passport documents screen, which the three delegates tell apart with
 * is checks. A document starts in State.Default with no photo, and the footer button starts
 * disabled.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport

import biz.cylevik.winline.presentation.auth.identification.docs.State

sealed class Item {
    object Header: Item()
    data class Document(
            val icon: Int,
            val title: String,
            val state: State = State.Default,
            val photoPath: String? = null
    ): Item()
    data class Footer(
            val buttonEnabled: Boolean = false
    ): Item()
}
