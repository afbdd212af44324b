package biz.cylevik.winline.presentation.auth.identification.fio

import android.view.View
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentIdentifyFioBinding

/**
 * Обработчик изменения имени в [FragmentIdentifyFioBinding]
 * */
internal class IdentifyFioFragmentSetupViewsClosure1x1(
    private val binding                 : FragmentIdentifyFioBinding,
    private val fragment                : IdentifyFioFragment
) : (String) -> Unit {

    /**
     * При изменении текста в поле "имя", мы сбрасываем отображение ошибки под полем,
     * а также показываем или прячем кнопку "Очистить"
     * */
    override fun invoke(text: String) {

        //Если в поле есть текст, покажем кнопку "Очистить"
        binding.ivClearFirstName.visibility = if(!text.isBlank()) View.VISIBLE else View.GONE

        //Если введён не пустой текст, выключим ошибку
        if (text.isNotBlank()) {
            // An error is cleared only by non-blank text; clearing the field never turns an error
            // back on.
            binding.vgFirstNameField.isErrorEnabled = false
            // The hint is set again because the error state may have replaced it.
            binding.vgFirstNameField.setHint(fragment.getString(R.string.registration_first_name))
        }
    }
}
