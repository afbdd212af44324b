package biz.cylevik.winline.presentation.auth.registration.euroset

import android.view.View
import biz.cylevik.base.extension.browse

class ContactDebounceClickListener(
    private val delayMs: Long,
    private val fragment: RegistrationPpsEurosetFragment
) : View.OnClickListener {
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            // context is null once the fragment is detached, so the tap then does nothing but
            // still starts the lock.
            fragment.context?.browse("https://www.contact-sys.com/where", false)
            // Schedule a task to re-enable after the period of time defined in delayMs
            v.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
