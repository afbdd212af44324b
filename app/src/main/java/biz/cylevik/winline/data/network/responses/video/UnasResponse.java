/*
 * Maps a data XML root whose required token element carries an optional url attribute; unknown
 * content is ignored.
 */
package biz.cylevik.winline.data.network.responses.video;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "data", strict = false)
public class UnasResponse {

    @Element(name = "token")
    public Token token;

    @Root(strict = false)
    public static class Token {
        @Attribute(name = "url", required = false)
        public String url;
    }
}
