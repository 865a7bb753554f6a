/*
 * Receives each loaded native ad for an AboutUsFragment and, while the hosting activity is neither
 * finishing nor changing configuration, shows it in the fragment's adFrame in place of the current
 * one. For every ad, the ad_view layout is inflated fresh and each asset view is looked up and
 * registered with the NativeAdView. Each asset is then filled in or hidden, depending on whether
 * the ad supplies it. The fragment's nativeAd field is the state shared with the fragment: v() is
 * called on the earlier ad before the field is overwritten. When the activity check fails, v() is
 * called on the new ad instead, and it is never stored.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.Se;
import com.google.android.gms.internal.ads.V9;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.j9;
import com.google.android.gms.internal.ads.yc;
import com.google.android.gms.internal.ads.zc;
import com.teltator.bengalidictionary.R;
import com.teltator.bengalidictionary.ui.aboutus.AboutUsFragment;

import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Binds a loaded native ad into the ad frame of the About Us screen.
 */
public final class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Fragment whose nativeAd and adFrame fields this listener reads and replaces; it is set once
     * by the constructor.
     */
    public final AboutUsFragment fragment;

    public NativeAdBinder(AboutUsFragment owner) {
        this.fragment = owner;
    }

    /**
     * Runs once per loaded ad; each call rebuilds the whole ad view, so the views from a previous
     * ad are never reused.
     */
    @Override
    public final void onAdLoaded(zc adWrapper) {
        AboutUsFragment fragment = this.fragment;
        // Throws at once if the listener was built with a null fragment, before any view work
        // begins.
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // The wrapper's a field is read once here; the headline, button, price, store and
        // advertiser strings below all come from it.
        V9 ad = adWrapper.a;
        // With the activity finishing or changing configuration, the whole block is skipped and
        // control goes straight to ad.v() at the end. For example, a load that completes after the
        // user leaves the screen is not shown.
        if ((!fragment.isAdded() || !fragment.requireActivity().isDestroyed()) && !fragment.requireActivity().isFinishing() && !fragment.requireActivity().isChangingConfigurations()) {
            // v() is called on the previous ad held by the fragment before it is replaced, so at
            // most one ad stays referenced by the fragment.
            if (fragment.nativeAd != null) {
                zc oldAdWrapper = (zc) fragment.nativeAd;
                try {
                    oldAdWrapper.a.v();
                } catch (RemoteException e) {
                    Se.e("", e);
                }
            }

            // The new ad is stored before any view lookup, so it stays in the fragment even if a
            // missing view throws below.
            fragment.nativeAd = adWrapper;
            LayoutInflater layoutInflater = fragment.getLayoutInflater();
            if (layoutInflater == null) {
                layoutInflater = fragment.getLayoutInflater();
            }

            // Inflated with no parent and attachToRoot false; it is attached to adFrame only at
            // the end, after all assets are set.
            View adLayout = layoutInflater.inflate(R.layout.ad_view, null, false);
            int id = R.id.ad_advertiser;
            // Each nested lookup first sets id to the view it needs, so when a lookup returns
            // null, id still names that view for the exception thrown after the chain.
            TextView advertiser = (TextView) ViewBindings.findChildViewById(adLayout, id);
            if (advertiser != null) {
                id = R.id.ad_app_icon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(adLayout, id);
                if (icon != null) {
                    id = R.id.ad_body;
                    TextView body = (TextView) ViewBindings.findChildViewById(adLayout, id);
                    if (body != null) {
                        id = R.id.ad_call_to_action;
                        Button callToAction = (Button) ViewBindings.findChildViewById(adLayout, id);
                        if (callToAction != null) {
                            id = R.id.ad_headline;
                            TextView headline = (TextView) ViewBindings.findChildViewById(adLayout, id);
                            if (headline != null) {
                                id = R.id.ad_media;
                                MediaView mediaView = (MediaView) ViewBindings.findChildViewById(adLayout, id);
                                if (mediaView != null) {
                                    id = R.id.ad_price;
                                    TextView appPrice = (TextView) ViewBindings.findChildViewById(adLayout, id);
                                    if (appPrice != null) {
                                        id = R.id.ad_stars;
                                        RatingBar rating = (RatingBar) ViewBindings.findChildViewById(adLayout, id);
                                        if (rating != null) {
                                            id = R.id.ad_store;
                                            TextView appStore = (TextView) ViewBindings.findChildViewById(adLayout, id);
                                            if (appStore != null) {
                                                // The layout's root must itself be a NativeAdView;
                                                // the cast fails for any other root type.
                                                NativeAdView adView = (NativeAdView) adLayout;
                                                Intrinsics.checkNotNullExpressionValue(adView, "getRoot(...)");

                                                // All nine asset views are registered before
                                                // setNativeAd below, so the NativeAdView already
                                                // knows every asset when the ad is attached.
                                                adView.setMediaView(mediaView);
                                                adView.setHeadlineView(headline);
                                                adView.setBodyView(body);
                                                adView.setCallToActionView(callToAction);
                                                adView.setIconView(icon);
                                                adView.setPriceView(appPrice);
                                                adView.setStarRatingView(rating);
                                                adView.setStoreView(appStore);
                                                adView.setAdvertiserView(advertiser);

                                                // A RemoteException from ad.r() is passed to Se.e
                                                // and leaves the headline text null rather than
                                                // stopping the bind.
                                                String headlineText;
                                                try {
                                                    headlineText = ad.r();
                                                } catch (RemoteException e) {
                                                    Se.e("", e);
                                                    headlineText = null;
                                                }
                                                headline.setText(headlineText);

                                                // Media content is set only when present; with none,
                                                // the MediaView keeps whatever it had from
                                                // inflation.
                                                MediaContent mediaContent = adWrapper.b();
                                                if (mediaContent != null) {
                                                    mediaView.setMediaContent(mediaContent);
                                                }
                                                // Visibility 4 is View.INVISIBLE, so a missing body
                                                // keeps its space in the layout, while 0 (VISIBLE)
                                                // shows the text from adWrapper.a().
                                                if (adWrapper.a() == null) {
                                                    body.setVisibility(4);
                                                } else {
                                                    body.setVisibility(0);
                                                    body.setText(adWrapper.a());
                                                }

                                                String buttonText;
                                                try {
                                                    buttonText = ad.q();
                                                } catch (RemoteException e) {
                                                    Se.e("", e);
                                                    buttonText = null;
                                                }
                                                // The button is hidden when ad.q() yields null,
                                                // including after a RemoteException. Otherwise q()
                                                // is called a second time for the text to display.
                                                if (buttonText == null) {
                                                    callToAction.setVisibility(4);
                                                } else {
                                                    callToAction.setVisibility(0);
                                                    String cta;
                                                    try {
                                                        cta = ad.q();
                                                    } catch (RemoteException e) {
                                                        Se.e("", e);
                                                        cta = null;
                                                    }
                                                    callToAction.setText(cta);
                                                }

                                                // The icon uses visibility 8, View.GONE, so unlike
                                                // the text fields a missing icon takes no space.
                                                yc iconImage = adWrapper.c;
                                                if (iconImage == null) {
                                                    icon.setVisibility(8);
                                                } else {
                                                    Drawable drawable = iconImage.b;
                                                    icon.setImageDrawable(drawable);
                                                    icon.setVisibility(0);
                                                }

                                                // Same pattern as the button: a null from ad.x()
                                                // hides the price as INVISIBLE; otherwise x() is
                                                // read again and shown.
                                                String priceText;
                                                try {
                                                    priceText = ad.x();
                                                } catch (RemoteException e) {
                                                    Se.e("", e);
                                                    priceText = null;
                                                }
                                                if (priceText == null) {
                                                    appPrice.setVisibility(4);
                                                } else {
                                                    appPrice.setVisibility(0);
                                                    String price;
                                                    try {
                                                        price = ad.x();
                                                    } catch (RemoteException e) {
                                                        Se.e("", e);
                                                        price = null;
                                                    }
                                                    appPrice.setText(price);
                                                }

                                                // A null from ad.P() hides the store label;
                                                // otherwise P() supplies its text.
                                                String storeText;
                                                try {
                                                    storeText = ad.P();
                                                } catch (RemoteException e) {
                                                    Se.e("", e);
                                                    storeText = null;
                                                }
                                                if (storeText == null) {
                                                    appStore.setVisibility(4);
                                                } else {
                                                    appStore.setVisibility(0);
                                                    String store;
                                                    try {
                                                        store = ad.P();
                                                    } catch (RemoteException e) {
                                                        Se.e("", e);
                                                        store = null;
                                                    }
                                                    appStore.setText(store);
                                                }

                                                // A present rating is narrowed from double to float
                                                // for the RatingBar, for example 4.5 becomes 4.5f.
                                                Double starRating = adWrapper.c();
                                                if (starRating == null) {
                                                    rating.setVisibility(4);
                                                } else {
                                                    Double ratingValue = adWrapper.c();
                                                    Intrinsics.checkNotNull(ratingValue);
                                                    rating.setRating((float) ratingValue.doubleValue());
                                                    rating.setVisibility(0);
                                                }

                                                // The advertiser text is set before the view is made
                                                // visible, and a null from ad.l() leaves it
                                                // INVISIBLE.
                                                String advertiserText;
                                                try {
                                                    advertiserText = ad.l();
                                                } catch (RemoteException e) {
                                                    Se.e("", e);
                                                    advertiserText = null;
                                                }
                                                if (advertiserText == null) {
                                                    advertiser.setVisibility(4);
                                                } else {
                                                    String advertiserString;
                                                    try {
                                                        advertiserString = ad.l();
                                                    } catch (RemoteException e) {
                                                        Se.e("", e);
                                                        advertiserString = null;
                                                    }
                                                    advertiser.setText(advertiserString);
                                                    advertiser.setVisibility(0);
                                                }

                                                // Attaching the ad happens only after every asset
                                                // view has been registered and filled.
                                                adView.setNativeAd(adWrapper);
                                                mediaContent = adWrapper.b();
                                                // Video wiring runs only for media with video;
                                                // static images skip it.
                                                if (mediaContent != null && mediaContent.hasVideoContent()) {
                                                    VideoController videoController = mediaContent.getVideoController();
                                                    j9 source = mediaContent.delegate;
                                                    try {
                                                        // The controller gets a delegate only when
                                                        // source.d() is non-null. A RemoteException here is
                                                        // passed to Se.e and does not stop the
                                                        // EmptyVideoCallback from being set.
                                                        if (source.d() != null) {
                                                            videoController.setDelegate(source.d());
                                                        }
                                                    } catch (RemoteException e) {
                                                        Se.e("Exception occurred while getting video controller", e);
                                                    }

                                                    Intrinsics.checkNotNullExpressionValue(videoController, "getVideoController(...)");

                                                    // Lifecycle callbacks are set even when no delegate
                                                    // was attached above.
                                                    EmptyVideoCallback videoCallbacks = new EmptyVideoCallback();
                                                    videoController.setVideoLifecycleCallbacks(videoCallbacks);
                                                }

                                                // adFrame must be initialised before any ad arrives;
                                                // if it is null, a lateinit-style
                                                // UninitializedPropertyAccessException is thrown.
                                                ViewGroup viewGroup = fragment.adFrame;
                                                if (viewGroup == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("adFrame");
                                                    throw null;
                                                } else {
                                                    // Clearing first means adFrame holds only the newest
                                                    // ad view; without it, each load would stack another
                                                    // ad.
                                                    viewGroup.removeAllViews();
                                                    viewGroup = fragment.adFrame;
                                                    if (viewGroup == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("adFrame");
                                                        throw null;
                                                    } else {
                                                        viewGroup.addView((View) adView);
                                                    }
                                                }
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Reached only when a lookup in the chain returned null. For example, if the layout
            // lacks ad_body, id is R.id.ad_body and the message names that resource.
            String resourceName = adLayout.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Reached only when the activity check fails; v() is called on the new ad, which was never
        // stored in the fragment.
        try {
            ad.v();
        } catch (RemoteException e) {
            Se.e("", e);
        }
    }
}
