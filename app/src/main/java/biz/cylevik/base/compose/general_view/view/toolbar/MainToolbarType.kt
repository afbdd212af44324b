/*
 * Names the two toolbar variants, DEFAULT and ROUNDED_DARK, callers choose between.
 */
package biz.cylevik.base.compose.general_view.view.toolbar

enum class MainToolbarType {
    DEFAULT,
    ROUNDED_DARK
}
