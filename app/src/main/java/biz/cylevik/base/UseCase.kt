package biz.cylevik.base

import java.io.IOException

/**
 * OutputT comes first and InputT second; subclasses fix OutputT to an Rx type.
 */
interface UseCase<OutputT, InputT> {
    /**
     * Executes the use case.
     *
     * @param params Parameters used to run this use case.
     */
    @Throws(IOException::class)
    fun execute(params: InputT): OutputT
}
