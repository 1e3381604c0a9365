/*
 * Pairs a parent owner with a Session built from that parent plus the given time, scope and
 * listener.
 */
package unnamed;

public final class SessionHolder {

    public final SessionOwner parent;

    public final Session session;

    public SessionHolder(long time, SessionScope scope, SessionOwner parent, SessionListener listener) {
        this.parent = parent;
        this.session = new Session(time, scope, parent, listener);
    }
}
