/*
 * An open base for lock errors that returns the title, description and image URL it was built
 * with. The context parameter is ignored, so these results never depend on resources.
 */
package tech.galvatix.player.uma.domain.model.error

import android.content.Context
import tech.galvatix.player.uma.domain.model.lockscreen.Detail

open class LockError(
    private val lockTitle: String,
    private val lockDescription: String,
    private val lockImageUrl: String?,
    internal var detail: Detail? = null
) : UserError() {

    override fun getTitle(context: Context?): String? {
        return lockTitle
    }

    override fun getDescription(context: Context?): String? {
        return lockDescription
    }

    override fun getImageUrl(): String? {
        return lockImageUrl
    }
}
