/*
 * Returns true for FieldHockeySport or any subclass of it, including the FieldHockey object.
 */
@file:JvmName("FieldHockeySportKt")

package ag.sportradar.sdk.sports.model.fieldhockey

import ag.sportradar.sdk.core.model.Sport

fun Sport<*, *, *, *, *>.isFieldHockey() = this is FieldHockeySport
