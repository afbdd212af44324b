/*
 * Lists the match categories, each holding a lowercase category string.
 */
package biz.cylevik.winline.domain.events

enum class MatchCategory(val category: String) {
    MAIN("main"),
    MIX("mix"),
    OTHER("other"),
    ;
}
