/*
 * Stateless singleton that takes no arguments and does nothing when invoked.
 */
package biz.cylevik.winline.presentation.detailed.live

internal object LiveEventDetailedFragmentInternalShowBayesStatisticOnBoardingClosure1x1 : () -> Unit {

    override fun invoke() {
        // no-op
    }
}
