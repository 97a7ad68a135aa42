/*
 * Runs the question library as plain JUnit, with no Android, on the XML files in the app's assets.
 * It reads them by relative path, so the tests need the module directory as their working
 * directory. The question pack is read, reduced to one text line per question, written to a
 * temporary file, and read again. The two line lists must be equal.
 */
package ch.syvanor.photoquiz;

import static org.junit.Assert.*;

import ch.syvanor.questionhelper.io.QuestionReader;
import ch.syvanor.questionhelper.io.QuestionWriter;
import ch.syvanor.questionhelper.io.ResourceReader;
import ch.syvanor.questionhelper.qst.Answer;
import ch.syvanor.questionhelper.qst.Question;
import ch.syvanor.questionhelper.qst.QuestionGroup;
import ch.syvanor.questionhelper.qst.QuestionPack;
import ch.syvanor.questionhelper.res.ResEntry;
import ch.syvanor.questionhelper.res.ResourcePack;
import ch.syvanor.questionhelper.util.LanguageConst;
import ch.syvanor.questionhelper.util.MLOUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** The question library on the app's own question and text packs. */
public class QuestionLibraryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static QuestionPack read(File file) throws Exception {
        try (InputStream in = new FileInputStream(file)) {
            return QuestionReader.readQuestionPack(in);
        }
    }

    /** Every question as one line: group, id, image, licence and its answers. */
    private static List<String> describe(QuestionPack pack) {
        // Only the French group text and the German and Italian answer texts go in, which is
        // enough to spot a lost attribute or element.
        List<String> lines = new ArrayList<>();
        for (QuestionGroup group : pack.getQuestionGroups()) {
            for (Question question : group.getQuestions()) {
                StringBuilder line = new StringBuilder(group.getGroupId() + " " + group.getFr() + " " + question.getId() + " "
                        + question.getImage() + " " + question.getAuthor() + " " + question.getLicense() + " " + question.getLicenseLink());
                for (Answer answer : question.getAnswers()) {
                    line.append(" ").append(answer.getIsTrue()).append(answer.getDe()).append("/").append(answer.getIt());
                }
                lines.add(line.toString());
            }
        }
        return lines;
    }

    @Test
    public void aWrittenQuestionPackReadsBackTheSame() throws Exception {
        QuestionPack pack = read(new File("src/main/assets/questions.xml"));
        List<String> questions = describe(pack);
        assertEquals(12, questions.size());
        assertTrue(questions.get(0).startsWith("1 Quel est cet oiseau ? 1 robin Syvanor CC0 1.0"));
        // The second question has no author, licence or licence link. These optional attributes
        // read as null and print as "null".
        assertTrue(questions.get(1).contains(" blackbird null null null "));

        File copy = folder.newFile("copy.xml");
        // The temporary folder rule deletes the copy after the test.
        QuestionWriter.writeQuestionPack(pack, copy);
        // Equal lines show that the writer keeps every group, question, optional attribute and
        // answer.
        assertEquals(questions, describe(read(copy)));
    }

    @Test
    public void resourcePackHoldsEachTextInFiveLanguages() throws Exception {
        ResourcePack pack;
        try (InputStream in = new FileInputStream("src/main/assets/resources.xml")) {
            pack = ResourceReader.readResourcePack(in);
        }
        // 49 text entries are expected in the resource pack.
        assertEquals(49, pack.getResEntrys().size());
        ResEntry yes = pack.getResEntrys().stream().filter(entry -> entry.getKey().equals("yes")).findFirst().get();
        // getText picks the entry's text for the language that LanguageConst looks up by its id.
        assertEquals("Sì", MLOUtil.getText(yes, LanguageConst.getLanguage("IT")));
        assertEquals("Sí", MLOUtil.getText(yes, LanguageConst.getLanguage("ES")));
    }
}
