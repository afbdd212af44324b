// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// the engine, made from a configuration bundle. This stand-in reads the bundle as text: each line
// "mode:document-mask" declares a mode and a document type it accepts (other content, such as
// the encrypted .se bundle of the real engine, declares nothing). Sessions spawned from it
// recognise nothing (see IdSession, IdFaceSession).
package com.garretec.id;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdEngine {
    private static final Pattern MODE_LINE = Pattern.compile("^([\\w.*-]+):([\\w.*-]+)$");

    private final Map<String, List<String>> supportedModes;
    private boolean deleted;

    private IdEngine(Map<String, List<String>> supportedModes) {
        this.supportedModes = supportedModes;
    }

    public static IdEngine Create(byte[] config, boolean lazyInitialization) {
        if (config == null || config.length == 0) {
            throw new IllegalArgumentException("Engine configuration bundle is empty");
        }
        Map<String, List<String>> modes = new LinkedHashMap<>();
        for (String line : new String(config, StandardCharsets.UTF_8).split("\\r?\\n")) {
            Matcher m = MODE_LINE.matcher(line.trim());
            if (m.matches()) {
                List<String> masks = modes.get(m.group(1));
                if (masks == null) {
                    masks = new ArrayList<>();
                    modes.put(m.group(1), masks);
                }
                if (!masks.contains(m.group(2))) masks.add(m.group(2));
            }
        }
        for (Map.Entry<String, List<String>> e : modes.entrySet()) {
            e.setValue(Collections.unmodifiableList(e.getValue()));
        }
        return new IdEngine(Collections.unmodifiableMap(modes));
    }

    private void checkAlive() {
        if (deleted) throw new IllegalStateException("Engine is deleted");
    }

    public IdSessionSettings CreateSessionSettings() {
        checkAlive();
        return new IdSessionSettings(supportedModes);
    }

    public IdSession SpawnSession(IdSessionSettings settings, String signature) {
        checkAlive();
        if (settings == null || signature == null) {
            throw new NullPointerException("Session settings and signature must be given");
        }
        return new IdSession(settings);
    }

    public IdFaceSessionSettings CreateFaceSessionSettings() {
        checkAlive();
        return new IdFaceSessionSettings();
    }

    public IdFaceSession SpawnFaceSession(IdFaceSessionSettings settings, String signature) {
        checkAlive();
        if (settings == null || signature == null) {
            throw new NullPointerException("Face session settings and signature must be given");
        }
        if (settings.isDeleted()) throw new IllegalStateException("Face session settings are deleted");
        return new IdFaceSession();
    }

    public void delete() {
        deleted = true;
    }
}
