/*
 * Gives MobileAds.initialize the completion listener it requires. Completion runs an empty body
 * whatever the kind, so nothing waits on it.
 */
package init;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Handed to MobileAds.initialize by several screens, and kind names the caller: 7 is HomeFragment,
 * 8 is MeaningWordActivity and 9 is WordOfTheDayActivity. None of them waits for initialization,
 * so every kind ignores the status.
 */
public final class InitializationListener implements OnInitializationCompleteListener {
    public final int kind;

    public InitializationListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
