// Stands in for Compose runtime's ComposableLambdaImpl: a remembered composable block with its own
// restart group, callable as content of two (composer, changed) or three (scope, composer, changed) arguments.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableLambda implements Function2, Function3 {
    private final int key;
    Object block;

    ComposableLambda(int key, Object block) {
        this.key = key;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The two-argument call goes through the three-argument one with a null scope.
        return invoke(null, composer, changed);
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        int changed = (Integer) changedArg;
        composer.startRestartGroup(key);
        // A new block instance carries new captures: run it even if the caller's flags say "same".
        if (composer.changedInstance(block)) {
            changed |= 1;
        }
        invokeContent(block, scope, composer, changed);
        RestartScope restart = composer.endRestartGroup();
        int again = changed | 1;
        // Restart replays changed with bit 0 set, while Compose's lambda first passes it through
        // updateChangedFlags.
        restart.updateScope = (c, ignored) -> invoke(scope, c, again);
        return Unit.INSTANCE;
    }

    /** Runs slot content that is either a Function2 (composer, changed) or a Function3 (scope, composer, changed). */
    static void invokeContent(Object content, Object scope, UiComposer composer, int changed) {
        if (content instanceof Function3) {
            ((Function3) content).invoke(scope, composer, changed);
        } else if (content instanceof Function2) {
            ((Function2) content).invoke(composer, changed);
        }
    }
}
