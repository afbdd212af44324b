/*
 * Exposes the current profile string, read-only and possibly null.
 */
package tech.galvatix.player.uma.model.visitor

interface UmaPlayerProfileVisitor {

    val profile: String?
}
