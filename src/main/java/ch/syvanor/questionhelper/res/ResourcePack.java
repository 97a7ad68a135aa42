/*
 * Named list of ResEntry items that ResourceReader fills through Simple XML; with no setters, name
 * and entries are set only when the XML is read.
 */
package ch.syvanor.questionhelper.res;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

public class ResourcePack {
    @Attribute
    private String name;

    @ElementList
    private List<ResEntry> resentrys;

    public String getName() {
        return name;
    }

    public List<ResEntry> getResEntrys() {
        return resentrys;
    }
}
