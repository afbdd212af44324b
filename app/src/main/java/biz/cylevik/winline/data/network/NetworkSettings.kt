/*
 * Holds fixed endpoints for the socket, API and data hosts; the socket address is picked from a
 * private enum.
 */
package biz.cylevik.winline.data.network

class NetworkSettings {
    object Connection {
        /**
         * Not const, because an enum property is not a compile-time constant.
         */
        val WEB_SOCKET_URL = WebSocketUrl.PROD.url
        const val API_URL = "https://sportsbook.example/api/"
        const val DATA_URL = "https://data.sportsbook.example/"
    }

    private enum class WebSocketUrl(val url: String) {
        DEV("wss://ssl.devhost.example:10103/?client=android"),
        PROD("wss://wss.sportsbook.example/data/?client=android")
    }
}
