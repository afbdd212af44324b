package biz.cylevik.winline.presentation.auth.registration.euroset.clubs

import androidx.compose.ui.text.AnnotatedString

// Calls the phone handler only when the clicked offset lies inside the "PHONE" annotation.
internal class ClubsFragmentClubsHeaderClosure1x1x1(
    private val text: AnnotatedString,
    private val onClickPhone: (String) -> Unit,
    private val phone: String
): (Int) -> Unit {
    override fun invoke(offset: Int) {
        // The query range is the single clicked offset, so a click outside the annotated span
        // finds nothing and does nothing.
        text
            .getStringAnnotations("PHONE", offset, offset)
            .firstOrNull()?.let {
                // The annotation's own value is ignored; the stored phone is always dialled.
                onClickPhone(phone)
            }
    }
}
