// Stands in for Compose foundation-layout's Arrangement.Horizontal.
package unnamed;

public interface HorizontalArrangement {
}
