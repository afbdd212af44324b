/*
 * A do-nothing callback, kept as one shared object instance.
 */
package biz.cylevik.winline.presentation.my_pari

internal object MyPariFragmentSoldOutTimeoutClosure : () -> Unit {
    override fun invoke() {}
}
