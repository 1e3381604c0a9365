// Stands in for Compose runtime's LaunchedEffect (EffectsKt).
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class Effects {
    private Effects() {
    }

    /**
     * Runs the suspend block (a Function2 of CoroutineScope and Continuation) in the composition's
     * scope once per key: a different key cancels the running block and starts the new one, and
     * leaving the composition cancels it.
     */
    public static void launchedEffect(UiComposer composer, Function2 block, Object key) {
        boolean keyChanged = composer.changed(key);
        Object remembered = composer.rememberedValue();
        if (keyChanged || remembered == ComposerCompanion.Empty) {
            composer.updateRememberedValue(new EffectJob(composer, block));
        }
    }

    static final class EffectJob implements UiComposer.Forgettable {
        private final UiComposer composer;
        private final Function2 block;
        private Job job;

        EffectJob(UiComposer composer, Function2 block) {
            this.composer = composer;
            this.block = block;
        }

        void start() {
            // A second start keeps the running job, while Compose's LaunchedEffect cancels a
            // still-running job and launches the block again.
            if (job == null) {
                job = BuildersKt.launch(composer.effectScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
            }
        }

        @Override
        public void onForgotten() {
            if (job != null) {
                job.cancel((CancellationException) null);
            }
        }
    }
}
