/*
 * Robolectric tests exercise the search hub and its screens: searching every book by content,
 * chapter title and section title, searching one book chosen in a spinner, searching several
 * ticked books, and searching the book open in Details. Each test first calls library, which
 * grants network permissions and launches MainActivity so the library exists. Screens are laid out
 * at 480 by 800 so their tab fragments have views. tab finds the attached fragment of a given
 * type, and search types a query, presses that tab's button and reads each result row's text.
 * Results are checked by count, by title, or by breadcrumb text that begins with a book name.
 */
package so.ateya.ahmed.Ezhar_Hak.search;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.activies.ALL_Search;
import so.ateya.ahmed.Ezhar_Hak.activies.Container_Search;
import so.ateya.ahmed.Ezhar_Hak.activies.Details;
import so.ateya.ahmed.Ezhar_Hak.activies.MainActivity;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;
import so.ateya.ahmed.Ezhar_Hak.search_1book_FromDetails.SearchAt1Book_FromDetails;
import so.ateya.ahmed.Ezhar_Hak.search_1book_FromDetails.Tab1_1Book_FromDetails;
import so.ateya.ahmed.Ezhar_Hak.search_1book_FromDetails.Tab3_1Book_FromDetails;
import so.ateya.ahmed.Ezhar_Hak.search_multi_books.SearchAtMultiBooks;
import so.ateya.ahmed.Ezhar_Hak.search_multi_books.Tab2_MultiBooks;
import so.ateya.ahmed.Ezhar_Hak.search_multi_books.Tab3_MultiBooks;
import so.ateya.ahmed.Ezhar_Hak.search_one_book.SearchAtOneBook;
import so.ateya.ahmed.Ezhar_Hak.search_one_book.Tab1_OneBook;
import so.ateya.ahmed.Ezhar_Hak.search_one_book.Tab3_OneBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.app;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.idle;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.rebind;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.sharedType;
import static so.ateya.ahmed.Ezhar_Hak.TestSupport.waitFor;

/** Jobs 11-15: the search hub and the four searches, through their own screens and tabs. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    // {edit text, search button, result list} of the three tab layouts
    private static final int[] CONTENT = {R.id.ed_search_allss, R.id.btn_search_allss, R.id.recycler_searcherss};
    private static final int[] CHAPTERS = {R.id.ed_search_aller, R.id.btn_search_aller, R.id.recycler_searcherer};
    private static final int[] SECTIONS = {R.id.ed_search_allfsr, R.id.btn_search_allfsr, R.id.recycler_searcherfsr};
    /**
     * These are the sample book titles for categories 1 to 3. Result breadcrumbs begin with them.
     */
    private static final String BOOK1 = "آداب طلب العلم", BOOK2 = "حُسْنُ الخُلُق", BOOK3 = "فضل القراءة";
    /**
     * These are the toasts for an empty query, for no result and for no ticked book. They are
     * compared exactly, so NO_BOOK keeps its leading and trailing spaces.
     */
    private static final String EMPTY = "من فضلك ادخل كلمة البحث";
    private static final String NO_MATCH = "لم يتم العثور على نتائج لكلمة بحثك";
    private static final String NO_BOOK = " من فضلك قم باختيار الكتاب الذي تريد البحث فيه أولا ";

    /** First start of the app: copies the library. */
    private static MainActivity library() {
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        // setup runs the full lifecycle, and idle then lets work queued by the launch run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Every opened screen is laid out so its ViewPager creates the views of its tab fragments.
        return layout(Robolectric.buildActivity(type, intent).setup().get());
    }

    private static <T extends Activity> T layout(T activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        idle();
        return activity;
    }

    private static Intent nextStarted(String expectedClass) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // intent can be checked once, in start order.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(expectedClass, intent.getComponent().getClassName());
        return intent;
    }

    private static void selectTab(Activity activity, int tabLayout, int position) {
        ((TabLayout) activity.findViewById(tabLayout)).getTabAt(position).select();
        // Laying out again after the selection gives the newly shown page an attached view.
        layout(activity);
    }

    /** The shown instance of a tab fragment. */
    private static View tab(AppCompatActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment counts as shown only when its view exists and is attached to the window;
            // a fragment with no view or a detached view is skipped.
            if (type.isInstance(f) && f.getView() != null && f.getView().isAttachedToWindow()) return f.getView();
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** Types the query into the tab, presses its search button and returns the texts of view textId of every row. */
    private static List<String> search(View tab, int[] ids, String query, int textId) throws Exception {
        Button button = tab.findViewById(ids[1]);
        waitFor(button::hasOnClickListeners); // wired when the tab's MyAsyncTask finishes
        ((EditText) tab.findViewById(ids[0])).setText(query);
        button.performClick();
        idle();
        RecyclerView list = tab.findViewById(ids[2]);
        List<String> rows = new ArrayList<>();
        // A search that set no adapter yields an empty list instead of failing.
        if (list.getAdapter() == null) return rows;
        // A height of 5000 pixels gives every result row a view holder, so
        // findViewHolderForAdapterPosition does not return null for the sample results.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 5000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
        }
        return rows;
    }

    private static void assertAllFrom(String book, List<String> breadcrumbs, int count) {
        // The message lists the breadcrumbs, so a count failure shows what was found.
        assertEquals(breadcrumbs.toString(), count, breadcrumbs.size());
        for (String b : breadcrumbs) assertTrue(b, b.startsWith(book));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void hubOpensTheThreeSearches() {
        // The car5_main card starts Container_Search. The test opens that same intent to obtain
        // the hub.
        library().findViewById(R.id.car5_main).performClick();
        Container_Search hub = open(Container_Search.class, nextStarted(Container_Search.class.getName()));
        // Above API 28 (sdk 35 here) the several-books entry is hidden; its listener stays.
        assertEquals(View.GONE, hub.findViewById(R.id.btn_multi_books_search).getVisibility());

        // Each hub button is checked by the class of the intent it starts, in the order of the
        // clicks.
        hub.findViewById(R.id.btn_one_book_search).performClick();
        nextStarted(SearchAtOneBook.class.getName());
        hub.findViewById(R.id.btn_multi_books_search).performClick();
        nextStarted(SearchAtMultiBooks.class.getName());
        hub.findViewById(R.id.btn_all_books_search).performClick();
        nextStarted(ALL_Search.class.getName());

        assertEquals("text/plain", sharedType(hub, R.id.menu_share_container)); // the link is offered as plain text
    }

    @Test
    public void allBooksSearchFindsContentChapterTitleAndSectionTitle() throws Exception {
        library();
        ALL_Search search = open(ALL_Search.class, null);
        TabLayout tabs = search.findViewById(R.id.tablayoutaa);
        // The three tabs are content, chapter titles and section titles.
        assertEquals(3, tabs.getTabCount());

        // "كلامه" is in one section of book 1 and one of book 2
        assertEquals(2, search(tab(search, Tab1.class), CONTENT, "كلامه", R.id.likeCount_oneBook).size());
        // A successful search toasts the number of results, here 2, with the spacing shown.
        assertEquals(" تم العثور على 2 نتيجة بحث ", ShadowToast.getTextOfLatestToast());

        selectTab(search, R.id.tablayoutaa, 1);
        assertEquals(Arrays.asList("باب الصدق"), // stored as "بابُ الصِّدْق"
                search(tab(search, Tab2.class), CHAPTERS, "باب الصدق", R.id.tv_sub_adapter_tiltle));

        selectTab(search, R.id.tablayoutaa, 2);
        assertEquals(Arrays.asList("العفو عن الزلات"),
                search(tab(search, Tab3.class), SECTIONS, "العفو", R.id.tv_sub_adapter_tiltle));
    }

    /** Details opened from a result row of book 1 while a row of another book was bound last. */
    private static void opensBook1(View clicked) {
        clicked.performClick();
        Intent details = nextStarted(Details.class.getName());
        assertEquals(1, details.getIntExtra("bcate", 0));
        assertEquals(BOOK1, details.getStringExtra("suratitle"));
    }

    private static boolean starred(View row, int star) {
        return ((MaterialFavoriteButton) row.findViewById(star)).isFavorite();
    }

    @Test
    public void contentResultsOpenTheirOwnBookAndRecycledRowsKeepTheirOwnStars() throws Exception {
        library();
        DatabaseHelper db = new DatabaseHelper(app());
        // Starring section 7 of book 2 makes the second result row start starred and the first
        // start unstarred.
        db.update_Faslfav(7, 1);
        ALL_Search search = open(ALL_Search.class, null);
        View content = tab(search, Tab1.class);
        // "كلامه": section 5 (book 1), then section 7 (book 2)
        assertAllFrom(BOOK1, search(content, CONTENT, "كلامه", R.id.likeCount_oneBook).subList(0, 1), 1);
        RecyclerView list = content.findViewById(CONTENT[2]);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        opensBook1(first);

        assertFalse(starred(rebind(list, 1, 0), R.id.fav_sub_adapter_oneBook));
        rebind(list, 0, 1); // row 1 is bound last again
        assertEquals(0, db.getBookItemsfav(5).getFav());
        assertEquals(1, db.getBookItemsfav(7).getFav());
        // show_bab_details opens a quick-view dialog. That dialog's next_mybook_info button must
        // also open Details for book 1.
        first.findViewById(R.id.show_bab_details).performClick();
        opensBook1(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.next_mybook_info));
    }

    @Test
    public void sectionTitleResultsShowMarkedTitlesOpenTheirOwnBookAndKeepTheirOwnStars() throws Exception {
        library();
        DatabaseHelper db = new DatabaseHelper(app());
        // Starring section 12 of book 3 makes the last of the five rows start starred.
        db.update_Faslfav(12, 1);
        ALL_Search search = open(ALL_Search.class, null);
        selectTab(search, R.id.tablayoutaa, 2);
        View sections = tab(search, Tab3.class);
        // The query is written with diacritic marks and still finds one section, shown with the
        // asserted title text.
        assertEquals(Arrays.asList("تجديد النية"), search(sections, SECTIONS, "النِّيَّة", R.id.tv_sub_adapter_tiltle));

        // "في": sections 4 (book 1), 7, 8, 9 (book 2) and 12 (book 3)
        assertEquals(5, search(sections, SECTIONS, "في", R.id.tv_sub_adapter_tiltle).size());
        RecyclerView list = sections.findViewById(SECTIONS[2]);
        opensBook1(list.findViewHolderForAdapterPosition(0).itemView);
        // Positions 4 and 0 hold the book 3 and book 1 rows. After rebinding, section 4 stays
        // unstarred and section 12 stays starred.
        assertFalse(starred(rebind(list, 4, 0), R.id.fav_sub_adapter));
        rebind(list, 0, 4);
        assertEquals(0, db.getBookItemsfav(4).getFav());
        assertEquals(1, db.getBookItemsfav(12).getFav());
    }

    @Test
    public void oneBookSearchKeepsToTheBookChosenInTheSpinner() throws Exception {
        library();
        SearchAtOneBook search = open(SearchAtOneBook.class, null);
        Spinner books = search.findViewById(R.id.one_book_spinner);
        // The spinner lists three books. Position 1 picks the second book, and the new layout lets
        // that choice reach the tabs.
        assertEquals(3, books.getCount());
        books.setSelection(1);
        layout(search);

        // "في": 6 sections' content in all books, one of book 2; 5 section titles, three of book 2
        assertAllFrom(BOOK2, search(tab(search, Tab1_OneBook.class), CONTENT, "في", R.id.likeCount_oneBook), 1);
        selectTab(search, R.id.tablayoutaa_oneBook, 1);
        assertAllFrom(BOOK2, search(tab(search, Tab3_OneBook.class), SECTIONS, "في", R.id.likeCount), 3);
    }

    @Test
    public void multiBooksSearchCoversTheTickedBooksAndWarnsWithNone() throws Exception {
        library();
        SearchAtMultiBooks search = open(SearchAtMultiBooks.class, null);
        // With no book ticked, the search gives no rows and shows the NO_BOOK toast.
        assertEquals(0, search(tab(search, Tab2_MultiBooks.class), CHAPTERS, "باب", R.id.tv_sub_adapter_tiltle).size());
        assertEquals(NO_BOOK, ShadowToast.getTextOfLatestToast());

        ListView books = search.findViewById(R.id.list_multi_books);
        assertEquals(3, books.getCount());
        // This ticks the first and third books in the list.
        shadowOf(books).performItemClick(0);
        shadowOf(books).performItemClick(2);
        layout(search);

        // every chapter title starts with "باب": books 1 and 3 have five chapters
        assertEquals(Arrays.asList("باب النية", "باب الصبر على التعلم", "باب احترام المعلم", "باب اختيار الكتاب",
                "باب القراءة اليومية"), search(tab(search, Tab2_MultiBooks.class), CHAPTERS, "باب", R.id.tv_sub_adapter_tiltle));
        selectTab(search, R.id.tablayout_multiBooks, 1);
        // A section-title search for the same word across books 1 and 3 returns two rows, book 1
        // first.
        List<String> sections = search(tab(search, Tab3_MultiBooks.class), SECTIONS, "في", R.id.likeCount);
        assertEquals(2, sections.size());
        assertTrue(sections.get(0).startsWith(BOOK1));
        assertTrue(sections.get(1).startsWith(BOOK3));
    }

    @Test
    public void searchFromDetailsKeepsToTheOpenBookAndBackReopensDetails() throws Exception {
        library();
        // Details as Tafseer_Adapter opens it: section 9 of chapter 5, book 2
        Intent read = new Intent(app(), Details.class).putExtra("id", 9).putExtra("mtitle", "الرفق في الكلام")
                .putExtra("stitle", "5").putExtra("back", 1).putExtra("bcate", 2).putExtra("suratitle", BOOK2);
        Details details = open(Details.class, read);
        MenuBuilder menu = new MenuBuilder(details);
        details.onCreateOptionsMenu(menu);
        // Choosing the search item in Details must start the one-book search for the open book,
        // and that screen's header names the book.
        details.onOptionsItemSelected(menu.findItem(R.id.menu_search_in_book));
        SearchAt1Book_FromDetails search = open(SearchAt1Book_FromDetails.class,
                nextStarted(SearchAt1Book_FromDetails.class.getName()));
        assertEquals("البحث في " + BOOK2, text(search, R.id.tv_1bookfromdetails));

        assertAllFrom(BOOK2, search(tab(search, Tab1_1Book_FromDetails.class), CONTENT, "في", R.id.likeCount_oneBook), 1);
        selectTab(search, R.id.tablayoutaa_1bookfromdetails, 1);
        assertAllFrom(BOOK2, search(tab(search, Tab3_1Book_FromDetails.class), SECTIONS, "في", R.id.likeCount), 3);

        // Back starts Details again with every extra it was opened with, checked key by key, and
        // finishes the search screen.
        search.onBackPressed();
        Intent back = nextStarted(Details.class.getName());
        for (String key : read.getExtras().keySet()) {
            assertEquals(key, read.getExtras().get(key), back.getExtras().get(key));
        }
        assertTrue(search.isFinishing());
        // Reopening Details with that intent shows the section title taken from mtitle.
        assertEquals("الرفق في الكلام", text(open(Details.class, back), R.id.tv_details_title));
    }

    @Test
    public void emptyQueryWarnsAndNoMatchSaysSoAndClearsTheResults() throws Exception {
        library();
        ALL_Search search = open(ALL_Search.class, null);
        View content = tab(search, Tab1.class);
        assertEquals(2, search(content, CONTENT, "كلامه", R.id.likeCount_oneBook).size());
        int toasts = ShadowToast.shownToastCount();

        // A blank query keeps the previous two results and adds exactly one toast, the EMPTY text.
        assertEquals(2, search(content, CONTENT, "   ", R.id.likeCount_oneBook).size());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(EMPTY, ShadowToast.getTextOfLatestToast());

        // A query with no match clears the list to zero rows and shows NO_MATCH.
        assertEquals(0, search(content, CONTENT, "غير موجود", R.id.likeCount_oneBook).size());
        assertEquals(NO_MATCH, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typedTextIsKeptPerTabForTheNextScreen() {
        library();
        ALL_Search first = open(ALL_Search.class, null);
        ((EditText) tab(first, Tab1.class).findViewById(CONTENT[0])).setText("الصبر");
        ((EditText) tab(first, Tab2.class).findViewById(CHAPTERS[0])).setText("باب");

        // A new ALL_Search screen shows in each tab the text typed on the previous screen, kept
        // separately per tab.
        ALL_Search next = open(ALL_Search.class, null);
        assertEquals("الصبر", ((EditText) tab(next, Tab1.class).findViewById(CONTENT[0])).getText().toString());
        assertEquals("باب", ((EditText) tab(next, Tab2.class).findViewById(CHAPTERS[0])).getText().toString());
    }
}
