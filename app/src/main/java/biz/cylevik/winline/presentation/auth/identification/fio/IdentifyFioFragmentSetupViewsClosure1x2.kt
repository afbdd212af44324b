package biz.cylevik.winline.presentation.auth.identification.fio

import android.view.View
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentIdentifyFioBinding

/**
 * Обработчик изменения фамилии в [FragmentIdentifyFioBinding]
 * */
internal class IdentifyFioFragmentSetupViewsClosure1x2(
    private val binding                 : FragmentIdentifyFioBinding,
    private val fragment                : IdentifyFioFragment
) : (String) -> Unit {

    /**
     * При изменении текста в поле "фамилия", мы сбрасываем отображение ошибки под полем,
     * а также показываем или прячем кнопку "Очистить"
     * */
    override fun invoke(text: String) {

        //Если в поле есть текст, покажем кнопку "Очистить"
        binding.ivClearLastName.visibility = if(!text.isBlank()) View.VISIBLE else View.GONE

        //Если введён не пустой текст, выключим ошибку
        if (text.isNotBlank()) {
            // Whitespace alone counts as blank, so it neither shows the clear button nor removes
            // an earlier error.
            binding.vgLastNameField.isErrorEnabled = false
            // The hint is restored from resources each time, so the hint text itself is not kept
            // in this class.
            binding.vgLastNameField.setHint(fragment.getString(R.string.registration_last_name))
        }
    }
}
