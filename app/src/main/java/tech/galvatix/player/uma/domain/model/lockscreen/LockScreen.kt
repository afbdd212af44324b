/*
 * Requires one mutable, nullable detail, so implementers let it be replaced after construction.
 */
package tech.galvatix.player.uma.domain.model.lockscreen

interface LockScreen {
    var detail: Detail?
}
