/**
 * Twelve clubs, so a club index runs from 0 to 11. An entry of 25 means 250 yards.
 */
public final class Player
{

    // Each club's distance in tens of yards, driver first
    int clubDistances[] = {
        25, 22, 20, 18, 17, 16, 15, 14, 13, 12, 10, 8
    };
}
