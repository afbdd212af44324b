package biz.cylevik.winline.data.network.downloads;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps a download body and reports each chunk read to the listener, with the identifier of the
 * download; the last call (end of stream) has done = true.
 */
public class DownloadProgressResponseBody extends ResponseBody {

    private final String fileIdentifier;
    private final ResponseBody responseBody;
    private final DownloadProgressListener progressListener;
    private BufferedSource bufferedSource;

    public DownloadProgressResponseBody(String fileIdentifier, ResponseBody responseBody,
                                        DownloadProgressListener progressListener) {
        this.fileIdentifier = fileIdentifier;
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            private long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                boolean done = bytesRead == -1;
                if (!done) {
                    totalBytesRead += bytesRead;
                }
                progressListener.update(fileIdentifier, totalBytesRead, responseBody.contentLength(), done,
                        DownloadProgressResponseBody.this);
                return bytesRead;
            }
        };
    }
}
