/*
 * Shared singleton built from RugbySport defaults: id -1 and name "Rugby".
 */
package ag.sportradar.sdk.sports.model.rugby

object Rugby : RugbySport()
