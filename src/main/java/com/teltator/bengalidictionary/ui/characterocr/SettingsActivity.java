/*
 * Each control shows the saved value when the screen opens and writes back on every change with
 * apply, which saves asynchronously. The page-seg spinner maps positions through PAGE_SEG_MODES,
 * so the stored value is the mode number, not the position.
 */
package com.teltator.bengalidictionary.ui.characterocr;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.teltator.bengalidictionary.R;

import java.util.Arrays;

/**
 * OCR settings in the default preferences: grayscale_image_ocr, page_seg_mode and the trained data
 * set to download (tessdata_quality).
 */
public class SettingsActivity extends AppCompatActivity {
    static final String[] PAGE_SEG_NAMES = {"Automatic", "Single block", "Single line", "Sparse text"};
    /**
     * Parallel to PAGE_SEG_NAMES by index, so position 2, Single line, stores 7.
     */
    static final int[] PAGE_SEG_MODES = {3, 6, 7, 11};
    static final String[] QUALITIES = {"fast", "standard", "best"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        CheckBox grayscale = findViewById(R.id.grayscaleCheck);
        grayscale.setChecked(prefs.getBoolean("grayscale_image_ocr", false));
        // The listener is attached after setChecked, so showing the saved state does not write it
        // back.
        grayscale.setOnCheckedChangeListener((view, checked) -> prefs.edit().putBoolean("grayscale_image_ocr", checked).apply());

        Spinner pageSeg = findViewById(R.id.pageSegSpinner);
        pageSeg.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, PAGE_SEG_NAMES));
        // A saved mode that is not in PAGE_SEG_MODES selects nothing here, and the spinner stays
        // at its first entry.
        int mode = prefs.getInt("page_seg_mode", 3);
        for (int i = 0; i < PAGE_SEG_MODES.length; i++) {
            if (PAGE_SEG_MODES[i] == mode) {
                pageSeg.setSelection(i);
            }
        }
        // Spinners report their first selection once laid out, so opening the screen writes back
        // the entry shown; a saved mode of 5 shows Automatic and so stores 3.
        pageSeg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                prefs.edit().putInt("page_seg_mode", PAGE_SEG_MODES[position]).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Spinner quality = findViewById(R.id.qualitySpinner);
        quality.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, QUALITIES));
        // indexOf gives -1 for an unknown saved quality, and max turns that into 0, so "fast" is
        // shown.
        quality.setSelection(Math.max(0, Arrays.asList(QUALITIES).indexOf(prefs.getString("tessdata_quality", "fast"))));
        quality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The name itself is stored, which askToDownload in OcrActivity reads with "fast"
                // as its default.
                prefs.edit().putString("tessdata_quality", QUALITIES[position]).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
