/*
 * Copies a response body to a file on disk and reports the outcome as a boolean instead of
 * throwing. The body's byte stream is read in 4096-byte chunks and written until end of stream,
 * then flushed. Both streams are closed in a finally block, and any IOException from reading,
 * writing or closing becomes false.
 */
package biz.cylevik.winline.data.network.downloads;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class FileUtils {

    public static boolean writeResponseBodyToDisk(File file, ResponseBody body) {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            try {
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                // FileOutputStream creates the file, or truncates an existing one, before anything
                // is written.
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();
            } finally {
                // a failure while closing also counts as a failed write
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
            return true;
        } catch (IOException e) {
            // Bytes written before the failure stay in the file; nothing here deletes it.
            return false;
        }
    }
}
