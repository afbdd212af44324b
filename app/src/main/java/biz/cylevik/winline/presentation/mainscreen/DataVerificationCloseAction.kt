package biz.cylevik.winline.presentation.mainscreen

internal class DataVerificationCloseAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.hideDataVerificationBottomSheet()
    }
}
