/*
 * Loads localized texts from the resources.xml asset into a map keyed by resource key. It returns
 * the text for a key in a given language, or in the current option language. initResources must
 * run before lookups can find anything; if reading fails, an alert is shown and the entries
 * already added stay in the map. Lookups return fixed placeholder strings rather than throwing
 * when the language is unset or the key is unknown.
 */
package ch.syvanor.photoquiz.resources;

import ch.syvanor.photoquiz.MainActivity;
import ch.syvanor.photoquiz.options.PhotoQuizOptions;
import ch.syvanor.photoquiz.tools.PhotoQuizHelper;
import ch.syvanor.questionhelper.io.ResourceReader;
import ch.syvanor.questionhelper.res.ResEntry;
import ch.syvanor.questionhelper.util.Language;
import ch.syvanor.questionhelper.util.MLOUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class Resource
{
    private Map<String, ResEntry> resMap = null;
    private static Resource INSTANCE = null;

    private Resource()
    {
        this.resMap = new HashMap<>();
    }

    public static Resource getInscance()
    {
        if(INSTANCE == null)
        {
            INSTANCE = new Resource();
        }
        return INSTANCE;
    }

    public void initResources(MainActivity m)
    {
        try(InputStream inputStream = m.getAssets().open("resources.xml"))
        {
            for(ResEntry entry : ResourceReader.readResourcePack(inputStream).getResEntrys())
            {
                // A later entry with the same key replaces the earlier one.
                this.resMap.put(entry.getKey(), entry);
            }
        }
        catch(Exception e)
        {
            PhotoQuizHelper.showAllert(m, "Error", e.getMessage());
        }
    }

    public String getResource(String key)
    {
        // The language is taken from PhotoQuizOptions, so the text follows whichever language was
        // last loaded or set.
        return getResource(PhotoQuizOptions.INSTANCE().getLanguage(), key);
    }

    public String getResource(Language lang, String key)
    {
        if(lang == null) return "Language not set";
        ResEntry entry = this.resMap.get(key);
        if(entry == null) return "reskey not found";
        return MLOUtil.getText(entry, lang);
    }
}
