/*
 * Holds the resolved styling for an event or screen: image URLs, colours, text, button theme
 * codes, and the ids of custom screens applied at event or screen level. Equality and hashing are
 * written by hand over all sixteen properties, so two separately built instances compare equal
 * when every value matches. The companion's empty value gives an all-null default with blank text
 * colour and empty id lists.
 */
package biz.cylevik.winline.presentation.visibility_data_facade

class VisibilityData(
    val pattern: String?,
    val icon: String?,
    val color: String?,
    val backgroundOutrightUrl: String?,
    val iconDetailedUrl: String?,
    val iconDetailedColor: String?,
    val backgroundDetailed: String?,
    val darlingBackgroundColorDetailed: String?,
    val darlingPattern: Int?,
    val statusBarColor: String?,
    val text: String?,
    val colorText: String,
    val listIdApplyingFilterOnEvent: List<Int>,
    val listIdApplyingFilterOnScreen: List<Int>,
    val btnTxtTheme: Int?,
    val btnBgTheme: Int?
) {

    /**
     * The fields are checked in nested ifs, and the first mismatch drops out of every if to the
     * final false. The lists are compared by content and order through List equality, so an empty
     * MutableList equals emptyList(). A null argument or one of any other type returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (other is VisibilityData) {
            if (other.pattern == pattern) {
                if (other.icon == icon) {
                    if (other.color == color) {
                        if (other.backgroundOutrightUrl == backgroundOutrightUrl) {
                            if (other.iconDetailedUrl == iconDetailedUrl) {
                                if (other.iconDetailedColor == iconDetailedColor) {
                                    if (other.backgroundDetailed == backgroundDetailed) {
                                        if (other.darlingBackgroundColorDetailed == darlingBackgroundColorDetailed) {
                                            if(other.darlingPattern == darlingPattern){
                                                if(other.statusBarColor == statusBarColor){
                                                    if(other.text == text){
                                                        if(other.colorText == colorText){
                                                            if(other.listIdApplyingFilterOnEvent == listIdApplyingFilterOnEvent){
                                                                if(other.listIdApplyingFilterOnScreen == listIdApplyingFilterOnScreen){
                                                                    if(other.btnBgTheme == btnBgTheme){
                                                                        if(other.btnTxtTheme == btnTxtTheme){
                                                                            return true
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Combines the same sixteen fields as equals with the multiply-by-31 scheme, so equal
     * instances always produce equal hashes. A null field contributes 0.
     */
    override fun hashCode(): Int {
        var result = pattern?.hashCode() ?: 0
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (backgroundOutrightUrl?.hashCode() ?: 0)
        result = 31 * result + (iconDetailedUrl?.hashCode() ?: 0)
        result = 31 * result + (iconDetailedColor?.hashCode() ?: 0)
        result = 31 * result + (backgroundDetailed?.hashCode() ?: 0)
        result = 31 * result + (darlingBackgroundColorDetailed?.hashCode() ?: 0)
        // An Int? field adds its value directly, which is what Int.hashCode() returns, so a null
        // and a 0 contribute the same amount.
        result = 31 * result + (darlingPattern ?: 0)
        result = 31 * result + (statusBarColor?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + colorText.hashCode()
        // List.hashCode depends on elements and order, which matches how equals compares the
        // lists.
        result = 31 * result + listIdApplyingFilterOnEvent.hashCode()
        result = 31 * result + listIdApplyingFilterOnScreen.hashCode()
        result = 31 * result + (btnTxtTheme ?: 0)
        result = 31 * result + (btnBgTheme ?: 0)
        return result
    }

    companion object {
        /**
         * This is a getter, so each read builds a new instance. Compare results with ==, not ===.
         * Its empty colorText differs from the darling implementations, which always set a hex
         * colour.
         */
        val empty: VisibilityData
            get() = VisibilityData(
                pattern = null,
                icon = null,
                color = null,
                backgroundOutrightUrl = null,
                iconDetailedUrl = null,
                iconDetailedColor = null,
                backgroundDetailed = null,
                darlingBackgroundColorDetailed = null,
                darlingPattern = null,
                statusBarColor = null,
                text = null,
                colorText = "",
                listIdApplyingFilterOnEvent = emptyList(),
                listIdApplyingFilterOnScreen = emptyList(),
                btnTxtTheme = null,
                btnBgTheme = null
            )
    }
}
