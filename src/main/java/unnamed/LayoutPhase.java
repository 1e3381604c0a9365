/*
 * Five layout states; their ordinals follow declaration order, from Measuring at 0 to Idle at 4.
 */
package unnamed;

public enum LayoutPhase {
    Measuring,
    LookaheadMeasuring,
    LayingOut,
    LookaheadLayingOut,
    Idle;
}
