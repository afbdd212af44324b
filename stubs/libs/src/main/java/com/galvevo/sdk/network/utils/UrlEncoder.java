// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// percent-encodes query and form values as UTF-8 (spaces as %20).
package com.galvevo.sdk.network.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlEncoder {
    public String encode(String value) {
        if (value == null) return "";
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
