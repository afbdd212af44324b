package biz.cylevik.winline.presentation.auth.identification.fio

import android.view.View
import biz.cylevik.winline.databinding.FragmentIdentifyFioBinding

/**
 * Обработчик изменения отчества в [FragmentIdentifyFioBinding]
 * */
internal class IdentifyFioFragmentSetupViewsClosure1x3(
    private val binding: FragmentIdentifyFioBinding
) : (String) -> Unit {

    /**
     * При изменении текста в поле "отчество" показываем или прячем кнопку "Очистить"
     * */
    override fun invoke(text: String) {
        //Если в поле есть текст, покажем кнопку "Очистить"
        binding.ivClearPatronymic.visibility = if(text.isNotBlank()) View.VISIBLE else View.GONE
    }
}
