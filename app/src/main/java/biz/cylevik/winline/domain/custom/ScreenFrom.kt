/*
 * Enumerates four fixed origins: custom, main, cyber and other.
 */
package biz.cylevik.winline.domain.custom

enum class ScreenFrom {
    CUSTOM,
    MAIN,
    CYBER,
    OTHER
}
