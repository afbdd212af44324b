/*
 * Models the rows of the identification docs list as a sealed hierarchy, so adapter delegates can
 * match each row by type. The three document kinds share DocumentPhoto, whose mutable fields carry
 * upload state and selection.
 */
package biz.cylevik.winline.presentation.auth.identification.docs

import android.net.Uri
import androidx.annotation.DrawableRes

sealed class Item {
    companion object {
        /**
         * The default requestId, -1, for documents built without a request.
         */
        private const val NO_REQUEST_ID = -1
    }

    object Header : Item()

    data class Footer(
        val buttonEnabled: Boolean = false,
    ) : Item()

    class Passport(
        @DrawableRes val iconRes: Int,
        val title: String,
        override val typeId: Int,
        override val requestId: Int = NO_REQUEST_ID
    ) : DocumentPhoto()

    class BankCard(
        @DrawableRes val iconRes: Int,
        val title: String,
        val desc: String,
        override val typeId: Int,
        override val requestId: Int = NO_REQUEST_ID
    ) : DocumentPhoto()

    class OnlineWallet(
        @DrawableRes val iconRes: Int,
        val title: String,
        override val typeId: Int,
        override val requestId: Int = NO_REQUEST_ID
    ) : DocumentPhoto()

    abstract class DocumentPhoto : Item() {

        /**
         * These fields are mutable and sit outside any constructor; since Passport, BankCard and
         * OnlineWallet are plain classes, they compare by identity.
         */
        var state: State = State.Default
        var photoUri: Uri? = null
        var progress: Int = 0
        var isSelected: Boolean = false
        abstract val typeId: Int
        abstract val requestId: Int
    }
}
