/*
 * A lock error that also carries an optional end date, which overrides the base getEndDate's null.
 */
package tech.galvatix.player.uma.domain.model.error

import java.util.Date

class AccessError(lockTitle: String, lockDescription: String, lockImageUrl: String?, private val lockEndDate: Date? = null) : LockError(lockTitle, lockDescription, lockImageUrl) {

    override fun getEndDate(): Date? {
        return lockEndDate
    }
}
