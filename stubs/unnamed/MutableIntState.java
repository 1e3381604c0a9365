// Stands in for Compose runtime's MutableIntState.
package unnamed;

public final class MutableIntState extends MutableStateValue {
    public MutableIntState(int value) {
        super(value);
    }

    public int getIntValue() {
        return (Integer) getValue();
    }

    public void setIntValue(int value) {
        setValue(value);
    }
}
