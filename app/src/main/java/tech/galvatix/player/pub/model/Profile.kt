package tech.galvatix.player.pub.model

/**
 * Profile name used for input content via the UMD plugin; setting [value] tells the player.
 */
class Profile(value: String? = null) {
    var onProfileChangeFun: ((String?) -> Unit)? = null

    var value: String? = value
        set(newValue) {
            field = newValue
            onProfileChangeFun?.invoke(newValue)
        }
}
