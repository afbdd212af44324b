package tech.galvatix.player.pub.view

/**
 * The color has no alpha channel, so implementations apply their own opacity.
 */
interface Tintable {
    /**
     * Метод для покраски компонента
     *
     * @param color значение цвета без альфа канала
     */
    public fun tint(color: Int)
}
