package ch.syvanor.photoquiz.tools;

import ch.syvanor.photoquiz.MainActivity;
import ch.syvanor.photoquiz.resources.Resource;
import ch.syvanor.questionhelper.io.QuestionReader;
import ch.syvanor.questionhelper.qst.Question;
import ch.syvanor.questionhelper.qst.QuestionGroup;
import ch.syvanor.questionhelper.qst.QuestionPack;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A handler for the question lists read from the question pack.
 * @see Question
 * @see QuestionGroup
 * */
public class QuestionHandler {
    private List<QuestionGroup> questionGroupList = null;               // list with normal questions
    private List<QuestionGroup> allQuestionGroupList = null;            // list with all questions

    /**
     * Initialize the handler.
     * @param main The main activity.
     * */
    public void init(MainActivity main) {
        // The lists are created first, so that after a failure the getters return 0 or empty
        // results instead of NullPointerException. The getters need init to run before them.
        try {
            questionGroupList = new ArrayList<>();
            allQuestionGroupList = new ArrayList<>();

            // The pack is read from the app's bundled assets, not from the files directory.
            QuestionPack questionPack;
            try (InputStream inputStream = main.getAssets().open("questions.xml")) {
                questionPack = QuestionReader.readQuestionPack(inputStream);
            }

            // Both lists are filled from the same pack, so they currently hold the same groups.
            questionGroupList.addAll(questionPack.getQuestionGroups());
            allQuestionGroupList.addAll(questionPack.getQuestionGroups());
        } catch (Exception ex) {
            // The exception is shown in a dialog and not rethrown, so callers cannot tell a failed
            // load from an empty pack.
            PhotoQuizHelper.showAllert(main, Resource.getInscance().getResource("error"), ex.getMessage());
        }
    }

    /**
     * Searches a question in the list of all questions.
     * @param id The id of the question.
     * @return The question. Null, if the id was not found.
     * */
    public Question getQuestionOfAll(int id) {
        return getQuestion(allQuestionGroupList, id);
    }

    /**
     * Searches a question by its id.
     * @param list List of questions (a list of question groups).
     * @param id The id of the question.
     * @return The question. Null, if not found.
     * */
    public Question getQuestion(List<QuestionGroup> list, int id) {
        // This is a linear search over every group. With duplicate ids, the first match in list
        // order wins.
        for (QuestionGroup grp: list) {
            for (Question q: grp.getQuestions()) {
                if (q.getId() == id) {
                    return q;
                }
            }
        }
        return null;
    }

    /**
     * Returns a question group by its index.
     * @param index The index of the question group.
     * @return The question group.
     * */
    public QuestionGroup getQuestionGroupByIndex(int index) {
        // An index outside 0 to size-1 throws IndexOutOfBoundsException.
        return questionGroupList.get(index);
    }

    /**
     * Returns the size of the question groups.
     * @return The size.
     * */
    public int getQuestionGroupSize() {
        return questionGroupList.size();
    }

    /**
     * Returns the size of the normal questions.
     * @return The size.
     * */
    public int getQuestionSize() {
        return getQuestionSize(questionGroupList);
    }

    /**
     * Returns the size of all existing questions.
     * @return The size.
     * */
    public int getAllQuestionSize() {
        return getQuestionSize(allQuestionGroupList);
    }

    /**
     * Questions are counted by iterating, because the groups only expose their question lists.
     */
    private int getQuestionSize(List<QuestionGroup> list) {
        int cnt = 0;
        for (QuestionGroup grp: list) {
            for (Question q: grp.getQuestions()) {
                cnt++;
            }
        }
        return cnt;
    }
}
