/*
 * Unit tests for small value and container helpers. They cover ArraySet lookup, growth, shrinking
 * and change detection, IntRange equality, SparseObjectArray growth, FlaggedSlots' mask, ClassRef
 * equality and names, PropertyGetter, KeyCodes and TokenTable.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import org.junit.Test;

public class ValuesTest {
    // equal hashes, told apart by equals
    private static final class Same {
        final String id;
        Same(String id) { this.id = id; }
        @Override public int hashCode() { return 7; }
        @Override public boolean equals(Object o) { return o instanceof Same && ((Same) o).id.equals(id); }
    }

    @Test
    public void arraySetAddsFindsRemovesAndIterates() {
        ArraySet set = new ArraySet(0);
        // & is used rather than &&, so all four adds run even if one returns false.
        assertTrue(set.add(new Same("a")) & set.add(new Same("b")) & set.add(null) & set.add("x"));
        assertFalse(set.add(new Same("b")));
        assertTrue(set.contains(new Same("a")) && set.contains(null));
        assertFalse(set.contains(new Same("c")));
        assertEquals(new Same("b"), set.values[ArraySet.indexOf(set, new Same("b"), 7)]);
        // A missing key reports the bitwise complement of an index, here 3.
        assertEquals(~3, ArraySet.indexOf(set, new Same("c"), 7));
        assertTrue(set.remove(new Same("a")));
        assertEquals(3, set.size());
        // Removing through the iterator drops the one Same entry left, b.
        for (Iterator it = set.iterator(); it.hasNext(); ) {
            if (it.next() instanceof Same) it.remove();
        }
        assertEquals(2, set.size());
        assertTrue(set.contains("x") && !set.contains(new Same("b")));
    }

    @Test
    public void arraySetGrowsAndShrinks() {
        ArraySet set = new ArraySet(0);
        int[] capacities = new int[14];
        for (int i = 0; i < 13; i++) {
            set.add(i);
            capacities[i] = set.hashes.length;
        }
        // Capacity is 4 after the first add and 8 from the fifth, then grows by half: 12 from the
        // ninth add and 18 from the thirteenth.
        assertEquals(4, capacities[0]);
        assertEquals(8, capacities[4]);
        assertEquals(12, capacities[8]);
        assertEquals(18, capacities[12]);
        ArraySet big = new ArraySet(30);
        for (int i = 0; i < 9; i++) big.add(i);
        // Removing one of nine entries from 30 slots shrinks the arrays to 13, and the remaining
        // entries can still be found.
        big.remove(4);
        assertEquals(13, big.hashes.length);
        assertFalse(big.contains(4));
        assertTrue(big.contains(8));
    }

    @Test
    public void arraySetReportsAChangeDuringAdd() {
        ArraySet set = new ArraySet(0);
        Object sneaky = new Object() {
            // hashCode adds to the set in the middle of the add, so add sees the change and
            // throws.
            @Override public int hashCode() { set.add("other"); return 1; }
        };
        assertThrows(ConcurrentModificationException.class, () -> set.add(sneaky));
    }

    @Test
    public void intRangeEquality() {
        // A range whose start is above its end is empty and equals EMPTY, which prints as '1..0'.
        assertEquals(new IntRange(3, 1, 1), IntRange.EMPTY);
        assertEquals(-1, new IntRange(9, 2, 1).hashCode());
        // The third argument takes no part in equality.
        assertEquals(new IntRange(2, 4, 1), new IntRange(2, 4, 2));
        assertNotEquals(new IntRange(2, 5, 1), new IntRange(2, 6, 1));
        assertEquals(67, new IntRange(2, 5, 1).hashCode());
        assertEquals("1..0", IntRange.EMPTY.toString());
    }

    @Test
    public void sparseArrayGrowsOnWritesPastItsEnd() {
        SparseObjectArray array = new SparseObjectArray(4);
        assertNull(array.get(10));
        array.set(5, "a");
        // Index 5, beyond length 4, gives 8, twice the old length. Index 20, beyond twice 8, gives
        // 21, one past the index.
        assertEquals(8, array.length());
        array.set(20, "b");
        assertEquals(21, array.length());
        assertEquals("a", array.get(5));
        assertEquals("b", array.get(20));
    }

    @Test
    public void flaggedSlotsMarkWrittenSlots() {
        FlaggedSlots slots = new FlaggedSlots();
        // While unset, the initial window size reads 65535.
        assertEquals(65535, slots.getInitialWindowSize());
        slots.set(10, 1);
        slots.set(-1, 1);
        // Ids 10 and -1 are ignored and leave the mask at 0.
        assertEquals(0, slots.initMask);
        slots.set(7, 42);
        assertEquals(42, slots.getInitialWindowSize());
        // Id 7 sets bit 1 << 7, which is 0x80, and replaces the default.
        assertEquals(0x80, slots.initMask);
    }

    @Test
    public void classRefComparesObjectTypes() {
        // A primitive class and its boxed class compare and hash equal.
        assertEquals(new ClassRef(int.class), new ClassRef(Integer.class));
        assertEquals(new ClassRef(int.class).hashCode(), new ClassRef(Integer.class).hashCode());
        assertNotEquals(new ClassRef(int.class), new ClassRef(long.class));
        assertEquals("IntArray", new ClassRef(int[].class).simpleName());
        assertEquals("Any", new ClassRef(Object.class).simpleName());
        // Arrays of objects are named just 'Array', while primitive arrays keep their element type
        // in the name.
        assertEquals("Array", new ClassRef(String[].class).simpleName());
        class Local { }
        assertEquals("Local", new ClassRef(Local.class).simpleName());
        assertEquals(Integer.valueOf(3), ClassRef.classIds.get(kotlin.jvm.functions.Function3.class));
    }

    @Test
    public void propertyGetterReadsAStateOrASimpleName() {
        State state = () -> "value";
        assertEquals("value", new PropertyGetter(0, 0, State.class, state, "value", "getValue()Ljava/lang/Object;").invoke());
        assertEquals("String", new PropertyGetter(0, 2, String.class, "text", "simpleName", "").get());
    }

    @Test
    public void keyCodesAndTokenTable() {
        // Enter's key code 66 sits in the high 32 bits, and key(4) builds Back.
        assertEquals(66L << 32, KeyCodes.KEY_ENTER);
        assertTrue(KeyCodes.areEqual(KeyCodes.KEY_BACK, KeyCodes.key(4)));
        assertFalse(KeyCodes.areEqual(KeyCodes.KEY_ENTER, KeyCodes.KEY_NUMPAD_ENTER));
        // Two distinct slot names can hold the same value.
        assertEquals(TokenTable.SLOT_07, TokenTable.SLOT_14);
        assertEquals(TokenTable.SLOT_01, TokenTable.SLOT_26);
        assertNotEquals(TokenTable.SLOT_01, TokenTable.SLOT_02);
    }
}
