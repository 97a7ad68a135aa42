package ch.syvanor.questionhelper.util;

import ch.syvanor.questionhelper.qst.MLO;

public class MLOUtil {

    /**
     * Helferklasse, um einfach aus einem MLO Objekt die gewünschten
     * Textsprache zu extrahieren
     * @param mlo
     * @param language
     * @return String
     */
    public static String getText(MLO mlo, Language language) {
        if(language.getLangId().equals(LanguageConst.LANG_DE)) {
            return mlo.getDe();
        } else if(language.getLangId().equals(LanguageConst.LANG_EN)) {
            return mlo.getEn();
        } else if(language.getLangId().equals(LanguageConst.LANG_ES)) {
            return mlo.getEs();
        } else if(language.getLangId().equals(LanguageConst.LANG_IT)) {
            return mlo.getIt();
        } else if(language.getLangId().equals(LanguageConst.LANG_FR)) {
            return mlo.getFr();
        }
        return "";
    }
}
