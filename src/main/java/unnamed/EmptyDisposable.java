/*
 * Disposable handle whose dispose does nothing, for use where a handle is required.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

public final class EmptyDisposable implements DisposableHandle {
    @Override
    public final void dispose() {
    }
}
