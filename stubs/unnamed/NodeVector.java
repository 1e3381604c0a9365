// Stands in for Compose's MutableVector (androidx.compose.runtime.collection.MutableVector): a
// growable array with its backing array and used size. The Compose stand-in is reconciled with it.
package unnamed;

public final class NodeVector<T> {
    public T[] content;
    public int size;

    public NodeVector(T[] content) {
        this.content = content;
    }
}
