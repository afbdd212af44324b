/*
 * Defines the closed set of rows a profile info screen can show: labelled info and token values
 * that carry a string resource id, a flag asking for passport details, and a document request
 * marker. The companion supplies sample data held in a Compose snapshot state list.
 */
package biz.cylevik.winline.presentation.profile.info.model

import androidx.annotation.StringRes
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import biz.cylevik.winline.R

sealed interface ProfileItem{
    data class InfoItem(
        @StringRes val labelResId: Int,
        val data: String,
    ): ProfileItem

    data class NeedFillingPassport(
        val needRequestFio: Boolean
    ): ProfileItem

    data object DocumentRequest:ProfileItem

    data class TokenItem(
        @StringRes val labelResId: Int,
        val data: String,
    ): ProfileItem

    companion object{
        /**
         * This is a getter, so each read builds a new mutable list that the caller can change
         * without affecting other readers. It holds six InfoItem rows, NeedFillingPassport with
         * the flag set, and DocumentRequest, but no TokenItem.
         */
        val preview:SnapshotStateList<ProfileItem> get() = mutableStateListOf(
            InfoItem(R.string.profile_info_fio, "Иванов Иван Иванович"),
            InfoItem(R.string.profile_info_date, "01.01.1999"),
            InfoItem(R.string.profile_info_country, "Россия"),
            InfoItem(R.string.profile_info_login, "12345678"),
            InfoItem(R.string.profile_info_email, "user@mail.example"),
            InfoItem(R.string.profile_info_phone, "+79998887766"),
            NeedFillingPassport(true),
            DocumentRequest,
        )
    }
}
