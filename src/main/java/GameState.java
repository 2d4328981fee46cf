/**
 * Static round state shared across classes: Game.start sets course 0, hole 1 and club 0.
 */
public final class GameState
{

    static int courseIndex;
    static int holeNumber;
    static int mapType;
    static int clubIndex;
}
