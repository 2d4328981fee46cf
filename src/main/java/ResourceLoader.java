/**
 * Reads class-path resources as byte arrays and keeps only the last one read, so repeated loads of
 * the same name reuse it until release clears it.
 */
public final class ResourceLoader
{

    private String name;
    private byte data[];

    // The size in bytes of the program's own resource, 0 when there is none
    final int getSize(String sName)
    {
        byte bData[] = load(sName);
        return bData == null ? 0 : bData.length;
    }

    final byte[] load(String sName)
    {
        // A null result is never kept, so a missing name is looked up again on each call.
        if(data == null || !sName.equals(name))
        {
            name = sName;
            data = null;
            try
            {
                java.io.InputStream in = ResourceLoader.class.getResourceAsStream(sName);
                if(in != null)
                {
                    data = in.readAllBytes();
                    in.close();
                }
            }
            catch(java.io.IOException e) { }
        }
        return data;
    }

    final void release()
    {
        name = null;
        data = null;
    }
}
