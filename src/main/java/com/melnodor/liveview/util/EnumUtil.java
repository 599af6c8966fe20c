/*
 * Converts enum sets to and from comma-separated text and computes which values of one set are
 * missing from another. The text can hold constant names (matched with Enum.valueOf and written
 * with name()) or the readable toString text (matched through a per-class lookup map built from
 * every constant). Parsing trims each piece, skips blank pieces and drops any piece that matches
 * no constant, so bad input gives a smaller set instead of an exception.
 */
package com.melnodor.liveview.util;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EnumUtil
{
    private static Map<Class, Map<String, Enum>> readableMaps = new ConcurrentHashMap<Class, Map<String,Enum>>();
    
    public static <E extends Enum<E>> EnumSet<E> fromCSV(Class<E> clazz, String csv)
    {
        EnumSet<E> result = EnumSet.noneOf(clazz);
        if (csv == null)
        {
            return result;
        }
        // A trailing or doubled comma yields empty pieces, which the length check below skips; "
        // RED, ,BLUE,PURPLE" (no PURPLE constant) gives {RED, BLUE}.
        String[] values = csv.split(","); //$NON-NLS-1$
        for (String value : values)
        {
            value = value.trim();
            if (value.length() != 0)
            {
                try
                {
                    // valueOf needs the exact, case-sensitive constant name and throws on anything
                    // else, so an unknown name is dropped here.
                    result.add(Enum.valueOf(clazz, value));
                }
                catch (IllegalArgumentException e)
                {
                    // nothing -- skip it
                }
            }
        }
        return result;
    }
    
    @SuppressWarnings("unchecked")
    public static <E extends Enum<E>> EnumSet<E> fromReadableCSV(Class<E> clazz, String csv)
    {
        EnumSet<E> result = EnumSet.noneOf(clazz);
        if (csv == null)
        {
            return result;
        }
        // Pieces must match a constant's toString text, not its name(), so a constant whose
        // toString differs is found only by its readable form.
        Map<String, Enum> map = getReadableMap(clazz);
        String[] values = csv.split(","); //$NON-NLS-1$
        for (String value : values)
        {
            value = value.trim();
            if (value.length() != 0)
            {
                Enum eValue = map.get(value);
                if (eValue != null)
                {
                    // The unchecked cast holds because every map value comes from
                    // EnumSet.allOf(clazz).
                    result.add((E) eValue);
                }
            }
        }
        return result;
    }
    
    private synchronized static <E extends Enum<E>> Map<String,Enum> getReadableMap(Class<E> clazz)
    {
        Map<String, Enum> map = readableMaps.get(clazz);
        if (map == null)
        {
            map = new HashMap<String, Enum>();
            // If two constants have the same toString text, the later one in declaration order
            // replaces the earlier one in the map.
            for (E e : EnumSet.allOf(clazz))
            {
                map.put(e.toString(), e);
            }
        }
        return map;
    }
    
    
    public static <E extends Enum<E>> Collection<String> unrecognizedValuesFromCSV(Class<E> clazz, String csv)
    {
        Collection<String> result = new ArrayList<String>();
        if (csv == null)
        {
            return result;
        }
        String[] values = csv.split(","); //$NON-NLS-1$
        for (String value : values)
        {
            value = value.trim();
            if (value.length() != 0)
            {
            }
        }
        return result;
    }
    
    public static <E extends Enum<E>> String toCSV(EnumSet<E> enumSet)
    {
        StringWriter w = new StringWriter();
        String sep = ""; //$NON-NLS-1$
        // EnumSet iterates in declaration order, so the output order does not depend on how the
        // set was filled; name() lets fromCSV read the text back.
        for (E e : enumSet)
        {
            w.append(sep);
            sep = ","; //$NON-NLS-1$
            w.append(e.name());
        }
        return w.toString();
    }
    
    public static <E extends Enum<E>> String toReadableString(EnumSet<E> enumSet)
    {
        StringWriter w = new StringWriter();
        String sep = ""; //$NON-NLS-1$
        for (E e : enumSet)
        {
            w.append(sep);
            sep = ", "; //$NON-NLS-1$
            w.append(e.toString());
        }
        return w.toString();
    }
    
    /**
     * @return possibleSubset - largerSet
     */
    public static <E extends Enum<E>> EnumSet<E> getMissingValues(
            EnumSet<E> largerSet, EnumSet<E> possibleSubset)
    {
        // A null or empty subset gives null, not an empty set, so callers must check for null.
        if (possibleSubset == null || possibleSubset.isEmpty())
        {
            return null;
        }
        if (largerSet == null || largerSet.isEmpty())
        {
            // This returns the caller's own set, not a copy.
            return possibleSubset;
        }
        // Cloning keeps removeAll from changing the caller's set; {A,B,C} minus {B} gives {A,C}.
        EnumSet<E> result = possibleSubset.clone();
        result.removeAll(largerSet);
        return result;
    }
}
