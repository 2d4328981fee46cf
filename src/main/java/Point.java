/**
 * A mutable pair of integers, used by MapView for tile positions and cursor pixels.
 */
public final class Point
{

    int x;
    int y;
}
