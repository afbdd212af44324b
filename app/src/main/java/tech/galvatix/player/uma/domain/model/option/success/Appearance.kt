/*
 * Collects the appearance block of the options reply as mutable fields, each mapped to one JSON
 * key and starting as null. Gson calls the implicit no-argument constructor, so keys missing from
 * the JSON keep that null, and readers must pick their own default.
 */
package tech.galvatix.player.uma.domain.model.option.success

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Appearance {

    /**
     * Typed Any, so Gson yields a String, a Double for any number, a map or a list, depending on
     * what the JSON carries. Check the runtime type before casting.
     */
    @Expose
    @SerializedName("advert_skin_type")
    var advertSkinType: Any? = null

    /**
     * Null here means the key was absent or JSON null, which differs from false. Every Boolean?
     * flag below behaves the same way.
     */
    @Expose
    @SerializedName("auto_start")
    var autoStart: Boolean? = null

    @Expose
    @SerializedName("available_author_click")
    var availableAuthorClick: Boolean? = null

    @Expose
    @SerializedName("available_link_stub")
    var availableLinkStub: Boolean? = null

    @Expose
    @SerializedName("available_logo_click")
    var availableLogoClick: Boolean? = null

    @Expose
    @SerializedName("available_pause_click")
    var availablePauseClick: Boolean? = null

    @Expose
    @SerializedName("available_related_click")
    var availableRelatedClick: Boolean? = null

    @Expose
    @SerializedName("available_special_source")
    var availableSpecialSource: Boolean? = null

    @Expose
    @SerializedName("available_title_click")
    var availableTitleClick: Boolean? = null

    /**
     * Kept as the raw JSON string, with no parsing or format check.
     */
    @Expose
    @SerializedName("color")
    var color: String? = null

    @Expose
    @SerializedName("cookies_mail")
    var cookiesMail: Boolean? = null

    @Expose
    @SerializedName("enable_embed_logo")
    var enableEmbedLogo: Boolean? = null

    /**
     * A String, unlike the Boolean autoStart above, so it holds whatever text the server sends.
     * Nothing in this class ties the two together.
     */
    @Expose
    @SerializedName("extended_auto_start")
    var extendedAutoStart: String? = null

    @Expose
    @SerializedName("forbid_html_controls")
    var forbidHtmlControls: Boolean? = null

    @Expose
    @SerializedName("forbid_html_fullscreen")
    var forbidHtmlFullscreen: Boolean? = null

    @Expose
    @SerializedName("html_allow")
    var htmlAllow: Boolean? = null

    @Expose
    @SerializedName("plugin_modifying")
    var pluginModifying: Boolean? = null

    /**
     * Separate from the top-level referer on OptionSuccess. The two come from different JSON
     * levels, and nothing here links them.
     */
    @Expose
    @SerializedName("referer")
    var referer: String? = null

    @Expose
    @SerializedName("show_adult_stub")
    var showAdultStub: Boolean? = null

    @Expose
    @SerializedName("show_author")
    var showAuthor: Boolean? = null

    @Expose
    @SerializedName("show_avatar")
    var showAvatar: Boolean? = null

    @Expose
    @SerializedName("show_category_recommended")
    var showCategoryRecommended: Boolean? = null

    @Expose
    @SerializedName("show_endscreen")
    var showEndScreen: Boolean? = null

    @Expose
    @SerializedName("show_full_tab")
    var showFullTab: Boolean? = null

    @Expose
    @SerializedName("show_hd")
    var showHd: Boolean? = null

    @Expose
    @SerializedName("show_logotype")
    var showLogotype: Boolean? = null

    @Expose
    @SerializedName("show_preloader")
    var showPreloader: Boolean? = null

    @Expose
    @SerializedName("show_related")
    var showRelated: Boolean? = null

    @Expose
    @SerializedName("show_share_button")
    var showShareButton: Boolean? = null

    @Expose
    @SerializedName("show_social_buttons")
    var showSocialButtons: Boolean? = null

    @Expose
    @SerializedName("show_title")
    var showTitle: Boolean? = null

    @Expose
    @SerializedName("show_top_panel")
    var showTopPanel: Boolean? = null

    @Expose
    @SerializedName("show_user_recommended")
    var showUserRecommended: Boolean? = null
}
