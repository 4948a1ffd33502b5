/*
 * Process-wide holder of the application Context; the getter throws until the setter has run once.
 */
package net.torlevo.android.player.sdk.foundation.app

import android.content.Context

/**
 * 持有应用的 Context，由应用启动时传入一次
 */
object PLVApplicationContext {

    private lateinit var applicationContext: Context

    @JvmStatic
    fun setApplicationContext(context: Context) {
        // Keeps the application Context rather than the one passed in, so a passed Activity is not
        // held alive.
        applicationContext = context.applicationContext
    }

    @JvmStatic
    fun getApplicationContext(): Context = applicationContext
}
