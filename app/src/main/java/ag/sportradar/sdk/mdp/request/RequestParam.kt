package ag.sportradar.sdk.mdp.request

import java.net.URLEncoder

/**
 * One URL query parameter. A null value gives an empty string, so the parameter is left out of
 * the query; otherwise "name=value" with the value URL-encoded.
 */
class RequestParam(val name: String, val value: String?) {
    override fun toString(): String =
        if (value == null) "" else "$name=${URLEncoder.encode(value, "UTF-8")}"
}
