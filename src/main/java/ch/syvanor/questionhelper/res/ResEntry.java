/*
 * Pairs a key attribute with multilingual text; with no setter, only deserialization fills the
 * key.
 */
package ch.syvanor.questionhelper.res;

import ch.syvanor.questionhelper.qst.MLO;

import org.simpleframework.xml.Attribute;

public class ResEntry extends MLO {

    @Attribute
    private String key;

    public String getKey() {
        return key;
    }
}
