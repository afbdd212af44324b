/*
 * The sealed base of the errors shown to the user. Title and description default to an empty
 * string, and image URL and end date default to null, so subclasses override only what they
 * supply.
 */
package tech.galvatix.player.uma.domain.model.error

import android.content.Context
import java.util.Date

sealed class UserError {

    open fun getTitle(context: Context?): String? {
        return ""
    }

    open fun getDescription(context: Context?): String? {
        return ""
    }

    open fun getImageUrl(): String? {
        return null
    }

    open fun getEndDate(): Date? {
        return null
    }
}
