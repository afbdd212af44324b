// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// settings of a document session: the modes and document masks the engine's bundle declares,
// the chosen mode and document types, forensics on/off and named options.
package com.garretec.id;

import com.garretec.common.StringsSetIterator;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IdSessionSettings {
    private final Map<String, List<String>> supportedModes;
    private String currentMode = "";
    private final Set<String> enabledDocumentTypes = new LinkedHashSet<>();
    private final Map<String, String> options = new LinkedHashMap<>();
    private boolean forensicsEnabled;

    IdSessionSettings(Map<String, List<String>> supportedModes) {
        this.supportedModes = supportedModes;
    }

    public StringsSetIterator SupportedModesBegin() {
        return StringsSetIterator.begin(supportedModes.keySet());
    }

    public StringsSetIterator SupportedModesEnd() {
        return StringsSetIterator.end(supportedModes.keySet());
    }

    public void SetCurrentMode(String mode) {
        currentMode = mode;
    }

    /** Document masks of the current mode; none for a mode the bundle doesn't declare. */
    private List<String> permissibleMasks() {
        List<String> masks = supportedModes.get(currentMode);
        return masks != null ? masks : Collections.emptyList();
    }

    public StringsSetIterator PermissiblePrefixDocMasksBegin() {
        return StringsSetIterator.begin(permissibleMasks());
    }

    public StringsSetIterator PermissiblePrefixDocMasksEnd() {
        return StringsSetIterator.end(permissibleMasks());
    }

    public void EnableForensics() {
        forensicsEnabled = true;
    }

    public void AddEnabledDocumentTypes(String documentTypesMask) {
        enabledDocumentTypes.add(documentTypesMask);
    }

    public void SetOption(String key, String value) {
        if (key == null || value == null) {
            throw new NullPointerException("Option key and value must be set");
        }
        if (IdSession.TIMEOUT_OPTION.equals(key)) {
            // Checked here, so a bad time-out fails when set rather than on a later frame.
            Double.parseDouble(value);
        }
        options.put(key, value);
    }

    String getOption(String key) {
        return options.get(key);
    }
}
