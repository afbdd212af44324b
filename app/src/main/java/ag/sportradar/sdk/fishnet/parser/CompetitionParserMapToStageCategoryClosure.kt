package ag.sportradar.sdk.fishnet.parser

/**
 * Function object that always yields null, typed Nothing? to fit any nullable slot.
 */
internal object CompetitionParserMapToStageCategoryClosure : () -> Nothing? {
    override fun invoke(): Nothing? = null
}
