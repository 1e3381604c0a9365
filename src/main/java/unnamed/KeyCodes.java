package unnamed;

/**
 * Key values built by g82.j from integer codes. Only the codes assigned to named fields are kept.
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
        // The results of the unassigned g82.j and Atomics.o calls are discarded. Only their
        // effects inside those methods remain, so removing a call can change behaviour even though
        // nothing here reads its result.
        g82.j(0);
        g82.j(1);
        g82.j(2);
        g82.j(3);
        KEY_BACK = g82.j(4);
        g82.j(259);
        KEY_NAVIGATE_PREVIOUS = g82.j(260);
        KEY_NAVIGATE_NEXT = g82.j(261);
        // Atomics.o receives its five codes in the order written, which is not ascending in every
        // call. Keep that order when editing.
        Atomics.o(262, 263, 280, 281, 282);
        g82.j(283);
        g82.j(5);
        g82.j(6);
        KEY_DPAD_UP = g82.j(19);
        KEY_DPAD_DOWN = g82.j(20);
        KEY_DPAD_LEFT = g82.j(21);
        KEY_DPAD_RIGHT = g82.j(22);
        KEY_DPAD_CENTER = g82.j(23);
        Atomics.o(268, 269, 270, 271, 24);
        Atomics.o(25, 26, 27, 28, 7);
        Atomics.o(8, 9, 10, 11, 12);
        Atomics.o(13, 14, 15, 16, 81);
        Atomics.o(69, 17, 70, 18, 29);
        Atomics.o(30, 31, 32, 33, 34);
        Atomics.o(35, 36, 37, 38, 39);
        Atomics.o(40, 41, 42, 43, 44);
        Atomics.o(45, 46, 47, 48, 49);
        Atomics.o(50, 51, 52, 53, 54);
        Atomics.o(55, 56, 57, 58, 59);
        g82.j(60);
        // Each named field holds the exact long that g82.j returns for its code. Matching against
        // a key relies on comparing these longs.
        KEY_TAB = g82.j(61);
        KEY_SPACE = g82.j(62);
        g82.j(63);
        g82.j(64);
        g82.j(65);
        KEY_ENTER = g82.j(66);
        g82.j(67);
        g82.j(112);
        KEY_ESCAPE = g82.j(111);
        Atomics.o(113, 114, 115, 116, 117);
        Atomics.o(118, 119, 120, 121, 122);
        Atomics.o(123, 124, 277, 278, 279);
        Atomics.o(68, 71, 72, 76, 73);
        Atomics.o(74, 75, 77, 78, 79);
        g82.j(80);
        g82.j(82);
        g82.j(83);
        g82.j(84);
        KEY_PAGE_UP = g82.j(92);
        KEY_PAGE_DOWN = g82.j(93);
        Atomics.o(94, 95, 96, 97, 98);
        Atomics.o(99, 100, 101, 102, 103);
        Atomics.o(104, 105, 106, 107, 108);
        Atomics.o(109, 110, 188, 189, 190);
        Atomics.o(191, 192, 193, 194, 195);
        Atomics.o(196, 197, 198, 199, 200);
        Atomics.o(201, 202, 203, 125, 131);
        Atomics.o(132, 133, 134, 135, 136);
        Atomics.o(137, 138, 139, 140, 141);
        Atomics.o(142, 143, 144, 145, 146);
        Atomics.o(147, 148, 149, 150, 151);
        Atomics.o(152, 153, 154, 155, 156);
        g82.j(157);
        g82.j(158);
        g82.j(159);
        KEY_NUMPAD_ENTER = g82.j(160);
        Atomics.o(161, 162, 163, 126, 127);
        Atomics.o(85, 86, 130, 87, 88);
        Atomics.o(89, 90, 128, 222, 129);
        Atomics.o(226, 272, 273, 274, 275);
        Atomics.o(91, 164, 165, 166, 167);
        Atomics.o(168, 169, 170, 171, 172);
        Atomics.o(173, 174, 175, 176, 177);
        Atomics.o(178, 179, 180, 181, 182);
        Atomics.o(183, 184, 185, 186, 187);
        Atomics.o(204, 205, 206, 207, 208);
        Atomics.o(209, 210, 211, 212, 213);
        Atomics.o(214, 215, 216, 217, 218);
        Atomics.o(219, 220, 221, 223, 224);
        Atomics.o(276, 225, 229, 230, 231);
        Atomics.o(232, 233, 234, 235, 236);
        Atomics.o(237, 238, 239, 240, 241);
        Atomics.o(242, 243, 244, 245, 246);
        Atomics.o(247, 248, 249, 250, 251);
        Atomics.o(252, 253, 254, 255, 256);
        Atomics.o(257, 258, 264, 265, 266);
        Atomics.o(267, 284, 285, 286, 287);
        g82.j(288);
    }

    /**
     * Two keys are equal only when their raw long values are identical. No masking or
     * normalisation happens here.
     */
    public static final boolean areEqual(long l, long l1) {
        return l == l1;
    }
}
