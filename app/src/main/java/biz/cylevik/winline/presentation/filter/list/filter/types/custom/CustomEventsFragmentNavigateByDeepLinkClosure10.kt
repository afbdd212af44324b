/*
 * A no-argument function object whose invoke does nothing.
 */
package biz.cylevik.winline.presentation.filter.list.filter.types.custom

internal object CustomEventsFragmentNavigateByDeepLinkClosure10 : kotlin.Function0<kotlin.Unit> {
  override fun invoke(): Unit {
  }
}
