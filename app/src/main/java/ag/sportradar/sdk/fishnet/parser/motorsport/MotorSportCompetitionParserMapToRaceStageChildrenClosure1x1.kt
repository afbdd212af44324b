/*
 * A function object that pairs a stage id with its JSON data. It can be passed wherever a (String,
 * JsonObject) lambda is expected.
 */
package ag.sportradar.sdk.fishnet.parser.motorsport

import com.google.gson.JsonObject

internal object MotorSportCompetitionParserMapToRaceStageChildrenClosure1x1 : (String, JsonObject) -> Pair<String, JsonObject> {
    override fun invoke(stageId: String, stageData: JsonObject): Pair<String, JsonObject> = stageId to stageData
}
