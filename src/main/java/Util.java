public final class Util
{

    // Shorts are stored little-endian: low byte first
    static short readShort(byte bData[], int iPos)
    {
        // Only the high byte keeps its sign: bytes 0xff, 0x80 give -32513.
        return (short)((bData[iPos] & 0xff) | (bData[iPos + 1] << 8));
    }

    static int abs(int iValue)
    {
        return iValue < 0 ? -iValue : iValue;
    }
}
