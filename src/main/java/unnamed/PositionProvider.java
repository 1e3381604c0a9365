/*
 * A single method that gives a long position for an anchor and an index.
 */
package unnamed;

public interface PositionProvider {
    long position(db0 anchor, int index);
}
