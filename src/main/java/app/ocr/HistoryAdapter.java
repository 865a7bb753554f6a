/*
 * Shows OcrRecord entries in a RecyclerView, each with its source text, date-time and stored image
 * decoded from bytes. It also wires up the clicks: the primary row opens the details screen (kind
 * 0), the secondary row asks to delete (kind 1), and the icon does nothing. items and host are
 * public fields that must be set from outside before binding and clicking.
 */
package app.ocr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teltator.bengalidictionary.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.util.AppConstants;
import core.OcrRecord;

public final class HistoryAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    public HistoryListController host;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WordViewHolder wordViewHolder = (WordViewHolder) holder;
        Object item = this.items.get(position);
        OcrRecord record = (OcrRecord) item;
        wordViewHolder.getPrimaryText().setText(record.sourceText);
        wordViewHolder.getSecondaryText().setText(record.dateTime);
        String languageCode = AppConstants.languageCode;
        // decodeByteArray returns null for bytes it cannot decode, which leaves the icon blank. A
        // null image array throws on .length.
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(record.image, 0, record.image.length);
        wordViewHolder.getIcon().setImageBitmap(decodeByteArray);
        int openKind = 0;
        // The bind position is captured in the listener, but the click handler looks the record up
        // in host.items. That list must line up with this.items.
        wordViewHolder.getPrimaryRow().setOnClickListener(new HistoryItemClickListener(this, position, openKind));
        wordViewHolder.getSecondaryRow().setOnClickListener(new HistoryItemClickListener(this, position, 1));
        wordViewHolder.getIcon().setOnClickListener(new NoOpClickListener());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.ocr_history_item, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new WordViewHolder(inflate);
    }
}
