package unnamed;

/**
 * Job handle that can be cancelled with a cause and exposes its parent job.
 */
public interface CancellableJob extends JobHandle {
    boolean cancelWithCause(Throwable th);

    Job getParent();
}
