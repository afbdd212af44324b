/*
 * A type-use annotation kept at runtime; its companion holds the strings that name the content
 * encryption schemes.
 */
package tech.galvatix.player.pub.provider

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.TYPE)
annotation class ContentEncryptType {

    companion object {

        const val AES: String = "aes"
        const val WIDEVINE: String = "widevine"
        const val PLAYREADY: String = "playready"

    }

}
