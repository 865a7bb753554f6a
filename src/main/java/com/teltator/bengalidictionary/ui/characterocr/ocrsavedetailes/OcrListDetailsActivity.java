/*
 * Fills its views from the intent extras id, sourcelan, sourcetext, targetlan and targettext, and
 * offers a spinner whose first entry is a prompt. Picking a real language stores its name and code
 * in fields and puts the source code in AppConstants, then runs BackgroundTask type 1 on the
 * source text shown.
 */
package com.teltator.bengalidictionary.ui.characterocr.ocrsavedetailes;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.teltator.bengalidictionary.R;

import java.util.Arrays;

import app.async.BackgroundTask;
import app.ocr.OcrStoreHelper;
import app.util.AppConstants;

/**
 * One saved scan: its source and target; choosing a target language translates the source text
 * (BackgroundTask type 1), which shows the answer and updates the record.
 */
public class OcrListDetailsActivity extends AppCompatActivity {
    /** Language names as stored in ocr_store, and their translate codes. */
    static final String[] LANGUAGES = {"English", "Bengali", "Hindi", "Arabic", "French"};
    /**
     * Same order as LANGUAGES: the code at index i belongs to the language name at index i.
     */
    static final String[] LANGUAGE_CODES = {"en", "bn", "hi", "ar", "fr"};

    /**
     * recordId is the id extra as a string, and null when the intent has none.
     */
    public String recordId;
    public String targetLanguage;
    public String targetLanguageCode;
    public SQLiteOpenHelper dbHelper;
    public TextView targetlantxt;
    public TextView targettexttxt;
    TextView sourceText;

    public TextView sourceTextView() {
        return sourceText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_list_details);
        dbHelper = new OcrStoreHelper(this);
        recordId = getIntent().getStringExtra("id");
        // A missing extra reaches setText as null, which the view shows as empty text.
        String sourceLanguage = getIntent().getStringExtra("sourcelan");
        ((TextView) findViewById(R.id.sourcelantxt)).setText(sourceLanguage);
        sourceText = findViewById(R.id.sourcetexttxt);
        sourceText.setText(getIntent().getStringExtra("sourcetext"));
        targetlantxt = findViewById(R.id.targetlantxt);
        targetlantxt.setText(getIntent().getStringExtra("targetlan"));
        targettexttxt = findViewById(R.id.targettexttxt);
        targettexttxt.setText(getIntent().getStringExtra("targettext"));

        // One slot longer than LANGUAGES, with the prompt at 0, so spinner position p maps to
        // LANGUAGES[p - 1].
        String[] choices = new String[LANGUAGES.length + 1];
        choices[0] = "Translate to…";
        System.arraycopy(LANGUAGES, 0, choices, 1, LANGUAGES.length);
        Spinner spinner = findViewById(R.id.targetLanguageSpinner);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, choices));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The prompt selects nothing, and this check also absorbs the call a spinner makes
                // for its first selection.
                if (position == 0) {
                    return;
                }
                targetLanguage = LANGUAGES[position - 1];
                targetLanguageCode = LANGUAGE_CODES[position - 1];
                // The stored source name must match LANGUAGES exactly: "Bengali" gives index 1 and
                // code "bn", while an unlisted name gives -1 and "auto".
                int source = Arrays.asList(LANGUAGES).indexOf(sourceLanguage);
                AppConstants.sourceLanguageCode = source >= 0 ? LANGUAGE_CODES[source] : "auto";
                // The new dialog replaces any earlier one in the shared AppConstants field.
                AppConstants.progressDialog = new ProgressDialog(OcrListDetailsActivity.this);
                // Each selection starts its own task, reading the source text from the view as it
                // is at that moment.
                new BackgroundTask(1, OcrListDetailsActivity.this).execute(new String[]{sourceText.getText().toString()});
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
