/*
 * Disposable handle adding cancellation with a cause and access to a parent Job.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public interface CancellableJob extends DisposableHandle {
    boolean cancelWithCause(Throwable cause);

    Job getParent();
}
