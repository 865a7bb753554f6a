/*
 * Reports interstitial ad load results back to one of seven screens, chosen by kind: 0
 * AboutUsFragment, 1 OcrHistoryFragment, 2 FavouriteFragment, 3 HistoryFragment, 4
 * MeaningWordActivity, 5 QuizFragment, and any other value WordOfTheDayActivity. On success,
 * onAdLoaded hands the ad to handleLoadedAd, which writes it into that screen's interstitialAd
 * field. On failure, the error text is logged and the same field is set to null. The object passed
 * as target must be an instance of the type that kind selects, because every branch casts it
 * directly.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import com.teltator.bengalidictionary.ui.aboutus.AboutUsFragment;
import com.teltator.bengalidictionary.ui.characterocr.OcrHistoryFragment;
import com.teltator.bengalidictionary.ui.favourite.FavouriteFragment;
import com.teltator.bengalidictionary.ui.history.HistoryFragment;
import com.teltator.bengalidictionary.ui.meaningoftheword.MeaningWordActivity;
import com.teltator.bengalidictionary.ui.quiz.QuizFragment;
import com.teltator.bengalidictionary.ui.wordoftheday.WordOfTheDayActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class FragmentAdCallback extends InterstitialAdLoadCallback {
    /**
     * Selects both the target type and the field to update; it is fixed at construction, so one
     * callback instance always serves the same screen.
     */
    public final int kind;
    /**
     * Held as Object and cast on each callback; if kind and target disagree, for example kind 2
     * with a QuizFragment, the cast throws ClassCastException.
     */
    public final Object target;

    public FragmentAdCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Every branch logs the error and then nulls the chosen screen's interstitialAd, so after
        // a failed load that screen holds no ad from an earlier load.
        switch (kind) {
            case 0: {
                // checkNotNull throws if toString() ever yields null, so only a real message
                // reaches Log.d.
                String message = error.toString();
                Intrinsics.checkNotNull(message);
                Log.d("Bengali : ", message);
                ((com.teltator.bengalidictionary.ui.aboutus.AboutUsFragment) target).interstitialAd = null;
                break;
            }
            case 1: {
                String message = error.toString();
                Intrinsics.checkNotNull(message);
                Log.d("Bengali : ", message);
                ((com.teltator.bengalidictionary.ui.characterocr.OcrHistoryFragment) target).interstitialAd = null;
                break;
            }
            case 2: {
                String message = error.toString();
                Intrinsics.checkNotNull(message);
                Log.d("Bengali : ", message);
                ((com.teltator.bengalidictionary.ui.favourite.FavouriteFragment) target).interstitialAd = null;
                break;
            }
            case 3: {
                String message = error.toString();
                Intrinsics.checkNotNull(message);
                Log.d("Bengali : ", message);
                ((com.teltator.bengalidictionary.ui.history.HistoryFragment) target).interstitialAd = null;
                break;
            }
            case 4: {
                String message = error.toString();
                Intrinsics.checkNotNull(message);
                Log.d("Bengali : ", message);
                ((com.teltator.bengalidictionary.ui.meaningoftheword.MeaningWordActivity) target).interstitialAd = null;
                break;
            }
            case 5: {
                String message = error.toString();
                Intrinsics.checkNotNull(message);
                Log.d("Bengali : ", message);
                ((com.teltator.bengalidictionary.ui.quiz.QuizFragment) target).interstitialAd = null;
                break;
            }
            // Catches every kind outside 0 to 5, including negatives; kind 6 or -1 both cast
            // target to WordOfTheDayActivity.
            default: {
                String message = error.toString();
                Intrinsics.checkNotNull(message);
                Log.d("Bengali : ", message);
                ((com.teltator.bengalidictionary.ui.wordoftheday.WordOfTheDayActivity) target).interstitialAd = null;
                break;
            }
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd loadedAd) {
        // All branches make the same call, because handleLoadedAd switches on kind again to pick
        // the target.
        switch (kind) {
            case 0:
                handleLoadedAd((InterstitialAd) loadedAd);
                return;
            case 1:
                handleLoadedAd((InterstitialAd) loadedAd);
                return;
            case 2:
                handleLoadedAd((InterstitialAd) loadedAd);
                return;
            case 3:
                handleLoadedAd((InterstitialAd) loadedAd);
                return;
            case 4:
                handleLoadedAd((InterstitialAd) loadedAd);
                return;
            case 5:
                handleLoadedAd((InterstitialAd) loadedAd);
                return;
            default:
                handleLoadedAd((InterstitialAd) loadedAd);
                return;
        }
    }

    /**
     * Stores the loaded ad in the interstitialAd field of the target selected by kind. A new load
     * overwrites any earlier ad.
     */
    public final void handleLoadedAd(InterstitialAd interstitialAd) {
        // Uses the same kind-to-type mapping as onAdFailedToLoad, so a success and a failure for
        // one callback always touch the same field.
        switch (kind) {
            case 0: {
                Log.d("Bengali : ", "Ad was loaded.");
                ((AboutUsFragment) target).interstitialAd = interstitialAd;
                break;
            }
            case 1: {
                Log.d("Bengali : ", "Ad was loaded.");
                ((OcrHistoryFragment) target).interstitialAd = interstitialAd;
                break;
            }
            case 2: {
                Log.d("Bengali : ", "Ad was loaded.");
                ((FavouriteFragment) target).interstitialAd = interstitialAd;
                break;
            }
            case 3: {
                Log.d("Bengali : ", "Ad was loaded.");
                ((HistoryFragment) target).interstitialAd = interstitialAd;
                break;
            }
            case 4: {
                Log.d("Bengali : ", "Ad was loaded.");
                ((MeaningWordActivity) target).interstitialAd = interstitialAd;
                break;
            }
            case 5: {
                Log.d("Bengali : ", "Ad was loaded.");
                ((QuizFragment) target).interstitialAd = interstitialAd;
                break;
            }
            // As in the failure path, any kind above 5 or below 0 stores the ad on a
            // WordOfTheDayActivity.
            default: {
                Log.d("Bengali : ", "Ad was loaded.");
                ((WordOfTheDayActivity) target).interstitialAd = interstitialAd;
                break;
            }
        }
    }
}
