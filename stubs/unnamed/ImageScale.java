// Stands in for Compose ui's ContentScale.
package unnamed;

public final class ImageScale {
    public static final ImageScale crop = new ImageScale("Crop");
    public static final ImageScale fit = new ImageScale("Fit");
    public final String name;

    private ImageScale(String name) {
        this.name = name;
    }
}
