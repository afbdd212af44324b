/*
 * Enum whose source holds each entry's text, all lowercase and prefixed with wp_.
 */
package biz.cylevik.winline.presentation.utils.analytics

enum class BattlePassRegSourceScreen(val source: String) {
    WP_PROFILE("wp_profile"),
    WP_INSIDE("wp_inside"),
    WP_AREA51("wp_area51"),
    WP_FAQ("wp_faq"),
    WP_TASK("wp_task"),
    WP_MAIN("wp_main")
}
