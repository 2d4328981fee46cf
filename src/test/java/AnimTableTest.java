/*
 * Checks that a new AnimTable builds fourteen-entry offset and palette arrays and fills the last
 * frameG and cursorC slots.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public final class AnimTableTest
{
    @Test
    public void buildsItsFourteenEntryArrays()
    {
        AnimTable table = new AnimTable();
        assertEquals(14, table.offsetY.length);
        assertEquals(14, table.palettes.length);
        assertNotNull(table.frameG[13]);
        assertNotNull(table.cursorC[13]);
    }
}
