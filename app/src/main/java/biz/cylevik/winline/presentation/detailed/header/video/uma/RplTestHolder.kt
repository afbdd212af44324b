/*
 * Holds one process-wide mutable flag, isTestRpl, which starts false.
 */
package biz.cylevik.winline.presentation.detailed.header.video.uma

object RplTestHolder {

    var isTestRpl = false
}
