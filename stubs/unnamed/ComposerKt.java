// Stands in for Compose runtime's ComposerKt (updateChangedFlags).
package unnamed;

public final class ComposerKt {
    private ComposerKt() {
    }

    /**
     * Flags for replaying a call on restart: bit 0 (force) is kept, and each three-bit parameter
     * slot marked "different" (0b010) becomes "same" (0b001), because the replayed arguments are
     * the ones that were passed last time. "Static" (0b011) and the other marks stay.
     */
    public static int updateChangedFlags(int flags) {
        int result = flags;
        for (int shift = 1; shift + 2 < 32; shift += 3) {
            if (((flags >>> shift) & 7) == 2) {
                result = (result & ~(7 << shift)) | (1 << shift);
            }
        }
        return result;
    }
}
