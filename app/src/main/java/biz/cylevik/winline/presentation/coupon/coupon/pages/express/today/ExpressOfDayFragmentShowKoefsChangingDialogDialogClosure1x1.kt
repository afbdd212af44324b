package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today

/**
 * Action - повторная попытка сделать ставку из диалога изменения коэффициентов
 */
internal class ExpressOfDayFragmentShowKoefsChangingDialogDialogClosure1x1(private val fragment: ExpressOfDayFragment): () -> Unit {
    override fun invoke() {
        // Retries with null as the first argument and keeps the current isSumFromPreset flag, so
        // the retry uses the same sum source as the first attempt.
        fragment.presenter.tryToMakeBet(null, fragment.isSumFromPreset)
    }
}
