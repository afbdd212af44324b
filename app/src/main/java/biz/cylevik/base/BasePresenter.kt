package biz.cylevik.base

/**
 * Implement this interface in all your controllers and actors conrextext needs be binded
 */
interface BasePresenter {

    /**
     * start and stop are meant to be called as a pair; nothing here enforces the order.
     */
    fun start()
    fun stop()
}
