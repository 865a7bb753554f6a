package notifier;

import values.ProgressInfo;

/**
 * Told how far the OCR engine has got.
 */
public interface ProgressObserver {
    void onResultReady(ProgressInfo progressInfo);
}
