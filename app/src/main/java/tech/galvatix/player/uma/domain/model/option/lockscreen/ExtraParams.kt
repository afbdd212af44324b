/*
 * An empty class with no fields or members, used as a type.
 */
package tech.galvatix.player.uma.domain.model.option.lockscreen

class ExtraParams
