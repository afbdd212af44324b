/*
 * Immutable PlayerJersey that only returns the values passed to its constructor; every field is
 * nullable, so callers must handle any attribute being absent.
 */
package ag.sportradar.sdk.fishnet.parser

import ag.sportradar.sdk.core.model.teammodels.JerseyType
import ag.sportradar.sdk.core.model.teammodels.PlayerJersey

internal class FishnetPlayerJersey(
    override val key: String?,
    override val base: String?,
    override val sleeve: String?,
    override val longSleeve: String?,
    override val stripes: String?,
    override val horizontalStripes: String?,
    override val split: String?,
    override val number: String?,
    override val real: Boolean?,
    override val type: JerseyType?
) : PlayerJersey
