package biz.cylevik.winline.presentation.auth.identification.docs.passport

import android.content.DialogInterface

import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

/**
 * Слушатель нажатия кнопки ОК в диалоге ошибки загрузки фото при идентификации
 */
internal object PassportPhotosFragmentShowErrorDialogClosure1x1 : DialogInterface.OnClickListener {

    /**
     * Only sends an analytics event; the dialog is not dismissed here, and the button index is
     * ignored.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AnalyticsUtils.sendFirebaseEvent("POP_UP_REG_FORM_ERROR_ADD_DOCS_OK")
    }
}
