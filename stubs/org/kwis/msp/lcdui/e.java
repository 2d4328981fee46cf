// Stand-in for the WIPI phone's platform (org.kwis.msp.lcdui): the phone's image, read from the
// class path with ImageIO. Not the platform's code; only the members that the game calls.
package org.kwis.msp.lcdui;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import javax.imageio.ImageIO;

public final class e
{
    BufferedImage picture;

    /** Reads the PNG at path on the class path; throws when there is none. */
    public static e a(String path) throws IOException
    {
        URL url = e.class.getResource(path);
        if (url == null)
        {
            throw new FileNotFoundException(path);
        }
        e image = new e();
        image.picture = ImageIO.read(url);
        return image;
    }

    /** Width in pixels. */
    public int a()
    {
        return picture.getWidth();
    }

    /** Height in pixels. */
    public int b()
    {
        return picture.getHeight();
    }

    /** True while the image holds no picture. */
    public boolean a_2()
    {
        return picture == null;
    }
}
