// Stand-in for the stories SDK (com.galvevo.sdk), outside code not served by any registry:
// the request an annotated API method describes (built by NetworkHandler; no network call here).
package com.galvevo.sdk.network.models;

import android.util.Pair;

import com.galvevo.sdk.network.utils.headers.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Request {
    private final String method;
    private final boolean isFormEncoded;
    private final List<Header> headers;
    private final String url;
    private final Map<String, String> vars;
    private final List<Pair<String, String>> varList;
    private final String bodyRaw;
    private final String bodyEncoded;
    private final String body;

    private Request(Builder builder) {
        method = builder.method;
        isFormEncoded = builder.isFormEncoded;
        headers = Collections.unmodifiableList(new ArrayList<>(builder.headers));
        url = builder.url;
        vars = Collections.unmodifiableMap(new HashMap<>(builder.vars));
        varList = Collections.unmodifiableList(new ArrayList<>(builder.varList));
        bodyRaw = builder.bodyRaw;
        bodyEncoded = builder.bodyEncoded;
        body = builder.body;
    }

    public String getMethod() {
        return method;
    }

    public boolean isFormEncoded() {
        return isFormEncoded;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getVars() {
        return vars;
    }

    public List<Pair<String, String>> getVarList() {
        return varList;
    }

    public String getBodyRaw() {
        return bodyRaw;
    }

    public String getBodyEncoded() {
        return bodyEncoded;
    }

    public String getBody() {
        return body;
    }

    public static final class Builder {
        private String method = "GET";
        private boolean isFormEncoded;
        private List<Header> headers = new ArrayList<>();
        private String url;
        private Map<String, String> vars = new HashMap<>();
        private List<Pair<String, String>> varList = new ArrayList<>();
        private String bodyRaw = "";
        private String bodyEncoded = "";
        private String body = "";

        public Builder get() {
            method = "GET";
            return this;
        }

        public Builder post() {
            method = "POST";
            return this;
        }

        public Builder put() {
            method = "PUT";
            return this;
        }

        public Builder delete() {
            method = "DELETE";
            return this;
        }

        public Builder isFormEncoded(boolean isFormEncoded) {
            this.isFormEncoded = isFormEncoded;
            return this;
        }

        public Builder headers(List<Header> headers) {
            this.headers = headers != null ? headers : new ArrayList<>();
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder vars(Map<String, String> vars) {
            this.vars = vars != null ? vars : new HashMap<>();
            return this;
        }

        public Builder varList(List<Pair<String, String>> varList) {
            this.varList = varList != null ? varList : new ArrayList<>();
            return this;
        }

        public Builder bodyRaw(String bodyRaw) {
            this.bodyRaw = bodyRaw;
            return this;
        }

        public Builder bodyEncoded(String bodyEncoded) {
            this.bodyEncoded = bodyEncoded;
            return this;
        }

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        public Request build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new Request(this);
        }
    }
}
