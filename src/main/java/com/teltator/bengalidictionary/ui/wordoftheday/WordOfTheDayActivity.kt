/*
 * Shows the word-of-the-day screen with a banner ad, an interstitial ad, a list of stored words,
 * the newest word and its meaning, and buttons that read text aloud. onCreate binds the views and
 * then starts BackgroundTask type 4. That task fills wordCursor and detailCursor on a worker, then
 * sets the adapter and header text through this activity's public fields. TextToSpeech is created
 * in onCreate, set to the default locale in onInit, used by speak and shut down in onDestroy.
 */
package com.teltator.bengalidictionary.ui.wordoftheday

import android.database.Cursor
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import app.async.BackgroundTask
import androidx.appcompat.app.AppCompatActivity
import app.ads.FragmentAdCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.teltator.bengalidictionary.R
import com.google.android.gms.ads.interstitial.InterstitialAd
import fragment.BackPressCallback
import list.SpeakClickListener
import app.list.WordListAdapter
import init.InitializationListener
import java.util.Locale

class WordOfTheDayActivity : AppCompatActivity(), TextToSpeech.OnInitListener {


    /**
     * These fields are public because BackgroundTask writes the cursors and adapter and reads the
     * views.
     */
    var wordList: ListView? = null
    var wordAdapter: WordListAdapter? = null
    var wordText: TextView? = null
    var meaningText: TextView? = null
    var wordCursor: Cursor? = null
    var detailCursor: Cursor? = null
    var speakWordButton: ImageView? = null
    var speakMeaningButton: ImageView? = null

    var textToSpeech: TextToSpeech? = null

    @JvmField var interstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_showing_word)

        // Set up the action bar with a back button, then hide it
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.hide()
        title = "Word Of The Day"

        MobileAds.initialize(this, InitializationListener(9))
        // The activity is its own init listener, so onInit runs once the engine is ready.
        textToSpeech = TextToSpeech(this, this)

        val mAdView: AdView = findViewById<View>(R.id.adView) as AdView
        val adRequest: AdRequest.Builder = AdRequest.Builder()
        mAdView.loadAd(AdRequest(adRequest))


        val adRequest1: AdRequest.Builder = AdRequest.Builder()
        val adRequest2: AdRequest = AdRequest(adRequest1)

        InterstitialAd.load(
            this,
            applicationContext.getString(R.string.native_app_id),
            adRequest2,
            FragmentAdCallback(6, this)
        )



        // The views must be bound before BackgroundTask starts, because its result handler writes
        // into wordList, wordText and meaningText.
        wordList = findViewById<View>(R.id.word_list) as ListView

        wordText = findViewById<View>(R.id.wordText) as TextView
        meaningText = findViewById<View>(R.id.meaningText) as TextView
        speakWordButton = findViewById(R.id.speakWordButton)
        speakMeaningButton = findViewById(R.id.speakMeaningButton)


        // Speak buttons
        speakWordButton!!.setOnClickListener(SpeakClickListener(this, 0))
        speakMeaningButton!!.setOnClickListener(SpeakClickListener(this, 1))

        // Load data asynchronously using BackgroundTask
        BackgroundTask(4, this).execute(*emptyArray<Void>())

        onBackPressedDispatcher.addCallback(this, BackPressCallback(8, this))
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The ?. call skips shutdown when the engine was never created.
        textToSpeech?.shutdown()
        super.onDestroy()
    }

    /**
     * A failed init or an unsupported default locale is only logged, and speak still calls the
     * engine afterwards.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = textToSpeech!!.setLanguage(Locale.getDefault())

            if (result == TextToSpeech.LANG_NOT_SUPPORTED || result == TextToSpeech.LANG_MISSING_DATA) {
                Log.e("TTS", "This Language is not supported")
            }

        } else {
            Log.e("TTS", "Initilization Failed!")
        }
    }

    fun speak(text: String) {
        println("String value:- $text")

        val message: String = text
        println("String value from text view:- $text")
        // Every call sets the pitch to 0.6, and QUEUE_FLUSH drops anything still being spoken.
        textToSpeech!!.setPitch(0.6f)
        textToSpeech!!.speak(message, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
