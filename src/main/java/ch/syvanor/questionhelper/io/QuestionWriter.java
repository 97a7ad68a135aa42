package ch.syvanor.questionhelper.io;

import ch.syvanor.questionhelper.qst.QuestionPack;

import java.io.File;

import org.simpleframework.xml.core.Persister;

/**
 * Writes question packs as XML using the Simple XML library.
 */
public class QuestionWriter {

    /**
     * Schreibt ein QuestionPack in eine Datei
     * @param pack
     * @param file
     * @throws Exception
     */
    public static void writeQuestionPack(QuestionPack pack, File file) throws Exception
    {
        (new Persister()).write(pack, file);
    }
}
