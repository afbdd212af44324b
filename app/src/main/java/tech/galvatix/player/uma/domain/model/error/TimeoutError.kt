/*
 * A module-internal user error whose description is the localized timeout message, or null without
 * a context.
 */
package tech.galvatix.player.uma.domain.model.error

import android.content.Context
import tech.galvatix.player.R

internal object TimeoutError : UserError() {

    override fun getDescription(context: Context?): String? {
        return context?.getString(R.string.uma_error_user_timeout)
    }
}
