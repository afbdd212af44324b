/*
 * Turns calls on annotated interfaces into Request objects through a dynamic proxy, without
 * sending anything. implement wraps an interface so each call lands in invoke, which picks the
 * HTTP verb from the method's annotations and reads ExcludeHeaders. generateRequest then walks the
 * parameter annotations to fill the path, the query variables and the form and JSON body parts,
 * and generateHeaders builds the default header list. The base URL and app context are set at
 * construction and shared by every request the handler builds, while per-call data lives only in
 * local variables.
 */
package com.galvevo.sdk.network;

import android.content.Context;
import android.util.Pair;

import com.galvevo.sdk.GalveVoManager;
import com.galvevo.sdk.network.annotations.api.Body;
import com.galvevo.sdk.network.annotations.api.DELETE;
import com.galvevo.sdk.network.annotations.api.ExcludeHeaders;
import com.galvevo.sdk.network.annotations.api.Field;
import com.galvevo.sdk.network.annotations.api.FormUrlEncoded;
import com.galvevo.sdk.network.annotations.api.GET;
import com.galvevo.sdk.network.annotations.api.POST;
import com.galvevo.sdk.network.annotations.api.PUT;
import com.galvevo.sdk.network.annotations.api.Path;
import com.galvevo.sdk.network.annotations.api.Query;
import com.galvevo.sdk.network.annotations.api.QueryObject;
import com.galvevo.sdk.network.annotations.api.ReplaceHeader;
import com.galvevo.sdk.network.models.Request;
import com.galvevo.sdk.network.utils.ObjectToQuery;
import com.galvevo.sdk.network.utils.UrlEncoder;
import com.galvevo.sdk.network.utils.headers.AcceptEncodingHeader;
import com.galvevo.sdk.network.utils.headers.AcceptHeader;
import com.galvevo.sdk.network.utils.headers.AcceptLanguageHeader;
import com.galvevo.sdk.network.utils.headers.AuthSessionIdHeader;
import com.galvevo.sdk.network.utils.headers.AuthorizationHeader;
import com.galvevo.sdk.network.utils.headers.ContentTypeHeader;
import com.galvevo.sdk.network.utils.headers.Header;
import com.galvevo.sdk.network.utils.headers.MutableHeader;
import com.galvevo.sdk.network.utils.headers.UserAgentHeader;
import com.galvevo.sdk.network.utils.headers.XAppPackageIdHeader;
import com.galvevo.sdk.network.utils.headers.XDeviceIdHeader;
import com.galvevo.sdk.network.utils.headers.XRequestIdHeader;
import com.galvevo.sdk.network.utils.headers.XUserIdHeader;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final public class NetworkHandler implements InvocationHandler {
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Prefixed to each annotated path by plain concatenation; when it is null, the annotated path
     * is used as the whole URL.
     */
    String baseUrl;
    /**
     * Passed to the headers that take a Context: package id, device id and user agent.
     */
    Context appContext;

    public NetworkHandler(String baseUrl, Context appContext) {
        this.baseUrl = baseUrl;
        this.appContext = appContext;
    }

    /**
     * Only the first annotation on each parameter counts, and null arguments are skipped, so a
     * null Path argument leaves its {name} placeholder in the URL. A method with no parameters may
     * get args as null, but the loop then never indexes it.
     */
    private Request generateRequest(String url, Annotation[][] paramAnnotations,
                                    String[] excludedHeaders, Object[] args, Request.Builder builder, boolean isFormEncoded) {
        // Holds Query name to encoded value; because it is a map, a repeated name keeps the last
        // argument.
        Map<String, String> vars = new HashMap<>();
        // Keeps QueryObject pairs in order and allows duplicate keys, unlike vars.
        List<Pair<String, String>> varList = new ArrayList<>();
        UrlEncoder urlEncoder = new UrlEncoder();
        List<Pair<String, String>> replaceHeaders = new ArrayList<>();
        String bodyEncoded = "";
        String bodyRaw = "";
        for (int i = 0; i < paramAnnotations.length; i++) {
            if (args[i] == null) continue;
            Annotation[] annotations = paramAnnotations[i];
            if (annotations != null) {
                if (annotations.length > 0) {
                    Annotation annotation = annotations[0];
                    if (annotation instanceof Path) {
                        // Only the first {name} match is replaced, and the argument text goes in
                        // without URL encoding; for example "/users/{id}" with id 42 becomes
                        // "/users/42".
                        url = url.replaceFirst("\\{" + ((Path) annotation).value() + "\\}", args[i].toString());
                    } else if (annotation instanceof Query) {
                        vars.put(((Query) annotation).value(), urlEncoder.encode(args[i].toString()));
                    } else if (annotation instanceof QueryObject) {
                        // A null result from ObjectToQuery adds nothing; each pair's value is
                        // URL-encoded but its key is not.
                        List<Pair<String, String>> connectedPairs = new ObjectToQuery().convert(((QueryObject) annotation).value(), args[i].toString());
                        if (connectedPairs != null) {
                            for (int j = 0; j < connectedPairs.size(); j++) {
                                varList.add(new Pair<>(connectedPairs.get(j).first, urlEncoder.encode(connectedPairs.get(j).second)));
                            }
                        }
                    } else if (annotation instanceof Field) {
                        // Each field starts with "&" and the first one is stripped below; fields
                        // a=1 and b=2 give "&a=1&b=2", then "a=1&b=2".
                        bodyEncoded += "&" + ((Field) annotation).value() + "=" + urlEncoder.encode(args[i].toString());
                    } else if (annotation instanceof Body) {
                        // If JSON conversion throws, the trace is printed and this parameter adds
                        // nothing, so the request is still built; several Body parameters are
                        // joined with no separator.
                        try {
                            bodyRaw += JsonParser.getJson(args[i]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (annotation instanceof ReplaceHeader) {
                        // Collected here and applied only after the default headers exist, in
                        // generateHeaders.
                        replaceHeaders.add(new Pair<>(((ReplaceHeader) annotation).value(), args[i].toString()));
                    }
                }
            }
        }

        if (!bodyEncoded.isEmpty() && bodyEncoded.startsWith("&")) {
            bodyEncoded = bodyEncoded.substring(1);
        }
        // The form part comes first, then a newline only when both parts are present, then the
        // JSON; "a=1" and "{}" give "a=1\n{}".
        String body = "";
        body += bodyEncoded;
        if (!body.isEmpty() && !bodyRaw.isEmpty()) {
            body += "\n";
        }
        body += bodyRaw;

        // hasBody comes from the combined body, so the Content-Type header sees a body when either
        // part is present; the base URL and path are joined with no separator added.
        return builder.isFormEncoded(isFormEncoded)
                .headers(
                generateHeaders(appContext, excludedHeaders, replaceHeaders, isFormEncoded, !body.isEmpty())
        ).url(baseUrl != null ?
                baseUrl + url : url).vars(vars).varList(varList).bodyRaw(bodyRaw).bodyEncoded(bodyEncoded).body(body).build();
    }

    /**
     * Builds the defaults in a fixed order, leaving out any whose name is in excludeHeaders by
     * exact, case-sensitive match. The device id header also needs the manager setting, which
     * counts as enabled when GalveVoManager.getInstance() returns null.
     */
    List<Header> generateHeaders(Context context, String[] excludeHeaders, List<Pair<String, String>> replaceHeaders, boolean isFormEncoded, boolean hasBody) {
        GalveVoManager manager = GalveVoManager.getInstance();
        boolean isDeviceIdEnabled = true;
        if (manager != null) {
            isDeviceIdEnabled = manager.isDeviceIDEnabled();
        }
        List<String> exclude = Arrays.asList(excludeHeaders);
        List<Header> headers = new ArrayList<>();
        if (!exclude.contains("Accept")) {
            headers.add(new AcceptHeader());
        }
        if (!exclude.contains("Accept-Language")) {
            headers.add(new AcceptLanguageHeader());
        }
        if (!exclude.contains("Accept-Encoding")) {
            headers.add(new AcceptEncodingHeader());
        }
        if (!exclude.contains("Authorization")) {
            headers.add(new AuthorizationHeader());
        }
        if (!exclude.contains("X-APP-PACKAGE-ID")) {
            headers.add(new XAppPackageIdHeader(context));
        }
        if (!exclude.contains("auth-session-id")) {
            headers.add(new AuthSessionIdHeader());
        }
        if (!exclude.contains("Content-Type")) {
            headers.add(new ContentTypeHeader(isFormEncoded, hasBody));
        }
        if (!exclude.contains("X-Device-Id") && isDeviceIdEnabled) {
            headers.add(new XDeviceIdHeader(context));
        }
        if (!exclude.contains("X-Request-ID")) {
            headers.add(new XRequestIdHeader());
        }
        if (!exclude.contains("User-Agent")) {
            headers.add(new UserAgentHeader(context));
        }
        if (!exclude.contains("X-User-id")) {
            headers.add(new XUserIdHeader());
        }
        // An override only applies to a header that is a MutableHeader whose key equals the given
        // name exactly; for repeated names the last one wins, and overrides for excluded or
        // non-mutable headers change nothing.
        for (Header h : headers) {
            if (h instanceof MutableHeader) {
                for (Pair<String, String> replacePair : replaceHeaders) {
                    if (h.getKey().equals(replacePair.first)) {
                        ((MutableHeader) h).setValue(replacePair.second);
                    }
                }
            }
        }
        return headers;
    }

    /**
     * Verbs are checked in the order DELETE, GET, POST, PUT, so a method with more than one uses
     * the first found; each call starts from a new Request.Builder.
     */
    @Override
    public Request invoke(Object proxy, Method method, Object[] args) throws Throwable {
        GET getAnnotation = method.getAnnotation(GET.class);
        POST postAnnotation = method.getAnnotation(POST.class);
        DELETE deleteAnnotation = method.getAnnotation(DELETE.class);
        PUT putAnnotation = method.getAnnotation(PUT.class);
        ExcludeHeaders excludeHeadersAnnotation = method.getAnnotation(ExcludeHeaders.class);
        // An empty array rather than null, so generateHeaders can always pass it to Arrays.asList.
        String[] excludeHeaders = new String[0];
        if (excludeHeadersAnnotation != null) {
            excludeHeaders = excludeHeadersAnnotation.value();
        }
        // DELETE and GET always pass false for form encoding, even when FormUrlEncoded is present.
        if (deleteAnnotation != null) {
            return generateRequest(deleteAnnotation.value(), method.getParameterAnnotations(),
                    excludeHeaders, args, new Request.Builder().delete(), false);
        }
        if (getAnnotation != null) {
            return generateRequest(getAnnotation.value(), method.getParameterAnnotations(),
                    excludeHeaders, args, new Request.Builder().get(), false);
        }
        // Read only for POST and PUT, which come after this point.
        boolean isFormEncoded = false;
        FormUrlEncoded formUrlEncoded = method.getAnnotation(FormUrlEncoded.class);
        if (formUrlEncoded != null) {
            isFormEncoded = true;
        }
        if (postAnnotation != null) {
            return generateRequest(postAnnotation.value(), method.getParameterAnnotations(),
                    excludeHeaders, args, new Request.Builder().post(), isFormEncoded);
        } else if (putAnnotation != null) {
            return generateRequest(putAnnotation.value(), method.getParameterAnnotations(),
                    excludeHeaders, args, new Request.Builder().put(), isFormEncoded);
        } else {
            // Reached only when none of DELETE, GET, POST or PUT is on the method.
            throw new IllegalStateException("Don't know what to do.");
        }
    }

    /**
     * The proxy uses the interface's own class loader and this handler, and the cast to T is
     * unchecked. Since invoke returns a Request, the interface's methods need a return type that
     * accepts one.
     */
    public <T> T implement(Class interfaceClass) {
        return (T) Proxy.newProxyInstance(
                interfaceClass.getClassLoader(),
                new Class[]{interfaceClass},
                this);
    }
}
