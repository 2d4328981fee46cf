/*
 * Tests how ImageBank fills its images array from class-path PNGs: by name, numbered until a file
 * is missing, selectively, and by the end and pair loaders. Images are told apart by the colour of
 * their second 16-pixel cell.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.kwis.msp.lcdui.Display;
import org.kwis.msp.lcdui.Image;

public final class ImageBankTest
{
    // The colour that an image shows in its cell 1, drawn on a screen
    private static int colour(Image image)
    {
        Display screen = new Display();
        // Copies source x 16 to 32 to the screen's top left, so pixel (0, 0) is the cell's first
        // pixel.
        screen.graphics.drawRegion(image, 0, 0, 16, 0, 32, 16);
        // The mask drops the alpha byte so colours compare as 0xRRGGBB.
        return screen.image.getRGB(0, 0) & 0xffffff;
    }

    // The colour of tile image i of Sakurayama
    static int tileColour(int i) throws Exception
    {
        return colour(Image.createImage("/img/map/sakurayama/" + i + ".png"));
    }

    @Test
    public void menuTakesTheTitleImageAtIndex30AndEmptyImagesMeasureMinusOne()
    {
        ImageBank bank = new ImageBank();
        bank.loadImages("menu", 31);
        assertEquals(120, bank.getImageWidth(30));
        assertEquals(40, bank.getImageHeight(30));
        assertEquals(-1, bank.getImageWidth(0));
        assertEquals(-1, bank.getImageHeight(29));
    }

    @Test
    public void numberedLoadStopsAtTheFirstMissingImage()
    {
        ImageBank bank = new ImageBank();
        // File 16 loads and 17 is missing, so the call returns false and later slots stay empty.
        assertFalse(bank.loadImagesNumbered("map/sakurayama/", 20));
        assertEquals(160, bank.getImageWidth(16));
        assertEquals(-1, bank.getImageWidth(17));
        assertNull(bank.images[18]);
    }

    @Test
    public void selectiveLoadTakesOnlyListedImagesNotLoadedYet()
    {
        ImageBank bank = new ImageBank();
        bank.loadImagesSelective("map/sakurayama", 2, new short[] {2, 5}, 2);
        Image kept = bank.images[2];
        assertNotNull(kept);
        assertNotNull(bank.images[5]);
        assertNull(bank.images[3]);
        // Index 2 keeps the same object; only 3 is loaded.
        bank.loadImagesSelective("map/sakurayama", 2, new short[] {2, 3}, 2);
        assertSame(kept, bank.images[2]);
        assertNotNull(bank.images[3]);
    }

    @Test
    public void endAndPairLoadsPickTheirImages() throws Exception
    {
        ImageBank bank = new ImageBank();
        // With 3, 5 and 1 the slots take tiles 3 and 7; with 2, slot 1 takes tile 13.
        bank.loadImageEnd("map/sakurayama", 3, 5, 1);
        assertEquals(tileColour(3), colour(bank.images[0]));
        assertEquals(tileColour(7), colour(bank.images[1]));
        bank.loadImageEnd("map/sakurayama", 3, 5, 2);
        assertEquals(tileColour(13), colour(bank.images[1]));

        // Pair with 2 and 1 gives tiles 2 and 10; with 0 it gives tile 16 alone and empties slot
        // 1.
        bank.loadImagePair("map/sakurayama/", 2, 1);
        assertEquals(tileColour(2), colour(bank.images[0]));
        assertEquals(tileColour(10), colour(bank.images[1]));
        bank.loadImagePair("map/sakurayama/", 2, 0);
        assertEquals(tileColour(16), colour(bank.images[0]));
        assertNull(bank.images[1]);
    }
}
