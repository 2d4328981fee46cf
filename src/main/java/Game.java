public final class Game
{

    static int screenWidth;
    static int screenHeight;
    static int loadStep;
    static org.kwis.msp.lcdui.Display display;
    static Draw renderer;
    static Player player;
    static MapView mapView;
    static int frameCount;

    // Takes the phone's screen and loads hole 1 of Sakurayama
    public static void start(org.kwis.msp.lcdui.Display screen)
    {
        display = screen;
        screenWidth = screen.width;
        screenHeight = screen.height;
        renderer = new Draw();
        player = new Player();
        GameState.courseIndex = 0;
        GameState.holeNumber = 1;
        GameState.clubIndex = 0;
        mapView = new MapView();
        // loadMap runs once for each loadStep value: 30, 35 and 40. MapViewTest repeats the same
        // three steps to reload a hole, so change both together.
        for(loadStep = 30; loadStep <= 40; loadStep += 5)
        {
            mapView.loadMap("/map/sakurayama/1.map");
        }
        frameCount = 0;
    }

    // One frame: the flyover up to the top, then the top view with the aiming cursor
    public static void paint()
    {
        // The flyover lasts mapHeight - screenTilesH frames. In the test hole of 40 rows, the 21st
        // paint is the first top view.
        if(frameCount < mapView.mapHeight - mapView.screenTilesH)
        {
            mapView.drawMapBottom();
            frameCount++;
            return;
        }
        // The pin on the screen, the cursor from the tee to the pin in screen pixels
        mapView.viewX = Math.min(Math.max(MapView.endPos.x - (mapView.screenTilesW >> 1), 0), mapView.mapWidth - mapView.screenTilesW);
        // viewY has only the lower bound 0.
        mapView.viewY = Math.max(MapView.endPos.y - (mapView.screenTilesH >> 1), 0);
        // Tile to screen pixel at the tile's centre. For example, pin (11, 4) with view (3, 0)
        // gives (8 * 16 + 8, 4 * 16 + 8) = (136, 72).
        mapView.cursorMin.x = (MapView.startPos.x - mapView.viewX) * 16 + 8;
        mapView.cursorMin.y = (MapView.startPos.y - mapView.viewY) * 16 + 8;
        mapView.cursorMax.x = (MapView.endPos.x - mapView.viewX) * 16 + 8;
        mapView.cursorMax.y = (MapView.endPos.y - mapView.viewY) * 16 + 8;
        mapView.drawMapTop();
        mapView.drawCursor();
    }
}
