// Stands in for Coil's AsyncImage and lifecycle-viewmodel-compose's viewModel().
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /** An image from a URL. Nothing is fetched: the node keeps the URL and description (a placeholder). */
    public static void asyncImage(String url, String description, UiModifier modifier, BoxAlignment alignment, ImageScale scale,
            UiComposer composer, int changed, int defaults) {
        UiNode node = composer.emitLeaf("image", modifier);
        node.url = url;
        node.description = description;
    }

    /** Gets or creates the view model of the class in the owner's ViewModelStore. */
    public static Object viewModel(KClass modelClass, ViewModelStoreOwner owner, String key, CreationExtras extras, UiComposer composer) {
        ViewModelProvider.Factory factory;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factory = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory();
        } else {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
            factory = new ViewModelProvider.AndroidViewModelFactory((Application) context.getApplicationContext());
        }
        ViewModelProvider provider = new ViewModelProvider(owner.getViewModelStore(), factory, extras);
        Class<ViewModel> javaClass = JvmClassMappingKt.getJavaClass(modelClass);
        return key == null ? provider.get(javaClass) : provider.get(key, javaClass);
    }
}
