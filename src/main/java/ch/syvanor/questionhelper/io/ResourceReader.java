package ch.syvanor.questionhelper.io;

import ch.syvanor.questionhelper.res.ResourcePack;

import java.io.InputStream;

import org.simpleframework.xml.core.Persister;

/**
 * Reads resource packs from XML using the Simple XML library.
 */
public class ResourceReader {
    /**
     * Lädt ein ResourcePack aus einem InputStream
     * @param iStream
     * @return ResourcePack
     * @throws Exception
     */
    public static ResourcePack readResourcePack(InputStream iStream) throws Exception
    {
        // Any parse error propagates to the caller. This method does not close the stream.
        return (new Persister()).read(ResourcePack.class, iStream);
    }
}
