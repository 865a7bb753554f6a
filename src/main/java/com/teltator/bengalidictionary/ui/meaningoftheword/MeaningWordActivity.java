/*
 * Shows the dictionary entry selected in AppConstants.selectedWord. onCreate loads ads and adds
 * one to that row's beng_history counter in dict_bengali, using the shared
 * AppContextHolder.database. It then loads the row again through AppContextHolder.queryWord and
 * shows the word, plus the meaning passed through TextCipher.decrypt with the "KEY" string
 * HomeFragment stored in "MyPrefs". Text-to-speech is created in onCreate, gets its language in
 * onInit, is used by speakText, and is shut down in onDestroy together with the cursor. On back,
 * an interstitial is shown the first time AppConstants.firstLaunch is set; otherwise the activity
 * finishes.
 */
package com.teltator.bengalidictionary.ui.meaningoftheword;

import app.cipher.TextCipher;
import data.AppContextHolder;

import init.InitializationListener;

import androidx.appcompat.app.ActionBar;

import clicks.WordClickListener;
import clicks.BackClickListener;

import app.ads.FragmentAdCallback;
import ads.FullScreenCallback;

import app.util.AppConstants;

import com.google.android.gms.ads.AdRequest;

import fragment.BackPressCallback;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import core.AppGlobals;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.window.OnBackInvokedDispatcher;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.teltator.bengalidictionary.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.Objects;

public final class MeaningWordActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    public static final int DEFAULT_VALUE = 0;
    
    public final String logTag = "MeaningOfWord";
    public TextView wordView;
    public TextView meaningView;
    public Cursor cursor;
    public ImageView speakButton;
    public LinearLayout favoriteLayout;
    /**
     * True when column 4 of the loaded row holds anything other than "0", and so also when it is
     * null.
     */
    public boolean isFavorite;
    public ImageButton favoriteButton;
    public LinearLayout speakLayout;
    public TextToSpeech textToSpeech;
    /**
     * Empty until onCreate reads "KEY" from "MyPrefs"; it stays empty if nothing was stored there.
     */
    public String prefKey = "";
    /**
     * Null until assigned; showInterstitialAd finishes the activity instead of showing while it is
     * null.
     */
    public InterstitialAd interstitialAd;
    public SharedPreferences preferences;
    
    @Override
    public final OnBackInvokedDispatcher getOnBackInvokedDispatcher() {
        OnBackInvokedDispatcher dispatcher = super.getOnBackInvokedDispatcher();
        return dispatcher;
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_meaning_word);
        this.setTitle("Meaning Of Word");
        MobileAds.initialize(this, new InitializationListener(8));
        AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);
        AdRequest adRequest2 = new AdRequest(new AdRequest.Builder());
        String adUnitId = this.getApplicationContext().getString(R.string.interstitial_ad_unit_id);
        // The interstitial loads asynchronously, and the result goes to FragmentAdCallback created
        // with this activity.
        InterstitialAd.load(this, adUnitId, adRequest2, new FragmentAdCallback(4, this));
        this.wordView = this.findViewById(R.id.wordTextView);
        this.meaningView = this.findViewById(R.id.meaningTextView);
        this.speakLayout = this.findViewById(R.id.speakLayout);
        this.speakButton = this.findViewById(R.id.speakButton);
        this.favoriteLayout = this.findViewById(R.id.favouriteLayout);
        this.favoriteButton = this.findViewById(R.id.favouriteButton);
        // The engine starts asynchronously and calls onInit on this activity when ready.
        this.textToSpeech = new TextToSpeech(this, this);
        // Creates the shared helper with AppGlobals.myContext only if none exists yet.
        if (AppGlobals.dbHelper == null) {
            AppGlobals.dbHelper = new AppContextHolder(AppGlobals.myContext);
        }
        
        Objects.requireNonNull(AppGlobals.dbHelper);
        String selectedWord = AppConstants.selectedWord;
        ContentValues newValues = new ContentValues();
        
        // Looks up the row whose id equals selectedWord; moveToFirst's result is not checked, so
        // if no row matches, the getString below throws.
        Cursor cursor = AppContextHolder.database.query("dict_bengali",
                new String[]{"id", "beng_word", "beng_meaning", "beng_history"},
                "id = ?", new String[]{String.valueOf(selectedWord)}, null, null, null);
        cursor.moveToFirst();
        
        String historyCount = cursor.getString(3);
        // The counter is stored as text and parsed, so "4" becomes 5; null or non-numeric text
        // makes parseInt throw NumberFormatException.
        int newHistory = Integer.parseInt(historyCount) + 1;
        
        newValues.put("beng_history", newHistory);
        
        // Writes the new count back with the same id binding; the first cursor is closed right
        // after, before the row is queried again for display.
        AppContextHolder.database.update("dict_bengali", newValues, "id = ?", new String[]{String.valueOf(selectedWord)});
        
        cursor.close();
        
        if (AppGlobals.dbHelper == null) {
            AppGlobals.dbHelper = new AppContextHolder(AppGlobals.myContext);
        }
        
        Objects.requireNonNull(AppGlobals.dbHelper);
        // This cursor stays open in the field for the rest of onCreate and is closed in onDestroy;
        // columns 1, 2 and 4 are read from it below.
        this.cursor = AppContextHolder.queryWord(AppConstants.selectedWord);
        this.preferences = this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        Cursor result = this.cursor;
        Objects.requireNonNull(result);
        result.moveToFirst();
        // Applied only to the meaning view; createFromAsset throws if the font asset is missing.
        Typeface font = Typeface.createFromAsset(this.getAssets(), "fonts/chitmb.ttf");
        Objects.requireNonNull(this.meaningView).setTypeface(font);
        SharedPreferences prefs = this.preferences;
        Objects.requireNonNull(prefs);
        this.prefKey = prefs.getString("KEY", "");
        Objects.requireNonNull(this.wordView);
        Cursor wordCursor = this.cursor;
        Objects.requireNonNull(wordCursor);
        this.wordView.setText(wordCursor.getString(1).trim());
        TextView meaning = this.meaningView;
        Objects.requireNonNull(meaning);
        Cursor current = this.cursor;
        Objects.requireNonNull(current);
        // The meaning text is trimmed before decrypt, which receives the stored key as its second
        // argument.
        meaning.setText(TextCipher.decrypt(current.getString(2).trim(), this.prefKey));
        current = this.cursor;
        Objects.requireNonNull(current);
        String column0 = current.getColumnName(0);
        
        current = this.cursor;
        Objects.requireNonNull(current);
        String column1 = current.getColumnName(1);
        
        current = this.cursor;
        Objects.requireNonNull(current);
        String column2 = current.getColumnName(2);
        
        current = this.cursor;
        Objects.requireNonNull(current);
        String column3 = current.getColumnName(3);
        
        current = this.cursor;
        Objects.requireNonNull(current);
        String column4 = current.getColumnName(4);
        
        // The five column names are joined without separators and logged at error level.
        String columns = column0 + column1 + column2 + column3 + column4;
        Log.e(this.logTag, columns);
        current = this.cursor;
        Objects.requireNonNull(current);
        String favoriteValue = current.getString(4);
        this.isFavorite = !Intrinsics.areEqual(favoriteValue, "0");
        Log.e(this.logTag, " fav is : " + this.isFavorite);
        if (this.isFavorite) {
            Objects.requireNonNull(this.favoriteButton);
            this.favoriteButton.setBackgroundResource(R.drawable.ic_favourite_on);
        } else {
            Objects.requireNonNull(this.favoriteButton);
            this.favoriteButton.setBackgroundResource(R.drawable.ic_favourite_off);
        }
        
        Objects.requireNonNull(this.favoriteButton);
        // One WordClickListener class serves all four views; indices 0 to 3 tell them apart.
        this.favoriteButton.setOnClickListener(new WordClickListener(this, 0));
        
        Objects.requireNonNull(this.speakLayout);
        this.speakLayout.setOnClickListener(new WordClickListener(this, 1));
        
        Objects.requireNonNull(this.speakButton);
        this.speakButton.setOnClickListener(new WordClickListener(this, 2));
        
        Objects.requireNonNull(this.favoriteLayout);
        this.favoriteLayout.setOnClickListener(new WordClickListener(this, 3));
        
        if (this.getSupportActionBar() != null) {
            ActionBar actionBar = this.getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        this.findViewById(R.id.backButton).setOnClickListener(new BackClickListener());
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(6, this));
    }
    
    @Override
    public final void onDestroy() {
        // Speech is stopped before shutdown, which releases the engine; both run before
        // super.onDestroy.
        if (this.textToSpeech != null) {
            Objects.requireNonNull(this.textToSpeech);
            this.textToSpeech.stop();
            TextToSpeech speech = this.textToSpeech;
            Objects.requireNonNull(speech);
            speech.shutdown();
        }
        if (this.cursor != null) {
            this.cursor.close();
        }
        
        super.onDestroy();
    }

    @Override
    public final void onInit(int status) {
        // Status 0 is TextToSpeech.SUCCESS; results -1 and -2 from setLanguage are
        // LANG_MISSING_DATA and LANG_NOT_SUPPORTED.
        if (status == 0) {
            Objects.requireNonNull(this.textToSpeech);
            int result = this.textToSpeech.setLanguage(Locale.getDefault());
            if (result == -2 || result == -1) {
                Log.e("TTS", "This Language is not supported");
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
        
    }

    /**
     * Shows the ad if one has loaded; if not, finishes at once. The full-screen callback is
     * attached after show is called, and only when an ad exists.
     */
    public final void showInterstitialAd() {
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            this.finish();
        }
        
        InterstitialAd currentAd = this.interstitialAd;
        if (currentAd != null) {
            currentAd.setFullScreenContentCallback(new FullScreenCallback(4, this));
        }
        
    }
    
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        String languageCode = AppConstants.languageCode;
        // Clearing the flag means only the first back press can show the interstitial; later
        // presses finish directly.
        if (AppConstants.firstLaunch) {
            AppConstants.firstLaunch = false;
            this.showInterstitialAd();
        } else {
            this.finish();
        }
        
    }
    
    public final void speakText(String text) {
        // The text is printed twice to standard output, once with each prefix, before it is
        // spoken.
        String tts = "String value:- " + text;
        System.out.println((Object) tts);
        tts = "String value from text view:- " + text;
        System.out.println((Object) tts);
        float pitch = 0.6F;
        Objects.requireNonNull(this.textToSpeech);
        // Queue mode 0 is QUEUE_FLUSH, which drops any queued utterances. Pitch is set before
        // speak, so 0.6 applies to this utterance.
        TextToSpeech speech = this.textToSpeech;
        Objects.requireNonNull(speech);
        speech.setPitch(pitch);
        this.textToSpeech.speak(text, 0, (Bundle) null, (String) null);
    }
}
