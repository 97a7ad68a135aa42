package ch.syvanor.questionhelper.qst;

import java.util.List;

import org.simpleframework.xml.ElementList;

/**
 * All question groups, as read by QuestionReader and written by QuestionWriter.
 */
public class QuestionPack
{
    @ElementList
    private List<QuestionGroup> questiongroups;

    public List<QuestionGroup> getQuestionGroups()
    {
        return questiongroups;
    }
}
