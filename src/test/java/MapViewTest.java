import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;
import org.kwis.msp.lcdui.Display;

public final class MapViewTest
{
    /**
     * The shipped first hole of Sakurayama, which every test here reads.
     */
    private static final String HOLE = "/map/sakurayama/1.map";

    private static int pixel(int x, int y)
    {
        return Game.display.image.getRGB(x, y) & 0xffffff;
    }

    // The colour at the middle of the screen tile (col, row)
    private static int tileOnScreen(int col, int row)
    {
        return pixel(col * 16 + 8, row * 16 + 8);
    }

    @Test
    public void stagedLoadAndSimpleLoadReadTheShippedHoleAlike()
    {
        Game.start(new Display());
        MapView staged = Game.mapView;
        // slopes and mapPoints are static, so the staged load's arrays are kept before the second
        // view reloads them.
        byte[] slopes = MapView.slopes;
        short[] points = MapView.mapPoints;
        assertEquals(18, staged.mapWidth);
        assertEquals(40, staged.mapHeight);
        // Hole 1 of course 0 is 412 long. A different course and hole take their length from
        // another table.
        assertEquals(412, staged.getHoleLength());
        assertEquals(7, MapView.startPos.x);
        assertEquals(37, MapView.startPos.y);
        assertEquals(11, MapView.endPos.x);
        assertEquals(4, MapView.endPos.y);
        assertArrayEquals(new short[] {120, 245, 380}, points);
        // a layer-2 value above 127 is stored as a negative byte
        assertEquals(138, staged.tileStates[10 * 18 + 8]);

        MapView simple = new MapView();
        assertTrue(simple.loadMapSimple(HOLE));
        // Both load paths must fill all four layers identically.
        assertArrayEquals(staged.tileIndices, simple.tileIndices);
        assertArrayEquals(staged.tileStates, simple.tileStates);
        assertArrayEquals(staged.tileBackLayer, simple.tileBackLayer);
        assertArrayEquals(staged.tileFrontLayer, simple.tileFrontLayer);
        assertArrayEquals(slopes, MapView.slopes);
        assertArrayEquals(points, MapView.mapPoints);
        assertEquals(staged.getHoleLength(), simple.getHoleLength());
        // A missing map file gives false instead of throwing.
        assertFalse(simple.loadMapSimple("/map/none.map"));

        // the same view takes the next hole from the start of its file
        for(Game.loadStep = 30; Game.loadStep <= 40; Game.loadStep += 5)
        {
            assertTrue(staged.loadMap(HOLE));
        }
        assertArrayEquals(simple.tileStates, staged.tileStates);
        assertArrayEquals(points, MapView.mapPoints);
    }

    @Test
    public void otherCoursesTakeHoleLengthAndParFromTheirTables()
    {
        Game.start(new Display());
        // These are static settings, and the next test's Game.start resets them to course 0, hole
        // 1.
        GameState.courseIndex = 1;
        GameState.holeNumber = 2;
        MapView view = new MapView();
        assertTrue(view.loadMapSimple(HOLE));
        assertEquals(188, view.getHoleLength());
        assertEquals(3, MapView.getHolePar(2));
    }

    @Test
    public void flyoverScrollsFromTheTeeToTheGreenThenTheTopViewShowsBothLayers() throws Exception
    {
        Game.start(new Display());
        Game.paint();
        int[] first = Game.display.image.getRGB(0, 0, 240, 320, null, 0, 240);
        // first frame: rows 19 to 39, the tee (7, 37) on screen row 18
        assertEquals(ImageBankTest.tileColour(4), tileOnScreen(7, 18));
        // Paints 19 more frames for 20 in all, which is the whole flyover: 40 rows less a 20-row
        // screen.
        for(int iFrame = 1; iFrame < 20; iFrame++)
        {
            Game.paint();
        }
        int[] last = Game.display.image.getRGB(0, 0, 240, 320, null, 0, 240);
        // The view must have scrolled, so the first and last frames differ.
        assertFalse(Arrays.equals(first, last));
        // last frame: the top rows, drifted two columns towards the pin; the bunker (14, 4) right of it
        assertEquals(ImageBankTest.tileColour(5), tileOnScreen(12, 4));

        // top view from column 3, row 0: layer 1 alone, and overlays of layer 2 on it
        Game.paint();
        assertEquals(3, Game.mapView.viewX);
        assertEquals(ImageBankTest.tileColour(1), tileOnScreen(12, 15));
        assertEquals(ImageBankTest.tileColour(5), tileOnScreen(11, 4));
        assertEquals(ImageBankTest.tileColour(6), tileOnScreen(0, 14));
        assertEquals(ImageBankTest.tileColour(13), tileOnScreen(5, 10));
    }

    @Test
    public void flyoverHoldsItsColumnUnderAPinStraightAheadAndDriftsEachStepToAWidePin() throws Exception
    {
        Game.start(new Display());
        // With the pin in the tee's column 7, the flyover does not drift sideways, so screen
        // column 0 shows map column 0.
        MapView.endPos.x = 7;
        Game.paint();
        Game.paint();
        // map column 0 is empty: the ground colour
        assertEquals(0x3e4f13, tileOnScreen(0, 5));
        // A pin far to the right shifts the view one column on the next paint.
        MapView.endPos.x = 17;
        MapView.endPos.y = 30;
        Game.paint();
        // one column to the right: the rough of column 1
        assertEquals(ImageBankTest.tileColour(1), tileOnScreen(0, 5));
    }

    @Test
    public void aimingLineIsWhiteOnAPlainTileAndRedOnAnOverlay()
    {
        Game.start(new Display());
        MapView view = Game.mapView;
        // Holds the view at column 3, as the top view would for this hole, so pixels match the
        // tiles the comments name.
        view.viewX = 3;
        view.drawMapTop();
        // the pin (11, 4): a plain tile
        view.cursorMax.x = 136;
        // The pin at (11, 4) seen from column 3 is (8 * 16 + 8, 4 * 16 + 8) = (136, 72). The line
        // runs down to y 200, so y 150 lies on it.
        view.cursorMax.y = 72;
        view.cursorMin.x = 136;
        view.cursorMin.y = 200;
        view.drawCursor();
        assertEquals(0xffffff, pixel(136, 150));
        // a bunker (14, 4): an overlay
        view.cursorMax.x = 184;
        view.cursorMin.x = 184;
        view.drawCursor();
        assertEquals(0xff0000, pixel(184, 150));
    }

    @Test
    public void slopeArrowPointsUpBelowFourAndDownAboveFour()
    {
        Game.start(new Display());
        MapView view = Game.mapView;
        view.cursorMax.x = 136;
        view.cursorMax.y = 72;
        // Every slope is negative here, then positive below, to flip the arrow's direction and
        // colour.
        byte[] slopes = new byte[38];
        Arrays.fill(slopes, (byte)-1);
        MapView.slopes = slopes;
        view.drawMapTop();
        view.drawCursor();
        // up: wide at the bottom
        assertEquals(0x0000ff, pixel(122, 56));
        assertNotEquals(0x0000ff, pixel(122, 54));

        Arrays.fill(slopes, (byte)1);
        view.drawMapTop();
        view.drawCursor();
        // down: wide at the top
        assertEquals(0xff0000, pixel(122, 54));
        assertNotEquals(0xff0000, pixel(122, 56));
    }
}
