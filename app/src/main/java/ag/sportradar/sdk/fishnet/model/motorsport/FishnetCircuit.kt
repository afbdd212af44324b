/*
 * Holds motorsport circuit data, filled field by field. Optional details stay null until set,
 * while id, description, name and city start at -1 or empty strings.
 */
package ag.sportradar.sdk.fishnet.model.motorsport

import ag.sportradar.sdk.core.model.Country
import ag.sportradar.sdk.sports.model.motorsport.Circuit

internal class FishnetCircuit : Circuit {
  override var country: Country? = null
  override var debutYear: Int? = null
  override var laps: Int? = null
  override var latitude: Float? = null
  override var leftCurves: Int? = null
  override var length: Int? = null
  override var longitude: Float? = null
  override var rightCurves: Int? = null
  override var url: String? = null
  override var id: Long = -1L
  override var description: String = ""
  override var name: String = ""
  override var city: String = ""

  /**
   * String representation formatted as: name, city ("/" when the city is blank)
   */
  override fun toString() = "$name, ${city.ifBlank { null } ?: "/"}"
}
