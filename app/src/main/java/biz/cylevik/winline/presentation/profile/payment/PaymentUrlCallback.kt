/*
 * Declares callbacks for a redirect to a URI, for success, and for a back press.
 */
package biz.cylevik.winline.presentation.profile.payment

import android.net.Uri

interface PaymentUrlCallback {
    fun redirect(uri: Uri)
    fun success()
    fun backPressed()
}
