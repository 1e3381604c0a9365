// Stands in for Compose foundation-layout's Arrangement (the named arrangements).
package unnamed;

/**
 * Only names the arrangement; unlike Compose's arrangements, it spaces and positions nothing.
 */
public final class Arrangement implements HorizontalArrangement, VerticalArrangement {
    public final String name;

    private Arrangement(String name) {
        this.name = name;
    }

    public static final VerticalArrangement Top = new Arrangement("Top");
    public static final HorizontalArrangement Start = new Arrangement("Start");
    public static final HorizontalArrangement SpaceEvenly = new Arrangement("SpaceEvenly");

    @Override
    public String toString() {
        return "Arrangement#" + name;
    }
}
