package unnamed;

/**
 * Key values built by key from integer codes. Only the codes assigned to named fields are kept.
 */
public abstract class KeyCodes {
    public static final int FLAGS;
    public static final long KEY_BACK;
    public static final long KEY_NAVIGATE_PREVIOUS;
    public static final long KEY_NAVIGATE_NEXT;
    public static final long KEY_DPAD_UP;
    public static final long KEY_DPAD_DOWN;
    public static final long KEY_DPAD_LEFT;
    public static final long KEY_DPAD_RIGHT;
    public static final long KEY_DPAD_CENTER;
    public static final long KEY_TAB;
    public static final long KEY_SPACE;
    public static final long KEY_ENTER;
    public static final long KEY_ESCAPE;
    public static final long KEY_PAGE_UP;
    public static final long KEY_PAGE_DOWN;
    public static final long KEY_NUMPAD_ENTER;

    static {
        // FLAGS is fixed at 0.
        FLAGS = 0;
        // The results of the unassigned key and keys calls are discarded. Only their
        // effects inside those methods remain, so removing a call can change behaviour even though
        // nothing here reads its result.
        key(0);
        key(1);
        key(2);
        key(3);
        KEY_BACK = key(4);
        key(259);
        KEY_NAVIGATE_PREVIOUS = key(260);
        KEY_NAVIGATE_NEXT = key(261);
        // keys receives its five codes in the order written, which is not ascending in every
        // call. Keep that order when editing.
        keys(262, 263, 280, 281, 282);
        key(283);
        key(5);
        key(6);
        KEY_DPAD_UP = key(19);
        KEY_DPAD_DOWN = key(20);
        KEY_DPAD_LEFT = key(21);
        KEY_DPAD_RIGHT = key(22);
        KEY_DPAD_CENTER = key(23);
        keys(268, 269, 270, 271, 24);
        keys(25, 26, 27, 28, 7);
        keys(8, 9, 10, 11, 12);
        keys(13, 14, 15, 16, 81);
        keys(69, 17, 70, 18, 29);
        keys(30, 31, 32, 33, 34);
        keys(35, 36, 37, 38, 39);
        keys(40, 41, 42, 43, 44);
        keys(45, 46, 47, 48, 49);
        keys(50, 51, 52, 53, 54);
        keys(55, 56, 57, 58, 59);
        key(60);
        // Each named field holds the exact long that key returns for its code. Matching against
        // a key relies on comparing these longs.
        KEY_TAB = key(61);
        KEY_SPACE = key(62);
        key(63);
        key(64);
        key(65);
        KEY_ENTER = key(66);
        key(67);
        key(112);
        KEY_ESCAPE = key(111);
        keys(113, 114, 115, 116, 117);
        keys(118, 119, 120, 121, 122);
        keys(123, 124, 277, 278, 279);
        keys(68, 71, 72, 76, 73);
        keys(74, 75, 77, 78, 79);
        key(80);
        key(82);
        key(83);
        key(84);
        KEY_PAGE_UP = key(92);
        KEY_PAGE_DOWN = key(93);
        keys(94, 95, 96, 97, 98);
        keys(99, 100, 101, 102, 103);
        keys(104, 105, 106, 107, 108);
        keys(109, 110, 188, 189, 190);
        keys(191, 192, 193, 194, 195);
        keys(196, 197, 198, 199, 200);
        keys(201, 202, 203, 125, 131);
        keys(132, 133, 134, 135, 136);
        keys(137, 138, 139, 140, 141);
        keys(142, 143, 144, 145, 146);
        keys(147, 148, 149, 150, 151);
        keys(152, 153, 154, 155, 156);
        key(157);
        key(158);
        key(159);
        KEY_NUMPAD_ENTER = key(160);
        keys(161, 162, 163, 126, 127);
        keys(85, 86, 130, 87, 88);
        keys(89, 90, 128, 222, 129);
        keys(226, 272, 273, 274, 275);
        keys(91, 164, 165, 166, 167);
        keys(168, 169, 170, 171, 172);
        keys(173, 174, 175, 176, 177);
        keys(178, 179, 180, 181, 182);
        keys(183, 184, 185, 186, 187);
        keys(204, 205, 206, 207, 208);
        keys(209, 210, 211, 212, 213);
        keys(214, 215, 216, 217, 218);
        keys(219, 220, 221, 223, 224);
        keys(276, 225, 229, 230, 231);
        keys(232, 233, 234, 235, 236);
        keys(237, 238, 239, 240, 241);
        keys(242, 243, 244, 245, 246);
        keys(247, 248, 249, 250, 251);
        keys(252, 253, 254, 255, 256);
        keys(257, 258, 264, 265, 266);
        keys(267, 284, 285, 286, 287);
        key(288);
    }

    /**
     * Two keys are equal only when their raw long values are identical. No masking or
     * normalisation happens here.
     */
    public static final boolean areEqual(long key, long other) {
        return key == other;
    }

    /** The key value of an Android key code: the code in the upper 32 bits, as Compose's Key(int). */
    public static long key(int nativeKeyCode) {
        return ((long) nativeKeyCode) << 32;
    }

    // makes the five key values and discards them
    private static void keys(int a, int b, int c, int d, int e) {
        key(a);
        key(b);
        key(c);
        key(d);
        key(e);
    }
}
