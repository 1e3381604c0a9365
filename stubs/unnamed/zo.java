// Stands in for an unidentified Compose material3 type: the source that bm.c shows (its text).
package unnamed;

public final class zo {
    public final String text;

    public zo(String text) {
        this.text = text;
    }
}
