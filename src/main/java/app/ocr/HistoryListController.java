/*
 * Holds references, not copies: items is the very list OcrHistoryFragment fills and its adapter
 * shows, so a removal through either is seen by both.
 */
package app.ocr;

import com.teltator.bengalidictionary.ui.characterocr.OcrHistoryFragment;

import java.util.ArrayList;

/**
 * What the history rows' listeners reach: the fragment and the list its adapter shows.
 */
public final class HistoryListController {
    public final OcrHistoryFragment fragment;
    public final ArrayList items;

    public HistoryListController(OcrHistoryFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }
}
