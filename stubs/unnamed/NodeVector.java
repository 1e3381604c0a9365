// Stands in for Compose's MutableVector (runtime collection): a growable array whose first size
// slots of content hold the items; later slots may be null.
package unnamed;

import java.util.Arrays;

public final class NodeVector<T> {
    public T[] content;
    public int size;

    public NodeVector(T[] content) {
        this.content = content;
    }

    public void add(T item) {
        if (size == content.length) {
            content = Arrays.copyOf(content, Math.max(16, size * 2));
        }
        content[size++] = item;
    }
}
