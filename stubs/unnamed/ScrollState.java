// Stands in for Compose foundation's ScrollState: the scroll position and its maximum, in px.
package unnamed;

public final class ScrollState {
    public final MutableIntState value;
    public final MutableIntState maxValue = new MutableIntState(0);

    public ScrollState(int initial) {
        this.value = new MutableIntState(initial);
    }
}
