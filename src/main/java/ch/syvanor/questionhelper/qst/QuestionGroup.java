/*
 * Numbered multilingual group whose questions Simple XML reads and writes as a child element list.
 */
package ch.syvanor.questionhelper.qst;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

public class QuestionGroup extends MLO
{
    @Attribute
    private int groupid;
    @ElementList
    private List<Question> questions;

    public int getGroupId()
    {
        return groupid;
    }

    public List<Question> getQuestions()
    {
        return questions;
    }

    public void setGroupId(int id)
    {
        groupid = id;
    }

    /**
     * Stores the given list reference as is, so getQuestions returns that same list and callers'
     * later changes show in the group.
     */
    public void setQuestionList(List<Question> lst_QLst) {
        questions=lst_QLst;
    }
}
