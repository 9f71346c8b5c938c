package so.ateya.ahmed.Ezhar_Hak.my_ads;

import android.content.Context;

/**
 * Keeps the text typed into each search tab under that tab's own key.
 */
public class SharedPrefHelper {
    private static final String PREFS = "search_text";

    public static void saveText(Context context, String key, String text) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, text).apply();
    }

    public static String loadText(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }
}
