/*
 * Names three kinds of store section header as enum constants.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.store.tabs

enum class StoreHeaderType {
    RECOMMENDATION,
    IMPRESSION,
    MERCH
}
