// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// one HTTP header of a request that NetworkHandler builds.
package com.galvevo.sdk.network.utils.headers;

public interface Header {
    String getKey();

    String getValue();
}
