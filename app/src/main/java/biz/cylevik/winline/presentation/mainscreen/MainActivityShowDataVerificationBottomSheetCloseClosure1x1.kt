package biz.cylevik.winline.presentation.mainscreen

internal class MainActivityShowDataVerificationBottomSheetCloseClosure1x1(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.hideDataVerificationBottomSheet()
    }
}
