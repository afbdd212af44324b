/*
 * Wraps download responses in an OkHttp interceptor so that their reading progress is published on
 * an event bus. After the chain returns a response, two conditions are checked: the response
 * content type must equal application/octet-stream, and the request must carry a non-empty
 * download-identifier header. Only then is the body replaced by a DownloadProgressResponseBody,
 * whose listener sends one ProgressEvent per update. Otherwise the response is rebuilt around its
 * original body.
 */
package biz.cylevik.winline.data.network.downloads;

import biz.cylevik.winline.data.network.RxBus;
import biz.cylevik.winline.domain.app.ProgressEvent;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadProgressInterceptor implements Interceptor {

    public static final String DOWNLOAD_IDENTIFIER_HEADER = "download-identifier";
    private final RxBus<Object> eventBus;

    public DownloadProgressInterceptor(RxBus<Object> eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Response originalResponse = chain.proceed(chain.request());
            Response.Builder responseBuilder = originalResponse.newBuilder();
            // The match is exact and case-sensitive, so a value with parameters such as a charset
            // suffix does not count; a missing header becomes the empty string, which also fails.
            var isApk = originalResponse.header("content-type", "").equals("application/octet-stream");
            var fileIdentifier = originalResponse.request().header(DOWNLOAD_IDENTIFIER_HEADER);
            if(fileIdentifier != null && !fileIdentifier.isEmpty() && isApk) {
                // The ProgressEvent constructor takes contentLength before bytesRead, the reverse
                // of the listener's parameter order.
                responseBuilder.body(new DownloadProgressResponseBody(fileIdentifier, originalResponse.body(), new DownloadProgressListener() {
                    @Override
                    public void update(String fileIdentifier, long bytesRead, long contentLength, boolean done, ResponseBody body) {
                        eventBus.send(new ProgressEvent(fileIdentifier, contentLength, bytesRead, body, done));
                    }
                }));
            } else {
                responseBuilder.body(originalResponse.body());
            }
            return responseBuilder.build();
        } catch (SocketTimeoutException ex) {
            // A socket timeout is rethrown as a bare IOException with no message or cause; other
            // IOExceptions pass through unchanged.
            throw new IOException();
        }
    }
}
