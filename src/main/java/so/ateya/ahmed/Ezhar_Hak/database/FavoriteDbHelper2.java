package so.ateya.ahmed.Ezhar_Hak.database;

import android.content.Context;

/**
 * A helper over the same sample.sqlite file as DatabaseHelper.
 */
public class FavoriteDbHelper2 extends DatabaseHelper {
    public FavoriteDbHelper2(Context context) {
        super(context);
    }
}
