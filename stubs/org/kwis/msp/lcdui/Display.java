// Stand-in for the WIPI phone's platform (org.kwis.msp.lcdui): the phone's 240x320 screen, backed by
// a BufferedImage, with the graphics that the game draws on. Not the platform's code.
package org.kwis.msp.lcdui;

import java.awt.image.BufferedImage;

public final class Display
{
    public final int width = 240;
    public final int height = 320;
    public final BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    public final Graphics graphics = new Graphics(image);
}
