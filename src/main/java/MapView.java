/**
 * Reads a hole map from a resource file into per-cell tile arrays and draws it with 16-pixel tiles
 * taken from an ImageBank. drawMapTop draws at a free view position. drawMapBottom scrolls from
 * the bottom of the map upward, drifting sideways toward the end point. drawCursor draws a line
 * between two cursor points together with a club distance and a slope marker. loadMap parses the
 * file over several calls at loading steps 30, 35 and 40 through the shared readPos cursor, while
 * loadMapSimple parses it in one pass; both reset drawMapBottom's scroll state. slopes, mapPoints,
 * startPos and endPos are static, so every instance shares them.
 */
public final class MapView
{
    /**
     * Holds 54 entries, 18 per course, for courseIndex 1 to 3. It is read at (courseIndex-1)*18 +
     * holeNumber-1, so course 2, hole 5 reads index 22, which is 568. Course 0 takes its length
     * from the map file instead.
     */
    private static short[] holeLengths = {

        386, 188, 518, 394, 408, 506,
        357, 382, 165, 392, 599, 419,
        173, 430, 424, 510, 136, 337,
        412, 409, 449, 174, 568, 378,
        202, 410, 537, 443, 540, 435,
        194, 444, 169, 445, 524, 464,
        443, 152, 526, 375, 436, 438,
        170, 584, 411, 394, 440, 455,
        192, 497, 407, 178, 358, 506
    };


    /**
     * Holds 72 entries, 18 per course, for courseIndex 0 to 3, and is read by getHolePar. Example:
     * course 1, hole 3 reads index 20, which is a par 5.
     */
    static byte holePars[] = {
        4, 3, 4, 4, 5, 4, 3, 4, 5, 4, 5, 4,
        3, 4, 4, 3, 5, 4, 4, 3, 5, 4, 4, 5,
        4, 4, 3, 4, 5, 4, 3, 4, 4, 5, 3, 4,
        4, 4, 4, 3, 5, 4, 3, 4, 5, 4, 5, 4,
        3, 4, 3, 4, 5, 4, 4, 3, 5, 4, 4, 4,
        3, 5, 4, 4, 4, 4, 3, 5, 4, 3, 4, 5
    };
    /**
     * One byte per map row, minus two rows, read from the file after the tile layers. drawCursor
     * sums a range of it.
     */
    static byte slopes[];
    /**
     * Read as a 2-byte count followed by that many 2-byte values, after the slope bytes.
     */
    static short mapPoints[];
    static int mapPointNum;
    int cellCount = 0;
    int mapWidth = 0;
    int mapHeight = 0;
    private int holeLength;
    int viewX = 0;
    int viewY = 0;
    static Point startPos;
    static Point endPos;
    /**
     * Ends of the line that drawCursor draws. cursorMax also selects the map cell that is checked
     * and the range of slope bytes that is summed.
     */
    Point cursorMin;
    Point cursorMax;
    /**
     * Scroll state for drawMapBottom, zeroed by both loaders. stepCount counts rows scrolled
     * upward, and slopeOffset counts columns drifted sideways.
     */
    private int slopeOffset;
    private int stepCount;
    private byte mapData[];
    /**
     * These four arrays hold cellCount entries each, in row-major order: the cell at column c and
     * row r is at index c + r*mapWidth.
     */
    byte tileIndices[];
    short tileStates[];
    byte tileBackLayer[];
    byte tileFrontLayer[];
    /**
     * Number of whole 16-pixel tiles that fit across and down the screen; a 240-pixel width gives
     * 15.
     */
    int screenTilesW;
    int screenTilesH;
    /**
     * Byte cursor into mapData. It persists between loadMap calls, so each loading step resumes
     * where the previous one stopped.
     */
    private int readPos = 0;
    public ImageBank imageBank;


    /**
     * Replaces the shared static start and end points, so creating a view resets them for every
     * instance. The bank loads 17 tile images only when courseIndex is 0; for other courses it
     * starts empty.
     */
    public MapView()
    {
        startPos = new Point();
        endPos = new Point();
        cursorMin = new Point();
        cursorMax = new Point();
        screenTilesW = Game.screenWidth / 16;
        screenTilesH = Game.screenHeight / 16;
        readPos = 0;
        imageBank = new ImageBank();
        if(GameState.courseIndex == 0)
        {
            imageBank.loadImages("map/sakurayama", 17);
        }
    }

    /**
     * Returns false and parses nothing when getSize reports 0. Otherwise every call reloads the
     * whole file into mapData and parses only the part for the current Game.loadStep. Step 30
     * reads the header and tile indices, step 35 reads the states, and step 40 reads the two
     * layers, the slopes and the points, then frees the buffer. Because readPos carries over
     * between calls, the steps must run in the order 30, 35, 40 on the same file. Any other
     * loadStep loads the file and returns true without parsing.
     */
    public final boolean loadMap(String filename)
    {
        byte bShort[] = {
            0, 0
        };
        int iFileLength = 0;
        ResourceLoader loader = new ResourceLoader();
        if((iFileLength = loader.getSize(filename)) != 0)
        {
            slopeOffset = 0;
            stepCount = 0;
            mapData = loader.load(filename);
            // The map is parsed in several steps, driven by the loading progress
            if(Game.loadStep == 30)
            {
                readPos = 0;
                // Header layout is type, width and height as one signed byte each, a 2-byte
                // length, then start x, start y, end x and end y at one byte each, for 9 bytes in
                // all.
                GameState.mapType = mapData[readPos];
                readPos++;
                mapWidth = mapData[readPos];
                readPos++;
                mapHeight = mapData[readPos];
                readPos++;
                slopes = new byte[mapHeight - 2];
                // The 2-byte length field is always present and readPos skips it, but only course
                // 0 uses it.
                if(GameState.courseIndex == 0)
                {
                    holeLength = Util.readShort(mapData, readPos);
                } else
                {
                    holeLength = holeLengths[(GameState.courseIndex - 1) * 18 + GameState.holeNumber - 1];
                }
                readPos += 2;
                startPos.x = mapData[readPos];
                readPos++;
                startPos.y = mapData[readPos];
                readPos++;
                endPos.x = mapData[readPos];
                readPos++;
                endPos.y = mapData[readPos];
                readPos++;
                // Example: width 15 and height 40 give 600 cells, so the tile indices fill bytes 9
                // to 608 and the states begin at byte 609.
                cellCount = mapWidth * mapHeight;
                tileIndices = new byte[cellCount];
                tileStates = new short[cellCount];
                tileBackLayer = new byte[cellCount];
                tileFrontLayer = new byte[cellCount];
                for(int iTile = 0; iTile < cellCount; iTile++)
                {
                    tileIndices[iTile] = mapData[readPos];
                    readPos++;
                }

            } else
            if(Game.loadStep == 35)
            {
                for(int iTile = 0; iTile < cellCount; iTile++)
                {
                    // A negative byte goes through Util.readShort with a zero second byte instead
                    // of being widened directly. The draw methods later map any negative state
                    // into 0..255 by adding 256.
                    if(mapData[readPos] < 0)
                    {
                        bShort[0] = mapData[readPos];
                        tileStates[iTile] = Util.readShort(bShort, 0);
                    } else
                    {
                        tileStates[iTile] = mapData[readPos];
                    }
                    readPos++;
                }

            } else
            if(Game.loadStep == 40)
            {
                for(int iTile = 0; iTile < cellCount; iTile++)
                {
                    tileBackLayer[iTile] = mapData[readPos];
                    readPos++;
                }

                for(int iTile = 0; iTile < cellCount; iTile++)
                {
                    tileFrontLayer[iTile] = mapData[readPos];
                    readPos++;
                }

                for(int iTile = 0; iTile < mapHeight - 2; iTile++)
                {
                    slopes[iTile] = mapData[readPos];
                    readPos++;
                }

                mapPointNum = Util.readShort(mapData, readPos);
                readPos += 2;
                mapPoints = new short[mapPointNum];
                for(int iPoint = 0; iPoint < mapPointNum; iPoint++)
                {
                    mapPoints[iPoint] = Util.readShort(mapData, readPos);
                    readPos += 2;
                }

                // Freeing the buffer and the loader only after the last step keeps the bytes
                // available across the three steps.
                mapData = null;
                loader.release();
                System.gc();
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Parses the same layout as loadMap in one pass. It resets readPos itself, so it does not
     * depend on Game.loadStep or on earlier calls.
     */
    public final boolean loadMapSimple(String filename)
    {
        byte bShort[] = {
            0, 0
        };
        ResourceLoader loader = new ResourceLoader();
        int iFileLength = loader.getSize(filename);
        readPos = 0;
        if(iFileLength != 0)
        {
            slopeOffset = 0;
            stepCount = 0;
            mapData = loader.load(filename);
            GameState.mapType = mapData[readPos];
            readPos++;
            mapWidth = mapData[readPos];
            readPos++;
            mapHeight = mapData[readPos];
            readPos++;
            slopes = new byte[mapHeight - 2];
            if(GameState.courseIndex == 0)
            {
                holeLength = Util.readShort(mapData, readPos);
            } else
            {
                holeLength = holeLengths[(GameState.courseIndex - 1) * 18 + GameState.holeNumber - 1];
            }
            readPos += 2;
            startPos.x = mapData[readPos];
            readPos++;
            startPos.y = mapData[readPos];
            readPos++;
            endPos.x = mapData[readPos];
            readPos++;
            endPos.y = mapData[readPos];
            readPos++;
            cellCount = mapWidth * mapHeight;
            tileIndices = new byte[cellCount];
            tileStates = new short[cellCount];
            tileBackLayer = new byte[cellCount];
            tileFrontLayer = new byte[cellCount];
            for(int iTile = 0; iTile < cellCount; iTile++)
            {
                tileIndices[iTile] = mapData[readPos];
                readPos++;
            }

            for(int iTile = 0; iTile < cellCount; iTile++)
            {
                if(mapData[readPos] < 0)
                {
                    bShort[0] = mapData[readPos];
                    tileStates[iTile] = Util.readShort(bShort, 0);
                } else
                {
                    tileStates[iTile] = mapData[readPos];
                }
                readPos++;
            }

            for(int iTile = 0; iTile < cellCount; iTile++)
            {
                tileBackLayer[iTile] = mapData[readPos];
                readPos++;
            }

            for(int iTile = 0; iTile < cellCount; iTile++)
            {
                tileFrontLayer[iTile] = mapData[readPos];
                readPos++;
            }

            for(int iTile = 0; iTile < mapHeight - 2; iTile++)
            {
                slopes[iTile] = mapData[readPos];
                readPos++;
            }

            mapPointNum = Util.readShort(mapData, readPos);
            readPos += 2;
            mapPoints = new short[mapPointNum];
            for(int iPoint = 0; iPoint < mapPointNum; iPoint++)
            {
                mapPoints[iPoint] = Util.readShort(mapData, readPos);
                readPos += 2;
            }

            mapData = null;
            System.gc();
            loader.release();
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Draws the map so that the cell at viewX, viewY lands at the screen's top-left tile. Each
     * cell is drawn twice: first its base tile from tileIndices, then its overlay from tileStates,
     * each a 16x16 source region.
     */
    public final void drawMapTop()
    {
        int iBaseX = 0;
        int iOverlayX = 0;
        int iOverlayImage = 0;
        int iBaseImage = 0;
        int iDrawX = 0;
        int iDrawY = 0;
        int iStartTile = 0;
        // A negative start cell sends the view back to the map origin. A negative viewX on its own
        // is clamped to 0 afterward, but the start cell already computed is kept.
        if((iStartTile = viewX + viewY * mapWidth) < 0)
        {
            viewX = 0;
            viewY = 0;
            iStartTile = viewX + viewY * mapWidth;
        }
        if(viewX < 0)
        {
            viewX = 0;
        }
        Game.display.graphics.fill(4083475);
        int iEndCol;
        // The view spans screenTilesW columns when the map is wider than the screen, and the full
        // map width otherwise. Example: 15 screen columns on a 20-wide map with viewX 3 draw
        // columns 3 to 17.
        if(screenTilesW < mapWidth)
        {
            iEndCol = viewX + screenTilesW;
        } else
        {
            iEndCol = viewX + mapWidth;
        }
        int rowCounter = 0;
        // One row more than fits the screen, so that a partly visible bottom row is covered.
        for(int iRow = viewY; iRow < viewY + screenTilesH + 1; iRow++)
        {
            int colCounter = 0;
            for(int iCol = viewX; iCol < iEndCol; iCol++)
            {
                byte tileIdx = tileIndices[iStartTile];
                // Each bank image holds a row of ten 16-pixel tiles, so tile 23 is drawn from
                // image 2 at source x 48.
                iBaseImage = tileIdx / 10;
                iBaseX = (tileIdx % 10) * 16;
                int tileVal;
                // Stored as a signed byte; convert to 0..255
                if(tileStates[iStartTile] < 0)
                {
                    tileVal = tileStates[iStartTile] + 256;
                } else
                {
                    tileVal = tileStates[iStartTile];
                }
                iOverlayImage = tileVal / 10;
                // By the general rule, states 138 and 139 would read image 13 at x 128 and x 144.
                // The first course uses x 0 and x 16 of that image instead.
                if(tileVal == 138 || tileVal == 139)
                {
                    // On the first course these two tiles use fixed source columns
                    if(GameState.courseIndex == 0)
                    {
                        if(tileVal == 138)
                        {
                            iOverlayX = 0;
                        } else
                        {
                            iOverlayX = 16;
                        }
                    } else
                    {
                        iOverlayX = (tileVal % 10) * 16;
                    }
                } else
                {
                    iOverlayX = (tileVal % 10) * 16;
                }
                iDrawX = colCounter * 16;
                iDrawY = rowCounter * 16;
                // Cells in the three leftmost map columns are drawn only when they fall in the
                // left half of the screen; every other cell is always drawn.
                if(iStartTile % mapWidth >= 3 || iDrawX <= Game.screenWidth / 2)
                {
                    Game.renderer.drawRegion(iDrawX, iDrawY, iBaseX, 0, iBaseX + 16, 16, imageBank, iBaseImage);
                    Game.renderer.drawRegion(iDrawX, iDrawY, iOverlayX, 0, iOverlayX + 16, 16, imageBank, iOverlayImage);
                }
                iStartTile++;
                // Ends the row at the end of the arrays, so reads never go past cellCount.
                if(iStartTile >= cellCount || iStartTile < 0)
                {
                    break;
                }
                colCounter++;
            }

            // Skips the columns that were not drawn, so the next row starts directly under this
            // one. For example, 15 drawn columns on a 20-wide map jump ahead 5 more cells.
            if(screenTilesW < mapWidth)
            {
                iStartTile += mapWidth - screenTilesW;
            }
            if(iStartTile >= cellCount || iStartTile < 0)
            {
                return;
            }
            rowCounter++;
        }

    }

    /**
     * Each call moves the view up one row from the bottom of the map until the top row is reached.
     * Drawing starts at a column centred on startPos.x minus slopeOffset and runs to the map's
     * right edge. With mapHeight 40 and 20 screen rows, the first call starts at row 19, and
     * stepping stops when stepCount reaches 20, which leaves row 0 at the top.
     */
    public final void drawMapBottom()
    {
        int iBaseX = 0;
        int iOverlayX = 0;
        int iOverlayImage = 0;
        int iBaseImage = 0;
        int iDrawX = 0;
        int iDrawY = 0;
        int iStartTile = 0;
        if(mapHeight - screenTilesH > stepCount)
        {
            stepCount++;
            // Shift the view sideways along the line between start and end
            if(startPos.x > endPos.x && stepCount % Math.max(Util.abs(startPos.y - endPos.y) / Util.abs(startPos.x - endPos.x), 1) == 0)
            {
                slopeOffset++;
            } else
            if(startPos.x < endPos.x && stepCount % Math.max(Util.abs(startPos.y - endPos.y) / Util.abs(startPos.x - endPos.x), 1) == 0)
            {
                slopeOffset--;
            }
        }
        int iStartCol = startPos.x - (screenTilesW >> 1) - slopeOffset;
        int iStartRow = mapHeight - screenTilesH - stepCount;
        iStartTile = iStartCol + iStartRow * mapWidth;
        // This clamp does not change iStartCol, and the row advance below still uses the unclamped
        // start column.
        if(iStartTile < 0)
        {
            iStartTile = 0;
        }
        Game.display.graphics.fill(4083475);
        int rowCounter = 0;
        for(int iRow = iStartRow; iRow < iStartRow + screenTilesH + 1; iRow++)
        {
            int colCounter = 0;
            for(int iCol = iStartCol; iCol < mapWidth; iCol++)
            {
                byte tileIdx = tileIndices[iStartTile];
                iBaseImage = tileIdx / 10;
                iBaseX = (tileIdx % 10) * 16;
                int tileVal;
                // Stored as a signed byte; convert to 0..255
                if(tileStates[iStartTile] < 0)
                {
                    tileVal = tileStates[iStartTile] + 256;
                } else
                {
                    tileVal = tileStates[iStartTile];
                }
                iOverlayImage = tileVal / 10;
                if(tileVal == 138 || tileVal == 139)
                {
                    // On the first course these two tiles use fixed source columns
                    if(GameState.courseIndex == 0)
                    {
                        if(tileVal == 138)
                        {
                            iOverlayX = 0;
                        } else
                        {
                            iOverlayX = 16;
                        }
                    } else
                    {
                        iOverlayX = (tileVal % 10) * 16;
                    }
                } else
                {
                    iOverlayX = (tileVal % 10) * 16;
                }
                iDrawX = colCounter * 16;
                iDrawY = rowCounter * 16;
                // Cells in the last three map columns are drawn only from the fifth screen column
                // onward.
                if(iStartTile % mapWidth <= mapWidth - 4 || colCounter >= 4)
                {
                    Game.renderer.drawRegion(iDrawX, iDrawY, iBaseX, 0, iBaseX + 16, 16, imageBank, iBaseImage);
                    Game.renderer.drawRegion(iDrawX, iDrawY, iOverlayX, 0, iOverlayX + 16, 16, imageBank, iOverlayImage);
                }
                iStartTile++;
                if(iStartTile >= cellCount || iStartTile < 0)
                {
                    break;
                }
                colCounter++;
            }

            // Every row runs to the map's right edge, so adding the start column lands on that
            // same column one row down.
            iStartTile += startPos.x - (screenTilesW >> 1) - slopeOffset;
            if(iStartTile >= cellCount || iStartTile < 0)
            {
                return;
            }
            rowCounter++;
        }

    }

    /**
     * Finds the map cell under cursorMax and colours the cursor line by that cell. It then prints
     * the selected club's distance times ten beside the line. Finally it sums slope bytes to
     * choose an arrow and the number printed above it.
     */
    public final void drawCursor()
    {
        int iSlopeStart = 0;
        int iMapCol = 0;
        int iMapRow = 0;
        int iScreenCol = 0;
        int iScreenRow = 0;
        int iTileIdx = 0;
        int slopeSum = 4;
        int lastSlopeIdx = 0;
        iScreenCol = cursorMax.x / 16 + 1;
        iScreenRow = Util.abs(cursorMax.y / 16) + 1;
        iMapCol = viewX + iScreenCol;
        iMapRow = viewY + iScreenRow;
        // Example: cursorMax (40, 100), view (2, 10) and width 15 give screen column 3 and row 7,
        // map column 5 and row 17, and index 5 + 15*16 - 1 = 244, which is the cell at column 4,
        // row 16.
        iTileIdx = iMapCol + mapWidth * (iMapRow - 1) - 1;
        if(cellCount > iTileIdx && iTileIdx > 0)
        {
            // In effect, the line is 0xffffff when the cell's state is 0 and its base index is
            // nonzero, and 0xff0000 otherwise. A cell index of 0 or one at or beyond cellCount
            // also gives 0xffffff.
            if(tileStates[iTileIdx] == 0 && (tileStates[iTileIdx] != 0 || tileIndices[iTileIdx] != 0))
            {
                Draw.drawLine(cursorMin.x, cursorMin.y, cursorMax.x, cursorMax.y, 0xffffff);
            } else
            {
                Draw.drawLine(cursorMin.x, cursorMin.y, cursorMax.x, cursorMax.y, 0xff0000);
            }
        } else
        {
            Draw.drawLine(cursorMin.x, cursorMin.y, cursorMax.x, cursorMax.y, 0xffffff);
        }
        NumberFont.drawNumber(cursorMax.x - 17, cursorMax.y - 10, Game.player.clubDistances[GameState.clubIndex] * 10, 2);
        lastSlopeIdx = slopes.length - 1;
        // iSlopeStart is cursorMax.y mod 16. When it is positive, the slope bytes from index
        // iSlopeStart-1 up to, but not including, the last one are added to the base value of 4. A
        // y of 35 gives 3 and sums slopes[2] through slopes[length-2]. A negative y, or one that
        // is a multiple of 16, keeps the sum at 4.
        if((iSlopeStart = cursorMax.y % 16) > 0)
        {
            for(int iIdx = iSlopeStart - 1; iIdx < lastSlopeIdx; iIdx++)
            {
                slopeSum += slopes[iIdx];
            }

        }
        // Small arrow marker: pointing up below 4, down above 4
        if(slopeSum < 4)
        {
            Draw.drawLine(cursorMax.x - 12, cursorMax.y - 18, cursorMax.x - 12, cursorMax.y - 18, 255);
            Draw.drawLine(cursorMax.x - 11, cursorMax.y - 17, cursorMax.x - 13, cursorMax.y - 17, 255);
            Draw.drawLine(cursorMax.x - 10, cursorMax.y - 16, cursorMax.x - 14, cursorMax.y - 16, 255);
        } else
        if(slopeSum > 4)
        {
            Draw.drawLine(cursorMax.x - 10, cursorMax.y - 18, cursorMax.x - 14, cursorMax.y - 18, 0xff0000);
            Draw.drawLine(cursorMax.x - 11, cursorMax.y - 17, cursorMax.x - 13, cursorMax.y - 17, 0xff0000);
            Draw.drawLine(cursorMax.x - 12, cursorMax.y - 16, cursorMax.x - 12, cursorMax.y - 16, 0xff0000);
        }
        // A sum of exactly 4 draws no arrow and prints 0 instead of iSlopeStart.
        if(slopeSum == 4)
        {
            iSlopeStart = 0;
        }
        NumberFont.drawNumber(cursorMax.x - 7, cursorMax.y - 20, iSlopeStart, 2);
    }

    /**
     * For course 0 the value comes from the map file; for other courses it comes from holeLengths.
     */
    final int getHoleLength()
    {
        return holeLength;
    }

    /**
     * iHole is 1-based, so hole 1 on course 0 reads index 0.
     */
    static int getHolePar(int iHole)
    {
        return holePars[iHole - 1 + GameState.courseIndex * 18];
    }
}
