/*
 * Bundles what an ad-filling task needs: the context, a replaceable web view, a fixed base string,
 * the request parameters and a future that yields the signals. The future and the signals field
 * are kept apart, so the result has its own slot once something stores it.
 */
package app.async

import android.content.Context
import android.webkit.WebView
import com.google.android.gms.internal.ads.f5
import java.util.concurrent.Future

/**
 * The ad web view that BackgroundTask type 0 fills: it waits for signalFuture, keeps the signals in
 * signals, builds the URL from requestParams and loads baseUrl() + "#" + its query into webView.
 */
class AdWebViewHost(
    val context: Context,
    var webView: WebView?,
    private val base: String,
    val requestParams: RequestParams,
    val signalFuture: Future<f5?>
) {
    /**
     * Null until assigned from outside; nothing in this class reads signalFuture or sets this
     * field.
     */
    var signals: f5? = null

    fun baseUrl(): String = base

    /** The ad request: the search query, the publisher id, the app version and any extra parameters. */
    class RequestParams(
        val query: String?,
        val pubId: String?,
        val appVersion: String?,
        val extras: Map<String, String?>
    )
}
