/*
 * Simple XML model of a data root that holds one token element.
 */
package biz.cylevik.winline.data.network.responses.video

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "data")
class UnasSourceResponse(
    @Element(name="token")
    val token: Token?
) {
    class Token(
        @Element(name = "url")
        val url: String?,

        @Attribute(required = false)
        val link: String?
    )
}
