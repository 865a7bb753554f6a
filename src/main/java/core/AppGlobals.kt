/*
 * Keeps the application context and the dictionary helper in statics; constructing an AppGlobals
 * sets myContext, which AppPreferences.getInstance reads.
 */
package core

import android.content.Context
import data.AppContextHolder

/**
 * Process-wide context and the one dictionary database helper. Creating an instance records the
 * application context, so a receiver starting a fresh process can set it up before use.
 */
class AppGlobals(context: Context) {

    init {
        myContext = context.applicationContext
    }

    companion object {
        @JvmField var myContext: Context? = null
        @JvmField var dbHelper: AppContextHolder? = null
    }
}
