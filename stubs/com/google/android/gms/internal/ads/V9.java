// Stand-in for the Google Mobile Ads SDK: replaces its minified internal V9, the delegate that holds a
// native ad's text assets.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** A native ad's text assets; null means the ad lacks that asset. v() destroys the ad, which holds nothing else. */
public class V9 {
    private final String headline;
    private final String callToAction;
    private final String price;
    private final String store;
    private final String advertiser;

    public V9(String headline, String callToAction, String price, String store, String advertiser) {
        this.headline = headline;
        this.callToAction = callToAction;
        this.price = price;
        this.store = store;
        this.advertiser = advertiser;
    }

    public String r() throws RemoteException { return headline; }

    public String q() throws RemoteException { return callToAction; }

    public String x() throws RemoteException { return price; }

    public String P() throws RemoteException { return store; }

    public String l() throws RemoteException { return advertiser; }

    public void v() throws RemoteException { }
}
