// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// one document template found on a frame, with the engine's confidence and its attributes.
package com.garretec.id;

import java.util.Map;
import java.util.TreeMap;

public class IdTemplateDetectionResult {
    private final String templateName;
    private final double confidence;
    private final Map<String, String> attributes;

    IdTemplateDetectionResult(String templateName, double confidence, Map<String, String> attributes) {
        this.templateName = templateName;
        this.confidence = confidence;
        this.attributes = new TreeMap<>(attributes);
    }

    public String GetTemplateName() {
        return templateName;
    }

    public double GetConfidence() {
        return confidence;
    }

    /** Fails for an attribute the result doesn't have, like the engine's checked map lookup. */
    public String GetAttribute(String key) {
        String value = attributes.get(key);
        if (value == null) {
            throw new IllegalArgumentException("No attribute " + key);
        }
        return value;
    }
}
