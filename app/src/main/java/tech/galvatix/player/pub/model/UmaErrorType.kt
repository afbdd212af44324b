package tech.galvatix.player.pub.model

import tech.galvatix.player.uma.domain.model.error.ConfigurationError
import tech.galvatix.player.uma.domain.model.error.ContentUnavailableError
import tech.galvatix.player.uma.domain.model.error.InvalidResponseError
import tech.galvatix.player.uma.domain.model.error.TimeoutError
import tech.galvatix.player.uma.domain.model.error.UmaError
import tech.galvatix.player.uma.domain.model.error.UnknownError
import tech.galvatix.player.uma.domain.model.error.UserError

/**
 * Player error: [code] names the failed stage (UmaError.Component), [subCode] the kind of failure
 * (UmaError.Type).
 */
data class UmaErrorType(val code: Int, val subCode: Int) : ErrorType {

    /**
     * The message shown to the user for this kind of failure.
     */
    internal fun toUserError(): UserError = when (subCode) {
        UmaError.Type.HTTP -> ContentUnavailableError
        UmaError.Type.PARSING -> InvalidResponseError
        UmaError.Type.TIMEOUT -> TimeoutError
        UmaError.Type.CONFIGURATION -> ConfigurationError
        else -> UnknownError
    }
}
