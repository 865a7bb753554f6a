/*
 * Builds the dictionary's home search screen. onCreateView inflates the layout and checks that
 * each required child view exists, then wraps them in a FragmentHomeBinding. It starts the banner
 * ad and opens the dictionary database into the static AppContextHolder.database field, which
 * MeaningWordActivity also uses. It saves a text under "KEY" in the "MyPrefs" preferences, which
 * MeaningWordActivity reads back for TextCipher.decrypt. Typing goes to a SearchTextWatcher and a
 * BackgroundTask is started, while a speech result arriving in onActivityResult is written into
 * the search field, so the same text watcher fires as for typing.
 */
package com.teltator.bengalidictionary.ui.home;

import binding.FragmentHomeBinding;

import search.HomeClickListener;
import search.HomeViewModel;
import app.search.SearchCursorAdapter;

import app.async.BackgroundTask;

import androidx.viewbinding.ViewBindings;
import data.AppContextHolder;

import init.InitializationListener;

import com.google.android.gms.ads.AdRequest;

import androidx.fragment.app.Fragment;
import fragment.ViewUpdater;

import support.ResultCallback;
import androidx.lifecycle.ViewModelProvider;

import observers.ValueObserver;

import watchers.SearchTextWatcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.teltator.bengalidictionary.R;

import java.util.ArrayList;
import java.util.Objects;
import java.util.StringTokenizer;

public final class HomeFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    
    public final ResultCallback resultCallback;
    public Cursor cursor;
    public EditText searchEditText;
    public ListView resultList;
    public ImageView micButton;
    public ImageView clearButton;
    public FragmentHomeBinding binding;
    
    public SearchCursorAdapter adapter;
    /**
     * Request code that onActivityResult matches; results with any other code are ignored.
     */
    public final int speechRequestCode = 1;
    
    public HomeFragment(){
        resultCallback = new ResultCallback(this);
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        HomeViewModel homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);
        
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        // Holds the id being looked up at each step, so after a break it names the first view that
        // was missing.
        int missingId;
        // Look up every required view; the first one that is missing is reported below
        bindViews: {
            missingId = R.id.title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (titleText == null) {
                break bindViews;
            }
            missingId = R.id.adView;
            AdView adView = (AdView) ViewBindings.findChildViewById(root, missingId);
            if (adView == null) {
                break bindViews;
            }
            missingId = R.id.searchEditText;
            EditText searchText = (EditText) ViewBindings.findChildViewById(root, missingId);
            if (searchText == null) {
                break bindViews;
            }
            missingId = R.id.micButton;
            ImageView micIcon = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (micIcon == null) {
                break bindViews;
            }
            missingId = R.id.clearButton;
            ImageView clearIcon = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (clearIcon == null) {
                break bindViews;
            }
            missingId = R.id.searchIcon;
            ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (searchIcon == null) {
                break bindViews;
            }
            missingId = R.id.resultList;
            ListView listView = (ListView) ViewBindings.findChildViewById(root, missingId);
            if (listView == null) {
                break bindViews;
            }
            missingId = R.id.textHome;
            TextView homeText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (homeText == null) {
                break bindViews;
            }
            // The cast requires the inflated root to be a ConstraintLayout, otherwise a
            // ClassCastException is thrown.
            ConstraintLayout layout = (ConstraintLayout) root;
            binding = new FragmentHomeBinding(layout, titleText, adView, searchText, micIcon,
                    clearIcon, searchIcon, listView, homeText);
            
            // Errors from ad or database setup are only printed, so the screen is still built; if
            // openDatabase throws, AppContextHolder.database keeps its earlier value, which may be
            // null.
            try {
                MobileAds.initialize(requireActivity(), new InitializationListener(7));
                AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                ((AdView) binding.adView).loadAd(adRequest);
                
                // The created object is not kept; only its construction with the activity is
                // needed here.
                new AppContextHolder(requireActivity());
                Log.i("FTSDATAbase", "DB Open");
                SQLiteDatabase previous = AppContextHolder.database;
                // Opened read-write because MeaningWordActivity updates the beng_history column
                // through this same static handle.
                AppContextHolder.database = SQLiteDatabase.openDatabase("/data/data/com.teltator.bengalidictionary/databases/dict_bengali.sqlite",
                        null, SQLiteDatabase.OPEN_READWRITE);
                // The handle it replaces is closed once the new one is open.
                if (previous != null) {
                    previous.close();
                }
                
                
            } catch (Exception e) {
                e.printStackTrace();
            }
            final TextView textView = (TextView) binding.textHome;
            
            searchEditText = (EditText) binding.searchEditText;
            resultList = (ListView) binding.resultList;
            // Focus goes to the list rather than the search field; together with the hidden
            // soft-input mode set below, the keyboard stays closed until the field is tapped.
            resultList.requestFocus();
            micButton = (ImageView) binding.micButton;
            clearButton = (ImageView) binding.clearButton;
            
            // The entry name of the title view's resource, followed by '@', is stored as the text key
            TextView titleView = (TextView) binding.title;
            String toGetPackageName = titleView.getResources()
                    .getResourceName(titleView.getId());
            // getResourceName returns "package:type/entry", for example
            // "com.teltator.bengalidictionary:id/title"; the first token, up to the slash, is
            // skipped and the second, "title", gets "@" appended.
            StringTokenizer tempTokenizer = new StringTokenizer(toGetPackageName, "/");
            tempTokenizer.nextToken();
            
            String packageNameString = tempTokenizer.nextToken() + "@";
            
            // With no context attached, preferences is null and requireNonNull throws a
            // NullPointerException instead of writing.
            SharedPreferences preferences = getContext() == null
                    ? null
                    : getContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = Objects.requireNonNull(preferences).edit();
            editor.putString("KEY", packageNameString);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a later getString in MeaningWordActivity sees the value.
            editor.apply();
            
            // Observing with the view lifecycle owner removes the observer when the view is
            // destroyed; the ViewUpdater puts each emitted text into textHome.
            homeViewModel.text.observe(getViewLifecycleOwner(), new ValueObserver(2, new ViewUpdater(3, textView)));
            
            searchEditText.addTextChangedListener(new SearchTextWatcher(2, this));
            // The empty Void array passes no parameters to the task.
            new BackgroundTask(2, this).execute(new Void[0]);
            
            // Set up click listeners for microphone button
            micButton.setOnClickListener(new HomeClickListener(this, 0));
            // Index 1 selects the clear behaviour within the same HomeClickListener class used for
            // the microphone.
            clearButton.setOnClickListener(new HomeClickListener(this, 1));
        
            requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            
            return root;
        }
        // Reached only after a break; the full resource name of the missing id goes into the
        // exception message.
        String missingName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the binding along with the destroyed views; the next onCreateView builds a new
        // one.
        binding = null;
    }
    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == speechRequestCode && resultCode == Activity.RESULT_OK && intent != null) {
            ArrayList<String> result = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the first recognition result is used; requireNonNull throws if the results
            // extra is absent, and get(0) throws on an empty list.
            searchEditText.setText(Objects.requireNonNull(result).get(0));
        }
    }
}
