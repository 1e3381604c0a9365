package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** Base of the app's view models: an AndroidViewModel that also keeps its application as a field. */
open class AppViewModel(@JvmField val application: Application) : AndroidViewModel(application)
