/*
 * Drives the real activities under Robolectric over the library that MainActivity sets up, and
 * checks visible rows, stars stored through DatabaseHelper, started intents and stored
 * preferences. The helpers work together: open builds and idles an activity, book also waits for
 * its chapter rows, and row lays out a list so its holders exist. next checks the class of the
 * next started activity, and chooseInDialog picks a menu item and taps a button in the dialog it
 * shows. The expected counts, titles and ids come from the bundled sample data.
 */
package so.ateya.ahmed.Ezhar_Hak.activies;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import so.ateya.ahmed.Ezhar_Hak.Main_Expandable_List.Pop_Menu;
import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;
import so.ateya.ahmed.Ezhar_Hak.search_1book_FromDetails.SearchAt1Book_FromDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.app;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.idle;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.rebind;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.sharedType;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.waitFor;

/** Jobs 2, 3, 5/6 and 16: browsing books and chapters, reading a section, continue reading. */
@RunWith(RobolectricTestRunner.class)
public class BrowseAndReadTest {
    /**
     * Kept so the continue-reading test can tap cards on the home screen after other screens were
     * opened.
     */
    private MainActivity main;

    @Before
    public void firstStart() {
        // These permissions must be granted before the activity starts, as they would be at
        // install.
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get(); // copies the library
        idle();
    }

    /**
     * setup runs the activity through create, start and resume, and idle then runs what those
     * steps posted to the main thread.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static Sura_Activity book(int sid) throws InterruptedException {
        // Rows arrive after setup, so the helper waits until the adapter reports at least one row
        // instead of asserting at once.
        Sura_Activity activity = open(Sura_Activity.class, new Intent(app(), Sura_Activity.class)
                .putExtra("sid", sid).putExtra("stitle", "كتاب").putExtra("sfav", 0));
        waitFor(() -> count(activity.findViewById(R.id.recycler_sura)) > 0);
        return activity;
    }

    private static int count(RecyclerView rv) {
        // Returning -1 when no adapter is set tells not loaded apart from an empty list. Either
        // way, a wait for more than zero rows keeps polling.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /**
     * Lists only create holders during layout. The 2000-pixel height lays out enough rows that
     * findViewHolderForAdapterPosition returns a holder rather than null for the positions used
     * here.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Menu menu(AppCompatActivity activity) {
        // A new MenuBuilder is inflated on each call, so items from different calls are separate
        // objects.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    /**
     * Passing false sets the text without submitting, so this checks filtering as the user types.
     */
    private static void type(Menu menu, int searchItem, String query) {
        ((SearchView) menu.findItem(searchItem).getActionView()).setQuery(query, false);
    }

    private static Intent next(Class<?> expected) {
        // Each call takes the next recorded intent off the queue, so successive calls check starts
        // in the order they happened.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void chooseInDialog(AppCompatActivity activity, int menuItem, int button) {
        activity.onOptionsItemSelected(menu(activity).findItem(menuItem));
        // Uses the most recently shown dialog, which is the one the menu item just opened.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(button).performClick();
        idle();
    }

    @Test
    public void booksListStarsABookAndOpensItsChapters() {
        // Sections shown, whatever Pop_Menu's in-process default was left at by earlier tests.
        app().getSharedPreferences("myexpand", 0).edit().putBoolean("lock", true).commit();
        Pop_Menu pop = open(Pop_Menu.class, new Intent(app(), Pop_Menu.class));
        RecyclerView rv = pop.findViewById(R.id.expaned_recyclerview);
        assertEquals(4, count(rv)); // one section holding the three books
        assertEquals(pop.getString(R.string.my_app), text(row(rv, 0), R.id.text_section));
        assertEquals("آداب طلب العلم", text(row(rv, 1), R.id.mybook_title));

        MaterialFavoriteButton star1 = row(rv, 1).findViewById(R.id.fav_Main_Books);
        MaterialFavoriteButton star2 = row(rv, 2).findViewById(R.id.fav_Main_Books);
        assertFalse(star1.isFavorite());
        assertTrue(star2.isFavorite()); // sample data: book 2 starts starred
        // Each click toggles a star, so book 1 becomes starred and book 2 unstarred. The database
        // reads below prove that the change was stored.
        star1.performClick();
        star2.performClick();
        DatabaseHelper db = new DatabaseHelper(app());
        assertEquals(1, db.getSuraItemsfav(1).getSfav());
        assertEquals(0, db.getSuraItemsfav(2).getSfav());

        // Row 3 is the third book, because row 0 is the section header.
        row(rv, 3).performClick();
        Intent opened = next(Sura_Activity.class);
        assertEquals(3, opened.getIntExtra("sid", 0));
        assertEquals("فضل القراءة", opened.getStringExtra("stitle"));

        assertEquals("text/plain", sharedType(pop, R.id.menu_share1)); // the link is offered as plain text
    }

    @Test
    public void hiddenSectionsChoiceIsKeptAndTheHeaderStillExpands() {
        Pop_Menu pop = open(Pop_Menu.class, new Intent(app(), Pop_Menu.class));
        // Hiding the list collapses it to the header alone and stores lock as false.
        chooseInDialog(pop, R.id.menu_expand1, R.id.btn_hide_list);
        assertEquals(1, count(pop.findViewById(R.id.expaned_recyclerview)));
        assertFalse(app().getSharedPreferences("myexpand", 0).getBoolean("lock", true));

        Pop_Menu again = open(Pop_Menu.class, new Intent(app(), Pop_Menu.class));
        RecyclerView rv = again.findViewById(R.id.expaned_recyclerview);
        // The new instance reads the stored lock and starts with only the header.
        assertEquals(1, count(rv)); // rebuilt collapsed
        // The header's toggle brings back all four rows without the dialog.
        row(rv, 0).findViewById(R.id.toggle_button_section).performClick();
        assertEquals(4, count(rv));

        chooseInDialog(again, R.id.menu_expand1, R.id.btn_show_list); // also restores the default
        assertEquals(4, count(again.findViewById(R.id.expaned_recyclerview)));
        assertTrue(app().getSharedPreferences("myexpand", 0).getBoolean("lock", false));
    }

    @Test
    public void bookShowsChaptersFiltersWithoutMarksAndOpensAChapter() throws Exception {
        Sura_Activity activity = book(1);
        RecyclerView rv = activity.findViewById(R.id.recycler_sura);
        assertEquals(3, count(rv));

        type(menu(activity), R.id.list_search_bab, "النية"); // title is "بابُ النِّيَّة"
        // Filtering ends after the call returns, so the test waits. The plain query matches a
        // title written with diacritics.
        waitFor(() -> count(rv) == 1);
        assertEquals("بابُ النِّيَّة", text(row(rv, 0), R.id.tv_sub_adapter_tiltle));

        row(rv, 0).performClick();
        Intent opened = next(Tafseer_Activity.class);
        // The first chapter of book 1 opens with both bid and bcate equal to 1.
        assertEquals(1, opened.getIntExtra("bid", 0));
        assertEquals(1, opened.getIntExtra("bcate", 0));
    }

    @Test
    public void recycledChapterRowShowsItsOwnNumberAndStarAndWritesNoOtherRow() throws Exception {
        Sura_Activity activity = book(1); // chapter 2 starts starred
        RecyclerView rv = activity.findViewById(R.id.recycler_sura);
        assertEquals("3", text(row(rv, 2), R.id.tv_sub_adapter_number));

        // One holder is bound to row 1 and then to row 2. It must show row 2's number and not keep
        // row 1's star.
        View recycled = rebind(rv, 1, 2);
        assertEquals("3", text(recycled, R.id.tv_sub_adapter_number));
        assertFalse(((MaterialFavoriteButton) recycled.findViewById(R.id.fav_sub_adapter)).isFavorite());
        // The database checks below confirm that binding never wrote a star: chapter 1 stays
        // unstarred and chapter 2 stays starred.
        rebind(rv, 0, 1);
        DatabaseHelper db = new DatabaseHelper(app());
        assertEquals(0, db.getBabItemsfav(1).getBfav());
        assertEquals(1, db.getBabItemsfav(2).getBfav());
    }

    @Test
    public void chosenListStyleIsKeptForTheNextBook() throws Exception {
        Sura_Activity first = book(1);
        RecyclerView rv = first.findViewById(R.id.recycler_sura);
        assertEquals(0xFFF3E5F5, background(row(rv, 0))); // default style 4, one column
        assertEquals(1, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());

        chooseInDialog(first, R.id.menu_change_list_bab, R.id.btn_list_tree2); // style 7
        assertEquals(0xFFFCE4EC, background(row(rv, 0)));

        // A new activity for book 2 starts in style 7 with two columns, which shows the chosen
        // style is stored rather than held by the first activity.
        RecyclerView next = book(2).findViewById(R.id.recycler_sura);
        assertEquals(2, count(next));
        assertEquals(0xFFFCE4EC, background(row(next, 0)));
        assertEquals(2, ((GridLayoutManager) next.getLayoutManager()).getSpanCount());
    }

    private static int background(View row) {
        // A row background that is not a ColorDrawable fails here with a ClassCastException.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void readSectionBecomesWhereContinueReadingOpens() {
        // car6_main is the continue-reading card. Before any section has been read it opens
        // section id 1.
        main.findViewById(R.id.car6_main).performClick();
        Intent fresh = next(Details.class); // nothing read yet: section 1
        assertEquals(1, fresh.getIntExtra("id", 0));

        Details first = open(Details.class, fresh);
        assertEquals("إخلاص القصد", text(first.getWindow().getDecorView(), R.id.tv_details_title));
        assertTrue(text(first.getWindow().getDecorView(), R.id.tv_details_text).startsWith("يبدأ طالب العلم"));
        assertEquals("آداب طلب العلم", first.getSupportActionBar().getTitle().toString().trim());

        RecyclerView list = first.findViewById(R.id.recycler_details_list);
        assertEquals(6, count(list)); // the sections of book 1
        // Row 3 is the fourth section of book 1. Opening it makes id 4 the place where continue
        // reading resumes.
        row(list, 3).performClick();
        Details fourth = open(Details.class, next(Details.class));
        assertTrue(text(fourth.getWindow().getDecorView(), R.id.tv_details_text).startsWith("يبدأ المتعلم بالمختصرات"));

        main.findViewById(R.id.car6_main).performClick();
        Intent resumed = next(Details.class);
        assertEquals(4, resumed.getIntExtra("id", 0));
        assertEquals(1, resumed.getIntExtra("bcate", 0));
        assertEquals("آداب طلب العلم", resumed.getStringExtra("suratitle"));
    }

    @Test
    public void detailsMenuFiltersSectionsWithoutMarksAndOpensInBookSearch() throws Exception {
        // Here stitle is passed as a string, and search.getStringExtra below compares it as one.
        Intent in = new Intent(app(), Details.class).putExtra("id", 8).putExtra("mtitle", "الصِّدْقُ في العمل")
                .putExtra("stitle", "4").putExtra("back", 2).putExtra("bcate", 2).putExtra("suratitle", "حُسْنُ الخُلُق");
        Details details = open(Details.class, in);
        RecyclerView list = details.findViewById(R.id.recycler_details_list);
        assertEquals(4, count(list));
        Menu menu = menu(details);
        type(menu, R.id.list_search_details, "الصدق في العمل");
        waitFor(() -> count(list) == 1);
        assertTrue(text(row(list, 0), R.id.tv_sub_adapter_tiltle).endsWith("الصِّدْقُ في العمل"));

        // The loops use defaults of -1 and -2, so a missing int extra makes the two sides differ
        // and fails the check.
        assertTrue(details.onOptionsItemSelected(menu.findItem(R.id.menu_search_in_book)));
        Intent search = next(SearchAt1Book_FromDetails.class);
        for (String key : new String[]{"id", "back", "bcate"}) {
            assertEquals(key, in.getIntExtra(key, -1), search.getIntExtra(key, -2));
        }
        for (String key : new String[]{"mtitle", "stitle", "suratitle"}) {
            assertEquals(key, in.getStringExtra(key), search.getStringExtra(key));
        }
    }

    @Test
    public void babActivityAndTashkeelListTheirRowsAndBabFilterKeepsMatches() throws Exception {
        // Book 2 has two chapters, and filtering them with a plain query must keep only the one
        // whose title has diacritics.
        Bab_Activity bab = open(Bab_Activity.class, new Intent(app(), Bab_Activity.class)
                .putExtra("sid", 2).putExtra("stitle", "حُسْنُ الخُلُق"));
        RecyclerView chapters = bab.findViewById(R.id.recycler_tafseerbbb);
        waitFor(() -> count(chapters) == 2);
        type(menu(bab), R.id.list_search, "الصدق"); // title is "بابُ الصِّدْق"
        waitFor(() -> count(chapters) == 1);
        assertEquals("بابُ الصِّدْق", text(row(chapters, 0), R.id.tv_sub_adapter_tiltle));

        Tashkeel tashkeel = open(Tashkeel.class, new Intent(app(), Tashkeel.class));
        RecyclerView sections = tashkeel.findViewById(R.id.recycler_details);
        // Tashkeel lists all 14 sections. Row 7 must show both the title and the start of that
        // section's text.
        assertEquals(14, count(sections));
        View eighth = row(sections, 7);
        assertEquals("الصِّدْقُ في العمل", text(eighth, R.id.tv_sub_adapter_tiltle));
        assertTrue(text(eighth, R.id.likeCount).startsWith("يتقن الصادق عمله"));
    }
}
