/*
 * Robolectric tests drive the real chapter, favourites and notes screens. They cover starring
 * rows, filtering a chapter's sections, opening Details online, offline and with premium, stepping
 * through a quick-view dialog, and editing or deleting notes. Before each test, firstStart grants
 * network permissions and launches MainActivity, so the library exists before the shared
 * DatabaseHelper field is queried. Helpers open an activity, lay out a RecyclerView at a fixed
 * size so that its view holders exist, and read row texts. The tab helper selects a pager page and
 * finds its fragment by the pager's switcher tag. Each test checks both what the screen shows and
 * what db reports afterwards.
 */
package so.ateya.ahmed.Ezhar_Hak.notes;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.Main_Expandable_List.Pop_Menu;
import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.activies.Details;
import so.ateya.ahmed.Ezhar_Hak.activies.Frag_Fav;
import so.ateya.ahmed.Ezhar_Hak.activies.MainActivity;
import so.ateya.ahmed.Ezhar_Hak.activies.Note_Activity;
import so.ateya.ahmed.Ezhar_Hak.activies.Sura_Activity;
import so.ateya.ahmed.Ezhar_Hak.activies.Tafseer_Activity;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.activityOf;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.app;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.idle;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.goOffline;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.rebind;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.setPremium;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.sharedType;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.waitFor;

/** Jobs 4 (a chapter's sections), 9 (favourites) and 10 (notes), through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesAndNotesTest {
    /**
     * The field is built when the test instance is created, before firstStart runs, and is queried
     * only inside test bodies, after the launch has placed the library.
     */
    private final DatabaseHelper db = new DatabaseHelper(app());

    @Before
    public void firstStart() {
        // These permissions are granted before MainActivity starts, so that launch and every
        // screen opened later see them.
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        Robolectric.buildActivity(MainActivity.class).setup(); // copies the library
        idle();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null intent means a plain launch of the class. setup drives the activity through
        // create, start, resume and visible before it is returned.
        T activity = Robolectric.buildActivity(type, intent == null ? new Intent(app(), type) : intent).setup().get();
        idle();
        return activity;
    }

    /** As Sura_Adapter starts it. */
    private static RecyclerView chapter(int bid, String btitle, int bcate) throws InterruptedException {
        // The bid, btitle and bcate extras pick the chapter whose sections the screen lists.
        Tafseer_Activity activity = open(Tafseer_Activity.class, new Intent(app(), Tafseer_Activity.class)
                .putExtra("bid", bid).putExtra("btitle", btitle).putExtra("bcate", bcate));
        RecyclerView rv = activity.findViewById(R.id.recycler_tafseer);
        // The list fills after the screen finishes loading, so this waits for at least one row.
        // count reports -1 while no adapter is set.
        waitFor(() -> count(rv) > 0);
        return rv;
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static View row(RecyclerView rv, int position) {
        // RecyclerView creates view holders only during layout. Measuring exactly 480 by 3000
        // pixels and laying out gives every sample row a holder; a position outside the laid-out
        // area would return null here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 3000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> texts(RecyclerView rv, int id) {
        List<String> all = new ArrayList<>();
        // count is re-read on each pass, and each row call lays the list out again.
        for (int i = 0; i < count(rv); i++) all.add(text(row(rv, i), id));
        return all;
    }

    /** Selects a tab as a user does and returns the list on its page. */
    private static RecyclerView tab(AppCompatActivity activity, int tabs, int pager, int position, int list) {
        ((TabLayout) activity.findViewById(tabs)).getTabAt(position).select();
        // Selecting a tab only switches the pager page. The page fragment's view is ready after
        // the decor view is measured, laid out and pending work has run.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        idle();
        // FragmentPagerAdapter tags page fragments as android:switcher:<pager id>:<position>, so
        // this tag finds the page shown for the given position.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager + ":" + position).requireView().findViewById(list);
    }

    private static RecyclerView favourites(int position) {
        // Each call opens a fresh Frag_Fav, so the lists reflect the database as it is now. Page 0
        // holds books, page 1 chapters and page 2 sections, matching the starred table in the
        // favourites test.
        return tab(open(Frag_Fav.class, null), R.id.tablayoutffff, R.id.viewPagerffff, position, R.id.recycler_fav);
    }

    /**
     * Indexed by notes page: the chapter-note list id at 0 and the section-note list id at 1.
     */
    private static final int[] NOTE_LISTS = {R.id.recycler_note_bab, R.id.recycler_note_fasl};

    /** Page 0: chapter notes (Bab_Note_Adapter); page 1: section notes (Note_Adapter). */
    private static RecyclerView notes(int position) {
        return tab(open(Note_Activity.class, null), R.id.tablayout_note, R.id.viewPager_note, position, NOTE_LISTS[position]);
    }

    private String storedNote(int position) { // both sample notes belong to id 3
        // Page 0 reads the chapter note through getMain_Bab_Note and page 1 reads the section note
        // through getBab_Note. After a delete the deletion test expects null from either.
        return position == 0 ? db.getMain_Bab_Note(3).getBnote() : db.getBab_Note(3).getNote();
    }

    private static AlertDialog noteDialog(RecyclerView notes) {
        // The note_bab view in the first row opens the note dialog, and ShadowAlertDialog then
        // returns the most recently shown dialog.
        row(notes, 0).findViewById(R.id.note_bab).performClick();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String field(AlertDialog dialog) {
        // The text is trimmed so that surrounding whitespace does not affect comparisons with the
        // stored note.
        return ((EditText) dialog.findViewById(R.id.mynote)).getText().toString().trim();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.findViewById(button).performClick();
        idle();
    }

    /** Opens the quick-view dialog of a row and returns the text it shows. */
    private static TextView quickView(RecyclerView rv, int position) {
        row(rv, position).findViewById(R.id.note_bab).performClick();
        // On chapter rows the same note_bab id opens a quick-view dialog. The returned TextView
        // belongs to that dialog, so step finds the next and previous buttons from its root view.
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.show_fasl_details);
    }

    private static void step(TextView shown, int button, String expectedTitle) {
        // A button value of 0 means no click, which checks the text as first shown. The text must
        // begin with the section title followed by a newline, so a title that merely starts the
        // same way fails.
        if (button != 0) shown.getRootView().findViewById(button).performClick();
        assertTrue(shown.getText().toString(), shown.getText().toString().startsWith(expectedTitle + "\n"));
    }

    @Test
    public void chapterListsSectionsFiltersWithoutMarksStarsAndOpensDetailsOnlineOrPremium() throws Exception {
        RecyclerView rv = chapter(1, "بابُ النِّيَّة", 1);
        // Chapter 1 lists its two sections in order.
        assertEquals(Arrays.asList("إخلاص القصد", "تجديد النِّيَّة"), texts(rv, R.id.tv_sub_adapter_tiltle));
        row(rv, 0).findViewById(R.id.fav_sub_adapter).performClick();
        // Tapping the star writes fav 1 for section 1 to the database at once.
        assertEquals(1, db.getBookItemsfav(1).getFav());

        // The options menu is built by calling onCreateOptionsMenu into a MenuBuilder so the
        // SearchView can be reached. setQuery with submit false still fires the text listener that
        // filters the list.
        Menu menu = new MenuBuilder(rv.getContext());
        ((AppCompatActivity) rv.getContext()).onCreateOptionsMenu(menu);
        ((SearchView) menu.findItem(R.id.list_search).getActionView()).setQuery("النية", false);
        RecyclerView filtered = ((Activity) rv.getContext()).findViewById(R.id.recycler_tafseer);
        waitFor(() -> count(filtered) == 1);
        // Once diacritic marks are ignored, the query matches only the second section's title, so
        // one row remains.
        assertEquals("تجديد النِّيَّة", text(row(filtered, 0), R.id.tv_sub_adapter_tiltle));

        // With the default network state, tapping the row starts Details with section id 2.
        row(filtered, 0).performClick();
        Intent details = shadowOf(app()).getNextStartedActivity();
        assertEquals(Details.class.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra("id", 0));

        // Offline and without premium, the same tap starts nothing and shows the check_net toast.
        // Once premium is set, the tap opens Details even while offline.
        goOffline();
        row(filtered, 0).performClick();
        idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(app().getString(R.string.check_net), ShadowToast.getTextOfLatestToast());
        setPremium(true);
        row(filtered, 0).performClick();
        assertEquals(2, shadowOf(app()).getNextStartedActivity().getIntExtra("id", 0));
    }

    private static boolean starred(View row) {
        return ((MaterialFavoriteButton) row.findViewById(R.id.fav_sub_adapter)).isFavorite();
    }

    /** Details as a tapped row opens it: the row's own book. */
    private static void opensBook1(View row) {
        row.performClick();
        Intent details = shadowOf(app()).getNextStartedActivity();
        assertEquals(1, details.getIntExtra("bcate", 0));
        assertEquals("آداب طلب العلم", details.getStringExtra("suratitle"));
    }

    @Test
    public void chapterKeepsStarsOnRecycledRowsAndItsStyleWhileFilteringAndSharesPlainText() throws Exception {
        RecyclerView rv = chapter(1, "بابُ النِّيَّة", 1); // section 2 starts starred
        // A holder rebound between positions 1 and 0 must show the star of the row it now holds.
        // The database checks then confirm that section 1 stayed off and section 2 stayed on.
        assertFalse(starred(rebind(rv, 1, 0)));
        rebind(rv, 0, 1);
        assertEquals(0, db.getBookItemsfav(1).getFav());
        assertEquals(1, db.getBookItemsfav(2).getFav());

        Tafseer_Activity activity = (Tafseer_Activity) rv.getContext();
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        // The list colour is picked through the menu_change_list dialog. It must survive the
        // filter that follows, so the filtered row's background is compared with 0xFFDCDDCD.
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_change_list));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_list_color3).performClick();
        ((SearchView) menu.findItem(R.id.list_search).getActionView()).setQuery("النية", false);
        RecyclerView filtered = activity.findViewById(R.id.recycler_tafseer);
        waitFor(() -> count(filtered) == 1);
        assertEquals(0xFFDCDDCD, ((ColorDrawable) row(filtered, 0).findViewById(R.id.lin_all_items).getBackground()).getColor());

        // Sharing from menu_share offers plain text.
        assertEquals("text/plain", sharedType(activity, R.id.menu_share));
    }

    @Test
    public void favouriteRowsOpenTheirOwnBookAndRecycledRowsKeepTheirOwnStars() throws Exception {
        db.update_Surafav(1, 1); // book 1 beside book 2
        db.update_Faslfav(8, 1); // section 8 (book 2) beside section 2 (book 1)
        RecyclerView books = favourites(0);
        // Unstarring book 1 in the tab writes sfav 0 for it, while book 2 keeps 1 through the
        // rebinding that follows.
        row(books, 0).findViewById(R.id.fav_sub_adapter).performClick(); // unstar book 1
        assertFalse(starred(rebind(books, 1, 0)));
        rebind(books, 0, 1);
        assertEquals(0, db.getSuraItemsfav(1).getSfav());
        assertEquals(1, db.getSuraItemsfav(2).getSfav());

        RecyclerView sections = favourites(2);
        // Row 0 is section 2 of book 1. Details must receive that row's own category and book
        // title even though another row was bound after it.
        opensBook1(row(sections, 0));
        row(sections, 0).findViewById(R.id.fav_sub_adapter).performClick(); // unstar section 2
        assertFalse(starred(rebind(sections, 1, 0)));
        rebind(sections, 0, 1);
        assertEquals(0, db.getBookItemsfav(2).getFav());
        assertEquals(1, db.getBookItemsfav(8).getFav());
    }

    @Test
    public void sectionNotesOpenTheirOwnBookKeepStarsWhenRecycledAndDialogsStayOnTheirScreen() {
        db.setBab_Note(8, "ملاحظة"); // section 8 (book 2) beside section 3 (book 1)
        db.update_Faslfav(8, 1);
        // With sections 3 and 8 both holding notes, row 0 on the section-notes page is section 3
        // of book 1.
        RecyclerView notes = notes(1);
        opensBook1(row(notes, 0));
        assertFalse(starred(rebind(notes, 1, 0)));
        rebind(notes, 0, 1);
        assertEquals(0, db.getBookItemsfav(3).getFav());
        assertEquals(1, db.getBookItemsfav(8).getFav());

        // Opening a second notes screen means a dialog built from a later context would land on
        // the wrong activity. The dialog opened from the first list must belong to the first
        // activity.
        notes(1); // a second notes screen
        assertSame(activityOf(notes.getContext()), activityOf(noteDialog(notes).getContext()));
    }

    @Test
    public void quickViewNextAndPrevWalkTheSectionsDownToTheFirst() throws Exception {
        // Quick view opens on row 1, which is section 2. Next moves to section 3, and two prev
        // clicks return to section 1.
        TextView shown = quickView(chapter(1, "بابُ النِّيَّة", 1), 1);
        step(shown, 0, "تجديد النِّيَّة"); // section 2
        step(shown, R.id.next_mybook_info, "الصبر على المسائل");
        step(shown, R.id.prev_mybook_info, "تجديد النِّيَّة");
        step(shown, R.id.prev_mybook_info, "إخلاص القصد"); // section 1, the first
    }

    @Test
    public void starredBookChapterAndSectionShowInTheirFavouriteTabsAndUnstarringRemovesThem() throws Exception {
        Pop_Menu books = open(Pop_Menu.class, null);
        // The book is starred from row 1 of the expandable book list. Chapter 1 and section 1 are
        // then starred on their own screens, so each tab below gains one entry.
        row(books.findViewById(R.id.expaned_recyclerview), 1).findViewById(R.id.fav_Main_Books).performClick();
        Sura_Activity book = open(Sura_Activity.class, new Intent(app(), Sura_Activity.class)
                .putExtra("sid", 1).putExtra("stitle", "آداب طلب العلم").putExtra("sfav", 1));
        RecyclerView chapters = book.findViewById(R.id.recycler_sura);
        waitFor(() -> count(chapters) > 0);
        row(chapters, 0).findViewById(R.id.fav_sub_adapter).performClick();
        row(chapter(1, "بابُ النِّيَّة", 1), 0).findViewById(R.id.fav_sub_adapter).performClick();

        // The sample data starts with book 2, chapter 2 and section 2 starred.
        String[][] starred = {{"آداب طلب العلم", "حُسْنُ الخُلُق"}, {"بابُ النِّيَّة", "باب الصبر على التعلم"},
                {"إخلاص القصد", "تجديد النِّيَّة"}};
        // Every tab must list two items, the newly starred one first and the sample one second.
        // endsWith tolerates any prefix on the section rows, which show their text in likeCount.
        for (int page = 0; page < 3; page++) {
            RecyclerView list = favourites(page);
            List<String> shown = texts(list, page < 2 ? R.id.tv_sub_adapter_tiltle : R.id.likeCount);
            assertEquals(2, shown.size());
            for (int i = 0; i < 2; i++) assertTrue(shown.get(i), shown.get(i).endsWith(starred[page][i]));
            // Unstarring row 0 inside each tab removes the new star, so the second loop expects
            // only the sample item on each page.
            row(list, 0).findViewById(R.id.fav_sub_adapter).performClick(); // unstar in the tab
        }
        for (int page = 0; page < 3; page++) {
            List<String> left = texts(favourites(page), page < 2 ? R.id.tv_sub_adapter_tiltle : R.id.likeCount);
            assertEquals(1, left.size());
            assertTrue(left.get(0), left.get(0).endsWith(starred[page][1]));
        }
        // Book 1's star is off in the database after being removed from its tab.
        assertEquals(0, db.getSuraItemsfav(1).getSfav());
    }

    @Test
    public void chapterAndSectionNotesAreEditedInTheirTabsAndDeletingRemovesThem() {
        String[][] sample = {{"باب احترام المعلم", "أراجع هذا الباب مرة أخرى"}, {"الصبر على المسائل", "فصل مهم للمراجعة"}};
        // Page 0 edits the chapter note and page 1 the section note. Each page starts with one
        // sample note.
        for (int page = 0; page < 2; page++) {
            RecyclerView notes = notes(page);
            assertEquals(1, count(notes));
            assertEquals(sample[page][0], text(row(notes, 0), R.id.tv_sub_adapter_tiltle));
            AlertDialog dialog = noteDialog(notes);
            assertEquals(sample[page][1], field(dialog));
            ((EditText) dialog.findViewById(R.id.mynote)).setText("أعيد قراءته غدا");
            // Saving closes the dialog and writes the edited text to the database.
            click(dialog, R.id.btn_savenote);
            assertFalse(dialog.isShowing());
            assertEquals("أعيد قراءته غدا", storedNote(page).trim());

            // A fresh screen reads the saved note back. On the chapter-note page the row is also
            // checked to show the new text in likeCount.
            notes = notes(page);
            if (page == 0) assertEquals("أعيد قراءته غدا", text(row(notes, 0), R.id.likeCount));
            dialog = noteDialog(notes);
            assertEquals("أعيد قراءته غدا", field(dialog));
            // Deleting closes the dialog, sets the stored note to null and leaves the tab empty on
            // a fresh screen.
            click(dialog, R.id.btn_delete_note);
            assertFalse(dialog.isShowing());
            assertNull(storedNote(page));
            assertEquals(0, count(notes(page)));
        }
    }

    @Test
    public void savingAnEmptyNoteWarnsOnceAndKeepsTheStoredNote() {
        for (int page = 0; page < 2; page++) {
            String before = storedNote(page);
            AlertDialog dialog = noteDialog(notes(page));
            ((EditText) dialog.findViewById(R.id.mynote)).setText("   ");
            int toasts = ShadowToast.shownToastCount();
            click(dialog, R.id.btn_savenote);
            assertEquals(1, ShadowToast.shownToastCount() - toasts);
            assertEquals("لم تقم بتدوين ملاحظتك", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            assertEquals(before, storedNote(page));
        }
    }
}
