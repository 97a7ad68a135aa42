package ch.syvanor.questionhelper.io;

import ch.syvanor.questionhelper.qst.QuestionPack;

import java.io.InputStream;

import org.simpleframework.xml.core.Persister;

/**
 * Reads question packs from XML using the Simple XML library.
 */
public class QuestionReader {
    /**
     * Lädt aus einem InputStream ein QuestionPack
     * @param iStream
     * @return QuestionPack
     * @throws Exception
     */
    public static QuestionPack readQuestionPack(InputStream iStream) throws Exception
    {
        // Any parse error propagates to the caller. This method does not close the stream.
        return (new Persister()).read(QuestionPack.class, iStream);
    }
}
