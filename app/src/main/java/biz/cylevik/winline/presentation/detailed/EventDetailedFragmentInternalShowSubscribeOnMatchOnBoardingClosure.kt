/*
 * No-op function object; invoking it does nothing at all.
 */
package biz.cylevik.winline.presentation.detailed

internal object EventDetailedFragmentInternalShowSubscribeOnMatchOnBoardingClosure: () -> Unit {
    override fun invoke() {
        //Do nothing
    }

}
