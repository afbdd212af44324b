/*
 * Describes a player's jersey as nullable string attributes, plus a real flag and a JerseyType.
 */
package ag.sportradar.sdk.core.model.teammodels

interface PlayerJersey {
  val base: String?
  val horizontalStripes: String?
  val key: String?
  val longSleeve: String?
  val number: String?
  val real: Boolean?
  val sleeve: String?
  val split: String?
  val stripes: String?
  val type: JerseyType?
}
