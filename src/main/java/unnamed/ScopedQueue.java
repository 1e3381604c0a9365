/*
 * Groups a queue's owner, handler, lock object and pending entries. scheduled starts false.
 */
package unnamed;

public final class ScopedQueue {
    public final QueueOwner owner;
    public final QueueHandler handler;
    public final Object lock;
    public final NodeVector pending;
    public boolean scheduled;

    public ScopedQueue(QueueOwner owner, QueueHandler handler) {
        this.owner = owner;
        this.handler = handler;
        this.lock = new Object();
        // The pending vector starts with room for 16 entries.
        this.pending = new NodeVector(new QueueEntry[16]);
    }
}
