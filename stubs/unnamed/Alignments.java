// Stands in for Compose ui's Alignment companion (the named alignments the screens use).
package unnamed;

public final class Alignments {
    private Alignments() {
    }

    public static final BoxAlignment topStart = new BoxAlignment(-1f, -1f);
    public static final BoxAlignment topEnd = new BoxAlignment(1f, -1f);
    public static final BoxAlignment center = new BoxAlignment(0f, 0f);
    public static final BoxAlignment centerStart = new BoxAlignment(-1f, 0f);
    public static final BoxAlignment bottomCenter = new BoxAlignment(0f, 1f);
    public static final HorizontalAlignment start = new HorizontalAlignment(-1f);
    public static final HorizontalAlignment centerHorizontally = new HorizontalAlignment(0f);
    public static final VerticalAlignment top = new VerticalAlignment(-1f);
    public static final VerticalAlignment centerVertically = new VerticalAlignment(0f);
    public static final VerticalAlignment bottom = new VerticalAlignment(1f);
}
