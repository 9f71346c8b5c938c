package so.ateya.ahmed.Ezhar_Hak.database;

/**
 * Removes the Arabic diacritic marks from a text, leaving the letters as they are, so that a query
 * typed without marks can be compared with a marked title.
 */
public class ArabicDiacritics {
    // Quranic annotation signs (U+0610-U+061A), tanween, harakat, shadda, sukun and the other
    // combining marks (U+064B-U+065F), superscript alef (U+0670) and the Quranic marks of U+06D6-U+06ED
    // except the ornament U+06DE and the letter-like U+06E5, U+06E6 and U+06E9.
    private static final String MARKS =
            "[\u0610-\u061A\u064B-\u065F\u0670\u06D6-\u06DC\u06DF-\u06E4\u06E7\u06E8\u06EA-\u06ED]";

    private final String output;

    public ArabicDiacritics(String input) {
        output = input.replaceAll(MARKS, "");
    }

    public String getOutput() {
        return output;
    }
}
