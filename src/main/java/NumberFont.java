public final class NumberFont
{

    // The number in decimal at (x, y), at least iDigits digits with leading zeros
    static void drawNumber(int x, int y, int iNumber, int iDigits)
    {
        StringBuffer sbNumber = new StringBuffer().append(iNumber);
        // For a negative number the minus sign counts as a digit and the zeros go before it: -5
        // with 3 digits gives "0-5".
        while(sbNumber.length() < iDigits)
        {
            sbNumber.insert(0, '0');
        }
        Game.display.graphics.drawString(sbNumber.toString(), x, y, 0xffffff);
    }
}
