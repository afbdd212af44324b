// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// a document recognition session: takes frames and answers an IdResult for each. With no
// recognition models nothing is found on a frame; the session turns terminal once
// "common.sessionTimeout" seconds (default 5) have passed since its first frame, so a video scan
// ends with an empty result. Reset starts over.
package com.garretec.id;

import com.garretec.common.Image;
import com.garretec.common.jnicommonJNI;

public class IdSession {
    static final String TIMEOUT_OPTION = "common.sessionTimeout";
    private static final double DEFAULT_TIMEOUT_SECONDS = 5.0;

    private final double timeoutSeconds;
    private long firstFrameNanos = -1;

    IdSession(IdSessionSettings settings) {
        String timeout = settings.getOption(TIMEOUT_OPTION);
        timeoutSeconds = timeout != null ? Double.parseDouble(timeout) : DEFAULT_TIMEOUT_SECONDS;
    }

    public synchronized IdResult Process(Image image) {
        // A null or deleted image fails like a null native reference.
        jnicommonJNI.get(Image.getCPtr(image), Object.class);
        long now = System.nanoTime();
        if (firstFrameNanos < 0) {
            firstFrameNanos = now;
        }
        boolean terminal = (now - firstFrameNanos) / 1e9 >= timeoutSeconds;
        return new IdResult(terminal);
    }

    public synchronized void Reset() {
        firstFrameNanos = -1;
    }
}
