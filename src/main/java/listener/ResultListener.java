package listener;

/**
 * Marks the OCR callbacks an engine is created with.
 */
public interface ResultListener {
}
