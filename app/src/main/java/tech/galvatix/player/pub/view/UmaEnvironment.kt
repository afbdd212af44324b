package tech.galvatix.player.pub.view

/** Класс, хранящий общую для SDK информацию, например, версию. */
public object UmaEnvironment {

    /** Значение соответствует последней версии SDK */
    public const val version = "2.3.0"
}
