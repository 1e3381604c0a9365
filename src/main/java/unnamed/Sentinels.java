package unnamed;

/**
 * Each marker is one shared instance, created once when this class initializes.
 */
public final class Sentinels {
    public static final Marker RESOLVED = new Marker(14);
    public static final Marker UNDECIDED = new Marker(15);
}
