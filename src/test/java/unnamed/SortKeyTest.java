/*
 * Checks SortKey's natural order. Pinned keys come last; among the rest, higher priority sorts
 * later, then more Bundle extras, and a primary key only breaks the ties left after those. The
 * leading string takes no part in the order, as the last assertion shows.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SortKeyTest {
    @Test
    public void ordersByPinnedPriorityExtrasThenPrimary() {
        Bundle one = new Bundle();
        one.putInt("a", 1);
        // This is a copy of one plus a second key, so it carries two extras.
        Bundle two = new Bundle(one);
        two.putInt("b", 2);
        SortKey plain = new SortKey("t1", null, false, 3, false);
        SortKey primary = new SortKey(null, null, false, 3, true);
        SortKey oneExtra = new SortKey(null, one, false, 3, false);
        SortKey twoExtras = new SortKey(null, two, false, 3, false);
        SortKey higher = new SortKey(null, null, false, 5, false);
        SortKey pinned = new SortKey(null, null, true, 0, false);
        List<SortKey> expected = Arrays.asList(plain, primary, oneExtra, twoExtras, higher, pinned);
        List<SortKey> keys = new ArrayList<>(expected);
        // The list is reversed first, so sorting has to move every element into place.
        Collections.reverse(keys);
        Collections.sort(keys);
        assertEquals(expected, keys);
        assertEquals(0, plain.compareTo(new SortKey("t2", null, false, 3, false)));
    }
}
