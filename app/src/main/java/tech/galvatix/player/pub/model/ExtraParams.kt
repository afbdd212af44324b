/*
 * Declares an empty public model class with no properties or behaviour.
 */
package tech.galvatix.player.pub.model

public class ExtraParams
