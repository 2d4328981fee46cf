/**
 * Holds a single title image suffix and an index starting at 0.
 */
public final class TitleConfig
{

    static String titleSuffixes[] = {
        "0.png"
    };
    static int titleIndex = 0;
}
