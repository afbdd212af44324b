// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// the Content-Type header: form encoding for @FormUrlEncoded methods, JSON otherwise.
package com.galvevo.sdk.network.utils.headers;

public class ContentTypeHeader implements Header {
    private final boolean isFormEncoded;
    private final boolean hasBody;

    public ContentTypeHeader(boolean isFormEncoded, boolean hasBody) {
        this.isFormEncoded = isFormEncoded;
        this.hasBody = hasBody;
    }

    @Override
    public String getKey() {
        return "Content-Type";
    }

    @Override
    public String getValue() {
        if (isFormEncoded && hasBody) {
            return "application/x-www-form-urlencoded";
        }
        return "application/json";
    }
}
