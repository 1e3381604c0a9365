/*
 * Opens a URL in a Custom Tab by building a view intent that carries the Custom Tabs extras and
 * starting it from the given context.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.ColorRes

/** A page to open in the browser. */
data class LaunchTarget(@JvmField val url: String)

/**
 * Opens a page in the browser as a Custom Tab: an ACTION_VIEW intent with the Custom Tabs extras
 * (a session slot and the toolbar color), which browsers without Custom Tabs simply ignore.
 */
object CustomTabLauncher {
    @JvmStatic
    fun openCustomTab(context: Context, @ColorRes toolbarColor: Int, target: () -> LaunchTarget) {
        // target is called once; the session extra is present with a null binder, and the toolbar
        // colour resource is resolved to a colour value.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target().url))
            .putExtras(Bundle().apply { putBinder("android.support.customtabs.extra.SESSION", null) })
            .putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", context.getColor(toolbarColor))
        // Outside an Activity (the view model passes the Application) a new task is required.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
