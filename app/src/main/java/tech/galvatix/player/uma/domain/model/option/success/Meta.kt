/*
 * Holds the meta block of the options reply. Most ids are Int, which Gson rejects when the JSON
 * gives a fractional number.
 */
package tech.galvatix.player.uma.domain.model.option.success

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Meta {

    /**
     * Typed Any, unlike the other ids, so a number arrives as a Double, e.g. 7 becomes 7.0.
     */
    @Expose
    @SerializedName("advert_rule_id")
    var advertRuleId: Any? = null

    @Expose
    @SerializedName("appearance_id")
    var appearanceId: Int? = null

    @Expose
    @SerializedName("quality_rule_id")
    var qualityRuleId: Int? = null

    @Expose
    @SerializedName("stat_rule_id")
    var statRuleId: Int? = null

    @Expose
    @SerializedName("theme_id")
    var themeId: Int? = null
}
