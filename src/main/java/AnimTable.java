/**
 * Holds a set of tables that each have 14 slots. Eight short tables and seven Point tables cover
 * per-slot sizes, timing and frames, and eight short tables plus seven Point tables cover per-slot
 * tiles, anchors, positions and cursors. A ResourceLoader is also kept. Construction allocates
 * every table and puts a fresh Point in every Point slot, so any index from 0 to 13 can be read
 * without a null check.
 */
public final class AnimTable
{

    short offsetX[];
    short offsetY[];
    short widths[];
    short heights[];
    short frameCounts[];
    short delays[];
    short flags[];
    short ids[];
    Point frameA[];
    Point frameB[];
    Point frameC[];
    Point frameD[];
    Point frameE[];
    Point frameF[];
    Point frameG[];
    short tilesX[];
    short tilesY[];
    short anchorX[];
    short anchorY[];
    short pivotX[];
    short pivotY[];
    short alphas[];
    short palettes[];
    Point startPosA[];
    Point startPosB[];
    Point endPosA[];
    Point endPosB[];
    Point cursorA[];
    Point cursorB[];
    Point cursorC[];
    ResourceLoader loader;

    /**
     * The Point arrays are filled in two loops, and each of the 14 indexes gets its own new Point,
     * so no Point slot is left null or shared between tables. The short tables start at 0 by Java
     * default. The final System.gc() only requests a collection of any arrays replaced by these
     * assignments.
     */
    private void initArrays()
    {
        int idx = 0;
        frameA = new Point[14];
        frameB = new Point[14];
        frameC = new Point[14];
        frameD = new Point[14];
        frameE = new Point[14];
        frameF = new Point[14];
        frameG = new Point[14];
        for(idx = 0; idx < 14; idx++)
        {
            frameA[idx] = new Point();
            frameB[idx] = new Point();
            frameC[idx] = new Point();
            frameD[idx] = new Point();
            frameE[idx] = new Point();
            frameF[idx] = new Point();
            frameG[idx] = new Point();
        }

        offsetX = new short[14];
        offsetY = new short[14];
        widths = new short[14];
        heights = new short[14];
        frameCounts = new short[14];
        delays = new short[14];
        flags = new short[14];
        ids = new short[14];
        startPosA = new Point[14];
        startPosB = new Point[14];
        endPosA = new Point[14];
        endPosB = new Point[14];
        cursorA = new Point[14];
        cursorB = new Point[14];
        cursorC = new Point[14];
        for(idx = 0; idx < 14; idx++)
        {
            startPosA[idx] = new Point();
            startPosB[idx] = new Point();
            endPosA[idx] = new Point();
            endPosB[idx] = new Point();
            cursorA[idx] = new Point();
            cursorB[idx] = new Point();
            cursorC[idx] = new Point();
        }

        tilesX = new short[14];
        tilesY = new short[14];
        anchorX = new short[14];
        anchorY = new short[14];
        pivotX = new short[14];
        pivotY = new short[14];
        alphas = new short[14];
        palettes = new short[14];
        System.gc();
    }

    /**
     * The loader is created first. The null assignments that follow are all overwritten by
     * initArrays, which must run last so that every table ends up allocated. Moving it earlier
     * would leave the nulled tables empty and make any later index into them throw.
     */
    AnimTable()
    {
        loader = new ResourceLoader();
        offsetY = null;
        widths = null;
        heights = null;
        frameCounts = null;
        delays = null;
        flags = null;
        ids = null;
        frameA = null;
        frameB = null;
        frameC = null;
        frameD = null;
        frameE = null;
        frameF = null;
        frameG = null;
        initArrays();
    }
}
