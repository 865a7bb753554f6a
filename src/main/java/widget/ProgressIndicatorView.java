/*
 * A ProgressBar whose default style is the horizontal bar, so inflating it from XML needs no style
 * attribute.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The OCR screen's horizontal progress bar.
 */
public class ProgressIndicatorView extends ProgressBar {
    public ProgressIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
