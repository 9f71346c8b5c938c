/*
 * Robolectric tests check that the first launch of MainActivity puts the bundled library in place
 * and that the chapter list's filter finds a title written with diacritic marks from a query typed
 * without them. Each test builds MainActivity before it creates DatabaseHelper, because the counts
 * it asserts come from the data that launch provides.
 */
package so.ateya.ahmed.Ezhar_Hak.database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.activies.MainActivity;
import so.ateya.ahmed.Ezhar_Hak.adapters.Sura_Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.app;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.waitFor;

@RunWith(RobolectricTestRunner.class)
public class LibraryDataTest {

    @Test
    public void firstStartCopiesTheBundledLibrary() {
        // The database file must be absent before the launch, so the counts below can only come
        // from what this launch puts in place.
        assertTrue(!app().getDatabasePath("sample.sqlite").exists());
        Robolectric.buildActivity(MainActivity.class).setup();

        DatabaseHelper db = new DatabaseHelper(app());
        assertEquals(3, db.getAllSuraData().size());
        assertEquals(3, db.getbabItemsByCate(1).size());
        assertEquals(2, db.getBookItemsByCate("1").size());
        assertEquals(null, db.getpage().getPagetitle());
    }

    @Test
    public void plainQueryFindsMarkedTitleThroughTheChapterFilter() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        List<BookItems> chapters = new DatabaseHelper(app()).getbabItemsByCate(1);
        Sura_Adapter adapter = new Sura_Adapter(app(), chapters);

        // Filtering runs off the calling thread, so the test polls with waitFor. The list handed
        // to the adapter is the one that shrinks, which is why chapters itself is checked.
        adapter.getFilter().filter("النية");
        waitFor(() -> chapters.size() == 1);
        assertEquals("بابُ النِّيَّة", chapters.get(0).getBtitle());

        // An empty query brings back all three chapters.
        adapter.getFilter().filter("");
        waitFor(() -> chapters.size() == 3);
    }
}
