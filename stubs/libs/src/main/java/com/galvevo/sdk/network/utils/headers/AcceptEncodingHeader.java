// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// the Accept-Encoding header.
package com.galvevo.sdk.network.utils.headers;

public class AcceptEncodingHeader implements Header {
    @Override
    public String getKey() {
        return "Accept-Encoding";
    }

    @Override
    public String getValue() {
        return "gzip";
    }
}
