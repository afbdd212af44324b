/*
 * Builds the crest image URL for each of two teams from a numeric icon id. One id,
 * RUSSIA_HOCKEY_ID, always maps to a fixed image. For any other id, the custom-logo flag picks
 * between two URL prefixes, and the id plus a .png suffix is appended.
 */
package biz.cylevik.winline.domain.app

data class SportEventIcons(val iconTeam1: Int, val iconTeam2: Int, val firstTeamHasCustomLogo: Boolean, val secondTeamHasCustomLogo: Boolean)
{
    fun getIconTeam1Url(): String 
    {
        return when(iconTeam1)
        {
            // The fixed mapping wins even when firstTeamHasCustomLogo is true. For example, id 12
            // without a custom logo yields ICON_PREFIX followed by "12.png".
            RUSSIA_HOCKEY_ID -> RUSSIA_ID_794830_ICON
            else -> if (firstTeamHasCustomLogo) "$CUSTOM_ICON_PREFIX$iconTeam1$ICON_SUFFIX" else "$ICON_PREFIX$iconTeam1$ICON_SUFFIX"
        }        
    }
    
    fun getIconTeam2Url(): String 
    {
        return when(iconTeam2)
        {
            RUSSIA_HOCKEY_ID -> RUSSIA_ID_794830_ICON
            else -> if (secondTeamHasCustomLogo) "$CUSTOM_ICON_PREFIX$iconTeam2$ICON_SUFFIX" else "$ICON_PREFIX$iconTeam2$ICON_SUFFIX"
        }
    }
    
    companion object
    {
        private const val ICON_PREFIX: String = "https://img.sportradar.com/ls/crest/big/"
        private const val CUSTOM_ICON_PREFIX: String = "https://media.example/resources/images/app_competitors/"
        private const val ICON_SUFFIX: String = ".png"
        private const val RUSSIA_HOCKEY_ID: Int = 794830
        private const val RUSSIA_ID_794830_ICON: String = "https://media.example/resources/images/4694.png"
    }
}
