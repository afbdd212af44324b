// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// the Accept header: the SDK's API answers JSON.
package com.galvevo.sdk.network.utils.headers;

public class AcceptHeader implements Header {
    @Override
    public String getKey() {
        return "Accept";
    }

    @Override
    public String getValue() {
        return "application/json";
    }
}
