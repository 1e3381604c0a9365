// Stands in for an unidentified Compose type: the anchor argument of PositionProvider.
package unnamed;

public interface db0 {
}
