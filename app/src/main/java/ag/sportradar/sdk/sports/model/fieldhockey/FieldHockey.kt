/*
 * Single shared field hockey sport instance, built with the default id and name.
 */
package ag.sportradar.sdk.sports.model.fieldhockey

object FieldHockey : FieldHockeySport()
