/*
 * A single fallback user error whose description is the localized unknown-error message, or null
 * without a context.
 */
package tech.galvatix.player.uma.domain.model.error

import android.content.Context
import tech.galvatix.player.R

object UnknownError : UserError() {

    override fun getDescription(context: Context?): String? {
        return context?.getString(R.string.uma_error_unknown)
    }
}
