/*
 * Function object that finishes the given SharePopupActivity when invoked.
 */
package biz.cylevik.winline.presentation.share

class SharePopupActivityFinishAction(
    private val activity: SharePopupActivity
) : ()-> Unit {
    override fun invoke() {
        activity.finish()
    }
}
