/*
 * Holds one multilingual answer text plus an integer correctness flag, which Simple XML stores as
 * an attribute.
 */
package ch.syvanor.questionhelper.qst;

import org.simpleframework.xml.Attribute;

public class Answer extends MLO {

    @Attribute
    private int istrue;

    public boolean isTrue() {
        return istrue == 1;
    }

    public void setTrue(boolean b) {
        istrue =  b ? 1 : 0;
    }

    public int getIsTrue() {
        // Any stored value other than 1, such as 5 from setIsTrue, reads back as 0.
        return istrue == 1 ? 1 : 0;
    }

    public void setIsTrue(int isTrue) {
        this.istrue = isTrue;
    }
}
