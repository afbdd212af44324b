// Stand-in for the native document-recognition engine (com.garretec, SWIG wrappers over libjniidengine.so),
// which is not to be had: a plain Java host with no recognition models.
// what a session knows after its frames: text fields, forensic checks, image fields, the
// templates it found on the last frame, and whether it is terminal (no more frames wanted).
// This engine holds no recognition models, so a result has none of these; a session turns terminal
// by its time-out (see IdSession).
package com.garretec.id;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class IdResult {
    private final Map<String, IdTextField> textFields = new TreeMap<>();
    private final Map<String, IdCheckField> checkFields = new TreeMap<>();
    private final Map<String, IdImageField> imageFields = new TreeMap<>();
    private final List<IdTemplateDetectionResult> templateDetectionResults = new ArrayList<>();
    private final boolean isTerminal;

    IdResult(boolean isTerminal) {
        this.isTerminal = isTerminal;
    }

    public IdTextFieldsMapIterator TextFieldsBegin() {
        return IdTextFieldsMapIterator.begin(textFields);
    }

    public IdTextFieldsMapIterator TextFieldsEnd() {
        return IdTextFieldsMapIterator.end(textFields);
    }

    public IdCheckFieldsMapIterator ForensicCheckFieldsBegin() {
        return IdCheckFieldsMapIterator.begin(checkFields);
    }

    public IdCheckFieldsMapIterator ForensicCheckFieldsEnd() {
        return IdCheckFieldsMapIterator.end(checkFields);
    }

    public IdImageFieldsMapIterator ImageFieldsBegin() {
        return IdImageFieldsMapIterator.begin(imageFields);
    }

    public IdImageFieldsMapIterator ImageFieldsEnd() {
        return IdImageFieldsMapIterator.end(imageFields);
    }

    public boolean GetIsTerminal() {
        return isTerminal;
    }

    public int GetTemplateDetectionResultsCount() {
        return templateDetectionResults.size();
    }

    public IdTemplateDetectionResult GetTemplateDetectionResult(int index) {
        return templateDetectionResults.get(index);
    }

    public void delete() {
    }
}
