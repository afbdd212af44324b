/*
 * Callback reporting bytes read against total length for one identified download, plus its body
 * and a completion flag.
 */
package biz.cylevik.winline.data.network.downloads;

import okhttp3.ResponseBody;

public interface DownloadProgressListener {
    void update(String fileIdentifier, long bytesRead, long contentLength, boolean done, ResponseBody body);
}
