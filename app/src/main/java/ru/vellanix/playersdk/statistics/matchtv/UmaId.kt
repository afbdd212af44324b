/*
 * String content id variant that rejects blank ids at construction.
 */
package ru.vellanix.playersdk.statistics.matchtv

data class UmaId(val id: String) : ContentMediaId() {
    init {
        require(id.isNotBlank()) { "id must not be blank" }
    }
}
