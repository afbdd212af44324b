/*
 * Wraps fragment.openHistory() as a no-argument function, so a gesture handler can open the
 * history screen.
 */
package biz.cylevik.winline.presentation.loyalty_new

internal class NewLoyaltyFragmentGestureDetectorListenerClosure2x1(private val fragment: NewLoyaltyFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.openHistory()
    }
}
