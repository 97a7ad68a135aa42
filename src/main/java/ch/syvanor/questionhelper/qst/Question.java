package ch.syvanor.questionhelper.qst;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

/**
 * One photo with its four answers. The question text is the one of its QuestionGroup.
 */
public class Question
{
    @Attribute
    private int id;
    /**
     * File name of the photo without ".jpg".
     */
    @Attribute
    private String image;
    @Attribute(required = false)
    private String author;
    @Attribute(required = false)
    private String license;
    @Attribute(required = false)
    private String licenselink;
    @ElementList
    private List<Answer> answers;

    public int getId()
    {
        return id;
    }

    public String getImage()
    {
        return image;
    }

    public List<Answer> getAnswers()
    {
        return answers;
    }

    public String getAuthor()
    {
        return author;
    }

    public String getLicense()
    {
        return license;
    }

    public String getLicenseLink()
    {
        return licenselink;
    }
}
