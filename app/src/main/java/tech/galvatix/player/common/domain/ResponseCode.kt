/*
 * Limits annotated Int values to EMPTY (-1) and OK (200) for lint checks.
 */
package tech.galvatix.player.common.domain

import androidx.annotation.IntDef

@IntDef(
    ResponseCode.EMPTY,
    ResponseCode.OK
)
@Retention(AnnotationRetention.RUNTIME)
annotation class ResponseCode {
    companion object {
        const val EMPTY = -1
        const val OK = 200
    }
}
