public final class Draw
{

    /**
     * Draws through Game.display, so Game.start must have set the display before this is called.
     */
    static void drawLine(int x1, int y1, int x2, int y2, int iRgb)
    {
        Game.display.graphics.drawLine(x1, y1, x2, y2, iRgb);
    }

    // Draws the region (sx1, sy1)-(sx2, sy2) of the bank's image at (dx, dy)
    final void drawRegion(int dx, int dy, int sx1, int sy1, int sx2, int sy2, ImageBank bank, int iImgIdx)
    {
        Game.display.graphics.drawRegion(bank.images[iImgIdx], dx, dy, sx1, sy1, sx2, sy2);
    }
}
