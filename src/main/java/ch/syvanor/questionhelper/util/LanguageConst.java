/*
 * Builds the fixed set of five languages once in a static block and offers lookup by id plus the
 * full list; MLOUtil.getText compares against the same id constants to pick a text field.
 */
package ch.syvanor.questionhelper.util;

import java.util.ArrayList;
import java.util.List;

public class LanguageConst {

    public static final String LANG_DE = "DE";
    public static final String LANG_EN = "EN";
    public static final String LANG_ES = "ES";
    public static final String LANG_IT = "IT";
    public static final String LANG_FR = "FR";

    /**
     * Insertion order DE, EN, ES, IT, FR is the order getAllLanguages hands out.
     */
    private static final List<Language> s_LanguageList = new ArrayList<>();

    static {
        s_LanguageList.add(new Language(LANG_DE, "Deutsch"));
        s_LanguageList.add(new Language(LANG_EN, "English"));
        s_LanguageList.add(new Language(LANG_ES, "Castellano"));
        s_LanguageList.add(new Language(LANG_IT, "Italiano"));
        s_LanguageList.add(new Language(LANG_FR, "Francais"));
    }

    /**
     * Liefert ein Language Objekt anhand der LanguageId
     * @param langId
     * @return Language
     */
    public static Language getLanguage(String langId) {
        // Linear, case-sensitive search: "EN" finds English, while "en", null or an unknown id
        // falls through to null.
        for(Language language : s_LanguageList) {
            if(language.getLangId().equals(langId)) {
                return language;
            }
        }
        return null;
    }

    /**
     * Liefert alle verfügbaren Sprachen
     * @return List
     */
    public static List<Language> getAllLanguages() {
        // Returns the shared list itself, not a copy, so changes made through it affect later
        // getLanguage calls.
        return s_LanguageList;
    }
}
