// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// a header whose value an API method may replace through @ReplaceHeader.
package com.galvevo.sdk.network.utils.headers;

public interface MutableHeader extends Header {
    void setValue(String value);
}
