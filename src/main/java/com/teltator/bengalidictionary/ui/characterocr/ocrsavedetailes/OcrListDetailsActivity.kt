package com.teltator.bengalidictionary.ui.characterocr.ocrsavedetailes

import android.app.ProgressDialog
import android.database.sqlite.SQLiteOpenHelper
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.async.BackgroundTask
import app.ocr.OcrStoreHelper
import app.util.AppConstants
import com.teltator.bengalidictionary.R

/**
 * One saved scan: its source and target; choosing a target language translates the source text
 * (BackgroundTask type 1), shows the answer and updates the record.
 */
@Suppress("DEPRECATION")
class OcrListDetailsActivity : AppCompatActivity() {
    var recordId: String? = null
    var targetLanguage: String? = null
    var targetLanguageCode: String? = null
    var dbHelper: SQLiteOpenHelper? = null
    lateinit var targetlantxt: TextView
    lateinit var targettexttxt: TextView
    private lateinit var sourceText: TextView

    fun sourceTextView(): TextView = sourceText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ocr_list_details)
        dbHelper = OcrStoreHelper(this)
        recordId = intent.getStringExtra("id")
        val sourceLanguage = intent.getStringExtra("sourcelan")
        findViewById<TextView>(R.id.sourcelantxt).text = sourceLanguage
        sourceText = findViewById(R.id.sourcetexttxt)
        sourceText.text = intent.getStringExtra("sourcetext")
        targetlantxt = findViewById(R.id.targetlantxt)
        targetlantxt.text = intent.getStringExtra("targetlan")
        targettexttxt = findViewById(R.id.targettexttxt)
        targettexttxt.text = intent.getStringExtra("targettext")

        val spinner = findViewById<Spinner>(R.id.targetLanguageSpinner)
        spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item,
            listOf("Translate to…") + LANGUAGES.map { it.first })
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == 0) return
                targetLanguage = LANGUAGES[position - 1].first
                targetLanguageCode = LANGUAGES[position - 1].second
                AppConstants.sourceLanguageCode = LANGUAGES.firstOrNull { it.first == sourceLanguage }?.second ?: "auto"
                AppConstants.progressDialog = ProgressDialog(this@OcrListDetailsActivity)
                BackgroundTask(1, this@OcrListDetailsActivity).execute(*arrayOf(sourceText.text.toString()))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    companion object {
        /** Language names as stored in ocr_store, with their translate codes. */
        val LANGUAGES = listOf("English" to "en", "Bengali" to "bn", "Hindi" to "hi", "Arabic" to "ar", "French" to "fr")
    }
}
