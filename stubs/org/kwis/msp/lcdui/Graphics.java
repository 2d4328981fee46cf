// Stand-in for the WIPI phone's platform (org.kwis.msp.lcdui): drawing on the screen's BufferedImage
// with java.awt. Not the platform's code; only what the game draws.
package org.kwis.msp.lcdui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public final class Graphics
{
    private final BufferedImage target;
    private final Graphics2D g;

    Graphics(BufferedImage target)
    {
        this.target = target;
        this.g = target.createGraphics();
    }

    /** Fills the whole screen with a colour (0xRRGGBB). */
    public void fill(int rgb)
    {
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, target.getWidth(), target.getHeight());
    }

    public void drawLine(int x1, int y1, int x2, int y2, int rgb)
    {
        g.setColor(new Color(rgb));
        g.drawLine(x1, y1, x2, y2);
    }

    /** Draws the region (sx1, sy1)-(sx2, sy2) of the image with its top left at (dx, dy). */
    public void drawRegion(Image image, int dx, int dy, int sx1, int sy1, int sx2, int sy2)
    {
        g.drawImage(image.picture, dx, dy, dx + sx2 - sx1, dy + sy2 - sy1, sx1, sy1, sx2, sy2, null);
    }

    /** Draws the text with its top left at (x, y). */
    public void drawString(String text, int x, int y, int rgb)
    {
        g.setColor(new Color(rgb));
        g.drawString(text, x, y + g.getFontMetrics().getAscent());
    }
}
