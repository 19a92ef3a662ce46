/*
 * Carries a batch of suggestion strings for one list type and locale, with a sync token and a sync
 * flag, and groups those strings on demand for lookup by first character.
 * getSuggestionsByFirstChar builds that grouping once from the current list and caches it, with
 * SugStr pairing each original word with its lowercased, flattened form.
 */
package com.dranero.fiz.api.task;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.tools.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@EncodableClass(id = 8011)
public class TaskSuggestionSyncBean
{
    private String                                   syncToken;
    private List<String>                             suggestions;
    /**
     * Defaults to false with the no-arg constructor, unlike TaskSyncBean where isSync starts true.
     */
    private boolean                                  isSync;
    private TaskListTypeEnum                         listType;
    private String                                   locale;
    /**
     * Lazy cache filled by getSuggestionsByFirstChar; setSuggestions does not reset it, so a
     * grouping built earlier keeps describing the old list.
     */
    private Map<Character, List<SugStr>>             suggestionsByFirstChar;
    
    public TaskSuggestionSyncBean()
    {
        super();
    }
    
    public TaskSuggestionSyncBean(String syncToken, List<String> suggestions, TaskListTypeEnum listType, String locale, boolean isSync)
    {
        super();
        this.syncToken = syncToken;
        this.suggestions = suggestions;
        this.listType = listType;
        this.locale = locale;
        this.isSync = isSync;
    }
    
    public String getSyncToken()
    {
        return syncToken;
    }
    
    @Encodable
    public void setSyncToken(String syncToken)
    {
        this.syncToken = syncToken;
    }
    
    public boolean getIsSync()
    {
        return isSync;
    }
    
    @Encodable
    public void setIsSync(boolean isSync)
    {
        this.isSync = isSync;
    }
    
    public List<String> getSuggestions()
    {
        return suggestions;
    }
    
    /**
     * The only setter here marked nullable; a null list makes getSuggestionsByFirstChar return
     * null.
     */
    @Encodable(isNullable = true)
    public void setSuggestions(List<String> suggestions)
    {
        this.suggestions = suggestions;
    }
    
    public TaskListTypeEnum getListType()
    {
        return listType;
    }
    
    @Encodable
    public void setListType(TaskListTypeEnum listType)
    {
        this.listType = listType;
    }
    
    public String getLocale()
    {
        return locale;
    }
    
    @Encodable
    public void setLocale(String locale)
    {
        this.locale = locale;
    }
    
    public Map<Character, List<SugStr>> getSuggestionsByFirstChar()
    {
        if (suggestionsByFirstChar == null)
        {
            if (suggestions == null)
            {
                // Nothing is cached in this case, so once a list is set the next call builds the
                // grouping.
                return null;
            }
            
            Map<Character, List<SugStr>> splitted = new HashMap<Character, List<SugStr>>();
    
            for (String suggestion : suggestions)
            {
                // Null and empty entries are dropped before grouping; duplicates are all kept,
                // each as its own SugStr in list order.
                if (suggestion == null || "".equals(suggestion))
                    continue;
                SugStr sugStr = new SugStr();
                sugStr.flat = StringUtil.flattenToAscii(suggestion.toLowerCase());
                sugStr.word = suggestion;
                // The key is the first character of the flattened lowercase form, so "Apple" and
                // "apple" land in the same list while keeping their own spelling in word.
                char firstChar = sugStr.flat.charAt(0);
                List<SugStr> forThisChar = splitted.get(firstChar);
                if (forThisChar == null)
                {
                    forThisChar = new ArrayList<SugStr>();
                    splitted.put(firstChar, forThisChar);
                }
                forThisChar.add(sugStr);
            }
            suggestionsByFirstChar = splitted;
        }
        
        return suggestionsByFirstChar;
    }
    
    public static class SugStr
    {
        public String flat;
        public String word;
        
        @Override
        public int hashCode()
        {
            // hashCode and equals look only at word, so two SugStr with the same word but
            // different flat are equal; changing word on an instance already in a HashSet leaves
            // it under its old hash.
            final int prime = 31;
            int result = 1;
            result = prime * result + ((word == null) ? 0 : word.hashCode());
            return result;
        }
        
        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            SugStr other = (SugStr) obj;
            if (word == null)
            {
                if (other.word != null)
                    return false;
            }
            else if (!word.equals(other.word))
                return false;
            return true;
        }
        
        @Override
        public String toString()
        {
            return "SugStr [flat=" + flat + ", word=" + word + "]";
        }
    }
    
    @Override
    public String toString()
    {
        // Prints the number of suggestions, e.g. suggestions=3, or null, instead of the strings,
        // and leaves out the cached grouping.
        return "TaskSuggestionSyncBean [syncToken=" + syncToken + ", suggestions=" + (suggestions == null ? null : suggestions.size()) + ", listType=" + listType + ", locale=" + locale + ", isSync=" + isSync + "]";
    }
}
