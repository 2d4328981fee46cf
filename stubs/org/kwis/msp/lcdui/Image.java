// Stand-in for the WIPI phone's platform (org.kwis.msp.lcdui): the phone's image, read from the
// class path with ImageIO. Not the platform's code; only the members that the game calls.
package org.kwis.msp.lcdui;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import javax.imageio.ImageIO;

public final class Image
{
    BufferedImage picture;

    /** Reads the PNG at path on the class path; throws when there is none. */
    public static Image createImage(String path) throws IOException
    {
        URL url = Image.class.getResource(path);
        if (url == null)
        {
            throw new FileNotFoundException(path);
        }
        Image image = new Image();
        image.picture = ImageIO.read(url);
        return image;
    }

    /** Width in pixels. */
    public int getWidth()
    {
        return picture.getWidth();
    }

    /** Height in pixels. */
    public int getHeight()
    {
        return picture.getHeight();
    }

    /** True while the image holds no picture. */
    public boolean isEmpty()
    {
        return picture == null;
    }
}
