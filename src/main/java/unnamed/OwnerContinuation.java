package unnamed;

public final class OwnerContinuation extends et {
    public final zk1 owner;
    public Object result;
    public int label;
    public Object saved;

    public OwnerContinuation(zk1 owner, et completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object q(Object obj) {
        // The result is stored before control re-enters zk1.j with this continuation.
        this.result = obj;
        // Sets the sign bit of label and leaves the lower bits unchanged.
        int i = this.label | Integer.MIN_VALUE;
        this.label = i;
        return zk1.j(this.owner, this);
    }
}
