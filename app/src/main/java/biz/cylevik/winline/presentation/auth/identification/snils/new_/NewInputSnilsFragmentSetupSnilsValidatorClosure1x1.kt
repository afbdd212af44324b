/*
 * Boolean callback that puts the SNILS-incorrect error on the input field, reached through the
 * binding, with the message text looked up through the fragment.
 */
package biz.cylevik.winline.presentation.auth.identification.snils.new_

import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentInputSnilsBinding

internal class NewInputSnilsFragmentSetupSnilsValidatorClosure1x1(
    private val binding: FragmentInputSnilsBinding,
    private val fragment: NewInputSnilsFragment,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        with(binding) {
            with(fragment) {
                vgInputSnilsField.apply {
                    // Error display is turned on first; the getString lookup needs the fragment
                    // attached to a context when this runs.
                    isErrorEnabled = true
                    setError(getString(
                        R.string.registration_input_passport_error_snils_incorrect
                    ))
                }
            }
        }
    }
}
