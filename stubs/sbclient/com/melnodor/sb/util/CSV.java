// Stand-in for the absent com.melnodor.sb library: splitting one CSV line.
package com.melnodor.sb.util;

import java.util.ArrayList;
import java.util.List;

public class CSV {

    /**
     * Splits a line at the separator. A field whose first non-blank character is the quote runs to the
     * closing quote, may hold separators, and a doubled quote inside it stands for one quote.
     */
    public static String[] readCSVLine(String line, char quote, char separator) {
        List<String> out = new ArrayList<>();
        StringBuilder b = new StringBuilder();
        int i = 0, n = line.length();
        while (true) {
            b.setLength(0);
            int j = i;
            while (j < n && line.charAt(j) == ' ') {
                j++;
            }
            if (j < n && line.charAt(j) == quote) {
                for (i = j + 1; i < n; ) {
                    char c = line.charAt(i++);
                    if (c != quote) {
                        b.append(c);
                    } else if (i < n && line.charAt(i) == quote) {
                        b.append(quote);
                        i++;
                    } else {
                        break;
                    }
                }
            }
            while (i < n && line.charAt(i) != separator) {
                b.append(line.charAt(i++));
            }
            out.add(b.toString());
            if (i++ >= n) {
                return out.toArray(new String[0]);
            }
        }
    }
}
