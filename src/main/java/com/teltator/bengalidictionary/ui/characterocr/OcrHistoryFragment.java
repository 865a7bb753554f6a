/*
 * Rebuilds the records list from ocr_store each time the view is created, then hands that same
 * list object to the adapter and to a HistoryListController, so listeners that remove from it
 * change what the adapter shows. An interstitial loads with callback kind 1, and a back-press
 * callback of kind 1 is tied to the view lifecycle.
 */
package com.teltator.bengalidictionary.ui.characterocr;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.teltator.bengalidictionary.R;

import java.util.ArrayList;

import app.ads.FragmentAdCallback;
import app.ocr.HistoryAdapter;
import app.ocr.HistoryListController;
import app.ocr.OcrStoreHelper;
import core.OcrRecord;
import fragment.BackPressCallback;

/**
 * Lists the saved scans of ocr_store, newest first; a row opens its details, its delete control
 * removes it after a confirmation.
 */
public class OcrHistoryFragment extends Fragment {
    public InterstitialAd interstitialAd;
    public SQLiteOpenHelper dbHelper;
    /**
     * The list is final and reused when the view is recreated, hence the clear before each reload.
     */
    public final ArrayList records = new ArrayList();
    public HistoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ocr_history, container, false);
        dbHelper = new OcrStoreHelper(requireContext());
        records.clear();
        // The column order here fixes the OcrRecord arguments: datetime is read at index 5 and the
        // image at 6, which differs from the table's own column order.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "SELECT id, source_language, sourcetext, target_language, targettext, datetime, image FROM ocr_store ORDER BY id DESC", null);
        while (cursor.moveToNext()) {
            // getString returns null for a NULL text column, and getBlob returns null for a
            // missing image.
            records.add(new OcrRecord(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getBlob(6)));
        }
        cursor.close();
        adapter = new HistoryAdapter();
        // items and records are one list, not a copy.
        adapter.items = records;
        adapter.host = new HistoryListController(this, records);
        RecyclerView list = root.findViewById(R.id.ocrHistoryList);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        InterstitialAd.load(requireContext(), getString(R.string.interstitial_ad_unit_id_3),
                new AdRequest(new AdRequest.Builder()), new FragmentAdCallback(1, this));
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackPressCallback(1, this));
        return root;
    }
}
