/**
 * Keeps one array of images loaded from files under /img/ and reports their sizes. Every loader
 * except loadImagesSelective first calls releaseImages on the current array, then allocates a new
 * one and records its length in imageCount. That count is the loop bound for loading and for
 * release. The loaders differ in how they build file names and in how a missing file is handled:
 * it can leave a slot untouched, trigger a fallback, or stop loading with a false result.
 * getImageWidth and getImageHeight return -1 for a slot with no usable image.
 */
public final class ImageBank
{

    /**
     * Loop bound for releaseImages. It is set to the array length by each loader, to 138 by
     * loadImagesSelective, and back to 0 by releaseImages.
     */
    private int imageCount;
    org.kwis.msp.lcdui.Image images[];
    private String groupName;


    /**
     * Loads /img/<group>/<i>.png for each i from 0 to iImgNum-1; for example, group "abc" at index
     * 4 reads /img/abc/4.png. A failed file leaves that slot holding the Image built just before
     * the call, and loading continues with the next index. bReturn is never changed, so the method
     * returns true in every case.
     */
    final boolean loadImages(String sReadGroupName, int iImgNum)
    {
        boolean bReturn = true;
        groupName = sReadGroupName;
        if(images != null)
        {
            releaseImages();
        }
        images = new org.kwis.msp.lcdui.Image[iImgNum];
        imageCount = iImgNum;
        for(int iIdx = 0; iIdx < imageCount; iIdx++)
        {
            try
            {
                images[iIdx] = new org.kwis.msp.lcdui.Image();
                images[iIdx] = org.kwis.msp.lcdui.Image.createImage((new StringBuffer()).append("/img/").append(sReadGroupName).append("/").append(iIdx).append(".png").toString());
            }
            catch(Exception e)
            {
                // The menu title image lives outside the image folder
                if(sReadGroupName.equals("menu") && iIdx == 30)
                {
                    try
                    {
                        // The fallback path is /title__ followed by the suffix that TitleConfig
                        // selects with its current index. If this load also fails, the error is
                        // ignored.
                        images[iIdx] = org.kwis.msp.lcdui.Image.createImage((new StringBuffer()).append("/title__").append(TitleConfig.titleSuffixes[TitleConfig.titleIndex]).toString());
                    }
                    catch(Exception e2)
                    {
                    }
                }
            }
        }

        return bReturn;
    }

    /**
     * Adds to the existing array instead of releasing it, and creates a 138-slot array only when
     * none exists. For each index 0..137, it scans the first iImageMax entries of sImgIndex and
     * loads /img/<group>/<i>.png only when that index is listed and its slot is still null.
     * Repeated calls with overlapping lists therefore load each listed image once.
     */
    final boolean loadImagesSelective(String sReadGroupName, int iImgNum, short sImgIndex[], int iImageMax)
    {
        boolean bReturn = true;
        int iIdx = 0;
        groupName = sReadGroupName;
        if(images == null)
        {
            images = new org.kwis.msp.lcdui.Image[138];
        }
        imageCount = 138;
        try
        {
            for(iIdx = 0; iIdx < imageCount; iIdx++)
            {
                // Load only images listed in the index table that are not loaded yet
                for(int iDbIdx = 0; iDbIdx < iImageMax; iDbIdx++)
                {
                    // An entry naming a different index is skipped, and an already filled slot
                    // makes every entry skip. After a load, the break stops a duplicate entry in
                    // sImgIndex from reading the same file again.
                    if(sImgIndex[iDbIdx] != iIdx || images[iIdx] != null)
                    {
                        continue;
                    }
                    try
                    {
                        images[iIdx] = new org.kwis.msp.lcdui.Image();
                        images[iIdx] = org.kwis.msp.lcdui.Image.createImage((new StringBuffer()).append("/img/").append(sReadGroupName).append("/").append(iIdx).append(".png").toString());
                    }
                    catch(Exception e) { }
                    break;
                }

            }

        }
        catch(Exception e)
        {
            // Reached, for example, when sImgIndex has fewer than iImageMax entries. Images loaded
            // before the failure stay in place.
            bReturn = false;
        }
        return bReturn;
    }

    /**
     * Same as loadImages, except there is no slash between the group and the index: group "abc" at
     * index 4 reads /img/abc4.png. The first file that fails ends the loop and returns false, and
     * every later slot stays null.
     */
    final boolean loadImagesNumbered(String sReadGroupName, int iImgNum)
    {
        boolean bReturn = true;
        int iIdx = 0;
        groupName = sReadGroupName;
        if(images != null)
        {
            releaseImages();
        }
        images = new org.kwis.msp.lcdui.Image[iImgNum];
        imageCount = iImgNum;
        try
        {
            for(iIdx = 0; iIdx < imageCount; iIdx++)
            {
                images[iIdx] = new org.kwis.msp.lcdui.Image();
                images[iIdx] = org.kwis.msp.lcdui.Image.createImage((new StringBuffer()).append("/img/").append(sReadGroupName).append(iIdx).append(".png").toString());
            }

        }
        catch(Exception e)
        {
            bReturn = false;
        }
        return bReturn;
    }

    /**
     * Loads exactly two images from /img/<group>/. The first is always <iAnimMode>.png. The second
     * number depends on iHumanID: iAnimMode+4 for 1 or 3, iAltMode+8 for 2, and 0 for any other
     * value. Example: iAnimMode 2 with iHumanID 1 loads 2.png and 6.png. Any failure returns
     * false.
     */
    final boolean loadImageEnd(String sReadGroupName, int iAnimMode, int iAltMode, int iHumanID)
    {
        boolean bReturn = true;
        int iSecondIndex = 0;
        groupName = sReadGroupName;
        if(images != null)
        {
            releaseImages();
        }
        images = new org.kwis.msp.lcdui.Image[2];
        imageCount = 2;
        if(iHumanID == 1 || iHumanID == 3)
        {
            iSecondIndex = iAnimMode + 4;
        } else
        if(iHumanID == 2)
        {
            iSecondIndex = iAltMode + 8;
        }
        try
        {
            images[0] = new org.kwis.msp.lcdui.Image();
            images[1] = new org.kwis.msp.lcdui.Image();
            images[0] = org.kwis.msp.lcdui.Image.createImage((new StringBuffer()).append("/img/").append(sReadGroupName).append("/").append(iAnimMode).append(".png").toString());
            images[1] = org.kwis.msp.lcdui.Image.createImage((new StringBuffer()).append("/img/").append(sReadGroupName).append("/").append(iSecondIndex).append(".png").toString());
        }
        catch(Exception e)
        {
            bReturn = false;
        }
        return bReturn;
    }

    /**
     * With iHasWeapon nonzero, this loads /img/<group><iAnimMode>.png and
     * /img/<group><iAnimMode+8>.png; mode 3 gives indexes 3 and 11. With iHasWeapon zero, it loads
     * only index 16 and sets slot 1 to null, so readers of slot 1 must allow for null.
     */
    final boolean loadImagePair(String sReadGroupName, int iAnimMode, int iHasWeapon)
    {
        boolean bReturn = true;
        int iFirstIndex = 0;
        int iSecondIndex = 0;
        groupName = sReadGroupName;
        if(images != null)
        {
            releaseImages();
        }
        images = new org.kwis.msp.lcdui.Image[2];
        imageCount = 2;
        if(iHasWeapon != 0)
        {
            iFirstIndex = iAnimMode;
            iSecondIndex = iAnimMode + 8;
        } else
        {
            iFirstIndex = 16;
        }
        try
        {
            images[0] = new org.kwis.msp.lcdui.Image();
            images[0] = org.kwis.msp.lcdui.Image.createImage((new StringBuffer()).append("/img/").append(sReadGroupName).append(iFirstIndex).append(".png").toString());
            if(iHasWeapon == 0)
            {
                images[1] = null;
            } else
            {
                images[1] = new org.kwis.msp.lcdui.Image();
                images[1] = org.kwis.msp.lcdui.Image.createImage((new StringBuffer()).append("/img/").append(sReadGroupName).append(iSecondIndex).append(".png").toString());
            }
        }
        catch(Exception e)
        {
            bReturn = false;
        }
        return bReturn;
    }

    /**
     * Clears each slot below imageCount, drops the array, resets the count, and requests a
     * collection of the released images. The loaders call it only when an array exists.
     */
    final void releaseImages()
    {
        for(int iImgIdx = 0; iImgIdx < imageCount; iImgIdx++)
        {
            images[iImgIdx] = null;
        }

        images = null;
        imageCount = 0;
        System.gc();
    }

    /**
     * Returns -1 when no array is loaded, when the slot is null, or when the image reports itself
     * empty. iImgIdx must be below the array length, or the index throws.
     */
    final int getImageWidth(int iImgIdx)
    {
        int iReturn = -1;
        if(images != null && images[iImgIdx] != null && !images[iImgIdx].isEmpty())
        {
            iReturn = images[iImgIdx].getWidth();
        }
        return iReturn;
    }

    /**
     * Same checks and -1 result as getImageWidth.
     */
    final int getImageHeight(int iImgIdx)
    {
        int iReturn = -1;
        if(images != null && images[iImgIdx] != null && !images[iImgIdx].isEmpty())
        {
            iReturn = images[iImgIdx].getHeight();
        }
        return iReturn;
    }

    public ImageBank()
    {
        imageCount = 0;
        images = null;
    }
}
