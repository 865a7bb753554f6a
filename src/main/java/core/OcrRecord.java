/*
 * Immutable holder for one ocr_store row: source and target language and text, a timestamp string
 * and the scan image bytes.
 */
package core;

/**
 * One saved scan, a row of ocr_store.
 */
public final class OcrRecord {
    public final String id;
    public final String sourceLanguage;
    public final String sourceText;
    public final String targetLanguage;
    public final String targetText;
    public final String dateTime;
    /**
     * The array is stored as given, not copied, so later changes to it show through this record.
     */
    public final byte[] image;

    public OcrRecord(String id, String sourceLanguage, String sourceText, String targetLanguage, String targetText,
                     String dateTime, byte[] image) {
        this.id = id;
        this.sourceLanguage = sourceLanguage;
        this.sourceText = sourceText;
        this.targetLanguage = targetLanguage;
        this.targetText = targetText;
        this.dateTime = dateTime;
        this.image = image;
    }
}
