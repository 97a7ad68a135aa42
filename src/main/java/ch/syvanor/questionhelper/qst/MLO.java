/*
 * Holds one text in five languages, each field mapped by Simple XML to an attribute of the same
 * name; Answer, QuestionGroup and ResEntry inherit these fields and accessors.
 */
package ch.syvanor.questionhelper.qst;

import org.simpleframework.xml.Attribute;

public class MLO {
    @Attribute
    protected String de;

    @Attribute
    protected String en;

    @Attribute
    protected String es;

    @Attribute
    protected String fr;

    @Attribute
    protected String it;

    /**
     * These five getters are what MLOUtil.getText chooses between, matching the language id
     * against the LanguageConst codes.
     */
    public String getDe() {
        return de;
    }

    public String getEn() {
        return en;
    }

    public String getEs() {
        return es;
    }

    public String getIt() {
        return it;
    }

    public String getFr() {
        return fr;
    }

    public void setDe(String de) {
        this.de = de;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setEs(String es) {
        this.es = es;
    }

    public void setIt(String it) {
        this.it = it;
    }

    public void setFr(String fr) {
        this.fr = fr;
    }
}
