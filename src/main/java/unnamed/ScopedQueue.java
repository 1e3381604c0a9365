package unnamed;

public final class ScopedQueue {
    public final jp0 owner;
    public final v7 handler;
    public final Object lock;
    public final uw0 pending;
    public boolean scheduled;

    public ScopedQueue(jp0 owner, v7 handler) {
        this.owner = owner;
        this.handler = handler;
        this.lock = new Object();
        // Pending entries start in a backing array of 16 slots.
        this.pending = new uw0(new u52[16]);
    }
}
