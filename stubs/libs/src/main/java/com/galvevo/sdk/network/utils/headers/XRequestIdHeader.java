// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// the X-Request-ID header: a new random id for every request.
package com.galvevo.sdk.network.utils.headers;

import java.util.UUID;

public class XRequestIdHeader implements Header {
    private final String requestId = UUID.randomUUID().toString();

    @Override
    public String getKey() {
        return "X-Request-ID";
    }

    @Override
    public String getValue() {
        return requestId;
    }
}
