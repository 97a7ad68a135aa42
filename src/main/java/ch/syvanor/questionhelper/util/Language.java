/*
 * Pairs a language id with a display name; toString returns the name, so printing the object shows
 * that name.
 */
package ch.syvanor.questionhelper.util;

/**
 * Beinhaltet eine Sprache
 */
public class Language {

    private String m_LangId;
    private String m_Bezeichnung;

    /**
     * No null check here: getLanguage calls getLangId().equals, so a null id would throw there.
     */
    public Language(String langId, String bezeichnung) {
        this.m_LangId = langId;
        this.m_Bezeichnung = bezeichnung;
    }

    public String getLangId() {
        return m_LangId;
    }

    public String getBezeichnung() {
        return m_Bezeichnung;
    }

    @Override
    public String toString() {
        return getBezeichnung();
    }
}
