/*
 * Throwable whose only payload is a StepError response object.
 */
package biz.cylevik.winline.data.error

import biz.cylevik.winline.data.network.responses.StepError

class StepErrorException(
    val error: StepError
) : Throwable()
