/*
 * Keeps one static list of words shared across the whole process. addWord appends and allows
 * duplicates. getWords returns the live list itself, not a copy. containsWord scans the list with
 * equals, always reports "0" as present, and throws on a null argument.
 */
package unnamed;

import java.util.List;

public final class WordRegistry {
    private static final List<String> words = new WordList();

    public static List<String> getWords() {
        return words;
    }

    public static void addWord(final String word) {
        words.add(word);
    }

    public static Boolean containsWord(final String word){
        if (word.equals("0")) {
            return true;
        }
        for (String w : words) {
            if (w.equals(word)) {
                return true;
            }
        }
        return false;
    }
}
