/*
 * Gives the rest of the app read and write access to a prebuilt SQLite file whose tables are
 * linked by id columns: mybook.cate holds a bab.bid, and bab.bcate groups bab rows under one id.
 * Every query uses SELECT * and copies columns by position into a BookItems constructor, with
 * seven columns for mybook, five for bab, three for sura and two for page. Reads open the shared
 * mDatabase handle with openDatabase and close it before returning, so no handle outlives a call.
 * Most writes instead close that handle and run through the SQLiteOpenHelper connection, which
 * passes through onOpen.
 */
package so.ateya.ahmed.Ezhar_Hak.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    //The Android's default system path of your application database.
   public static final String DBLOCATION = "/data/data/so.ateya.ahmed.Ezhar_Hak/databases/";

    /**
     * One name serves both paths: SQLiteOpenHelper resolves it through Context.getDatabasePath,
     * and openDatabase does the same, so the direct handle and the helper's connection reach the
     * same file.
     */
    public static final String DBNAME = "sample.sqlite";
    /**
     * Shared handle for every method. Calls must not overlap, since each one opens it at the start
     * and closes it at the end, and the write methods repoint it at the helper's connection.
     */
    private SQLiteDatabase mDatabase;
    /**
     * Used only to resolve the database path in openDatabase.
     */
    private Context mContext;
    public DatabaseHelper(Context context) {
        // The helper compares 510 with the file's stored version when getWritableDatabase opens
        // it: a stored version of 0 leads to onCreate, and a lower one leads to onUpgrade.
        super(context, DBNAME, null, 510);
        this.mContext = context;
    }

    /**
     * Holds the text of the most recently built nested query. Each method that uses it rebuilds it
     * before running, so no value carries over between calls.
     */
    String myquerydata;


    /**
     * Runs each time the helper opens its own connection, which happens in each write that calls
     * getWritableDatabase, because those writes close the connection afterwards. Write-ahead
     * logging is turned off on that connection, and any exception from the call is swallowed so
     * the open still succeeds.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        try {
            db.disableWriteAheadLogging();
        } catch (Exception ignored) {

        }

    }

    /**
     * Called when the file's stored version is below 510. It only drops the notes table and does
     * not touch mybook, bab, sura or page.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        db.execSQL("DROP TABLE IF EXISTS notes");
    }

    /**
     * Runs when the helper finds a stored version of 0. The notes table it creates is separate
     * from mybook, bab, sura and page, which the queries read and which must already be in the
     * file.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE notes ( id INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "  title TEXT , tsx TEXT     , tsy  TEXT  );");
    }


    /**
     * Opens the file directly rather than through the helper, so onCreate, onUpgrade and onOpen
     * don't run here. OPEN_READWRITE carries no create flag, so the file must already exist at
     * that path. A handle still open from an earlier call is reused as it is.
     */
    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Closes the handle without clearing the field. isOpen then reports false, which lets the next
     * openDatabase open a fresh handle instead of reusing a closed one.
     */
    public void closeDatabase() {
        if (mDatabase != null) {
            mDatabase.close();
        }
    }


    /**
     * Returns only the first mybook row whose title contains the text, though the query allows up
     * to 150. At least one row must match, because the first row is read without checking what
     * moveToFirst returned.
     */
    public  BookItems fetchdatabyfilter(String title) throws SQLException {

        String myview="SELECT * FROM  mybook  WHERE  title  like ?   LIMIT 150   ";
        openDatabase();
        // Wrapping the input in % turns LIKE into a substring match, and any % or _ in the input
        // also act as wildcards. Example: "abc" becomes "%abc%" and matches "xabcx".
        Cursor cursor = mDatabase.rawQuery(myview, new String[] { "%" + title + "%" });
        cursor.moveToFirst();

        BookItems m = new BookItems(
                cursor.getInt(0),

                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),

                cursor.getInt(4),
                cursor.getString(5),

                cursor.getInt(6)
        );

        cursor.close();
        closeDatabase();

        return m;
    }

    /**
     * Returns up to 150 bab rows whose btitle contains the text, in the five-column bab shape.
     * Unlike fetchdatabyfilterlist22, the titles come back as stored, without ArabicDiacritics.
     */
    public List<BookItems> fetchdatabyfilterlist(String title) throws SQLException {
        List<BookItems> list = new ArrayList<>();

        String myview="SELECT * FROM  bab  WHERE   btitle  like ?   LIMIT 150   ";
        openDatabase();
        Cursor cursor = mDatabase.rawQuery(myview, new String[] { "%" + title + "%" });
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
        // doesn't run and an empty list is returned. Every list method here relies on the same
        // behaviour.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new BookItems(

                    cursor.getInt(0),

                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getInt(3),
                cursor.getString(4)));


            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * Returns every bab row, with each title replaced by the ArabicDiacritics output before the
     * item is added. Callers get the converted text, not the column value.
     */
    public List<BookItems> getListof_AllBooksBab() {
        List<BookItems> list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM bab ",
                        null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            BookItems m=new BookItems(
                    cursor.getInt(0),

                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getInt(3),
                    cursor.getString(4));



            m.setBtitle(new ArabicDiacritics(m.getBtitle()).getOutput());
            list.add(m);
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * Starts as "1" and is overwritten by getallbooksids, so after any multi-book call it holds
     * that call's id list.
     */
    String list_of_values="1";

    /**
     * Returns up to 150 mybook rows whose details contain the text and whose cate is the bid of
     * some bab row with bcate equal to id. id is an int spliced into the query text, and only the
     * search text is a bound argument.
     */
    public List<BookItems> Contentsearch_AtOneBook(String details, int id) throws SQLException {
        List<BookItems> list = new ArrayList<>();

         myquerydata="" +
                "\nSELECT * FROM mybook WHERE details LIKE ? AND cate in" +
                "\n(SELECT bid FROM bab WHERE bcate="+id+") LIMIT 150 " +
                "\n";

        openDatabase();
        Cursor cursor = mDatabase.rawQuery(myquerydata, new String[] { "%" + details + "%" });
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new BookItems(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),

                    cursor.getString(3),
                    cursor.getInt(4),
                    cursor.getString(5),
                    cursor.getInt(6)));
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }


    /**
     * bab rows for one bcate, with each title passed through ArabicDiacritics as in
     * getListof_AllBooksBab.
     */
    public List<BookItems> getListof_OneBookBab(int id) {
        List<BookItems> list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM bab WHERE bcate = ? ",
                        new String[] { String.valueOf(id) });

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            BookItems m=new BookItems(
                    cursor.getInt(0),

                    cursor.getInt(1),

                    cursor.getString(2),
                    cursor.getInt(3),
                    cursor.getString(4));



            m.setBtitle(new ArabicDiacritics(m.getBtitle()).getOutput());
            list.add(m);
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * Uses the same nested filter as Contentsearch_AtOneBook, but matches the text against title
     * instead of details.
     */
    public List<BookItems> getListof_OneBookfasl(String details, int id) throws SQLException {
        List<BookItems> list = new ArrayList<>();

         myquerydata="" +
                "\nSELECT * FROM mybook WHERE title LIKE ? AND cate in" +
                "\n(SELECT bid FROM bab WHERE bcate="+id+") LIMIT 150 " +
                "\n";

        openDatabase();
        Cursor cursor = mDatabase.rawQuery(myquerydata, new String[] { "%" + details + "%" });
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new BookItems(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),

                    cursor.getString(3),
                    cursor.getInt(4),
                    cursor.getString(5),
                    cursor.getInt(6)));
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }


    // Joins the ids of the given books into a comma-separated list
    public String getallbooksids(ArrayList<BookItems> bookindex){

        StringBuilder stringBuilder = new StringBuilder();
        // fst stays false until the first id is written, so a comma goes before every id except
        // the first. Example: ids 3, 7 and 9 give "3,7,9", and an empty list gives an empty
        // string.
        boolean fst = false;

        ArrayList<BookItems> contacts = new ArrayList<>();

        contacts.addAll(bookindex);


        for (int i = 0; i < contacts.size(); i++) {

            if (fst) {
                stringBuilder.append(",");
            } else {
                fst = true;
            }

            stringBuilder.append(contacts.get(i).getId());


        }

        // The result is also kept in list_of_values, and the three multi-book methods splice it
        // into their IN clause.
        list_of_values=  stringBuilder.toString();
        return  list_of_values;
    }

    /**
     * Searches details across several books at once. bcate may equal the id of any item in
     * bookindex, and the cap rises to 250. Example: items with ids 2 and 5 produce bcate IN(2,5).
     */
    public List<BookItems> Contentsearch_At_MultiBooks(String details, ArrayList<BookItems> bookindex)
            throws SQLException {

        list_of_values=getallbooksids(bookindex);
        List<BookItems> list = new ArrayList<>();

         myquerydata="" +
                "\nSELECT * FROM mybook WHERE details LIKE ? AND cate in" +
                "\n(SELECT bid FROM bab WHERE bcate IN("+list_of_values+")) LIMIT 250 " +
                "\n";

        openDatabase();
        Cursor cursor = mDatabase.rawQuery(myquerydata, new String[] { "%" + details + "%" });
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new BookItems(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),

                    cursor.getString(3),
                    cursor.getInt(4),
                    cursor.getString(5),
                    cursor.getInt(6)));
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }



    /**
     * Returns the bab rows under any of the given books, with titles converted by
     * ArabicDiacritics. The id list from getallbooksids goes straight into the query text, so no
     * argument array is passed.
     */
    public List<BookItems> getListof_MultiBooksBab(ArrayList<BookItems> bookindex) {

        list_of_values=getallbooksids(bookindex);
        List<BookItems> list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM bab WHERE bcate IN("+list_of_values+")"
                       ,
                        null );
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            BookItems m=new BookItems(
                    cursor.getInt(0),

                    cursor.getInt(1),

                    cursor.getString(2),
                    cursor.getInt(3),
                    cursor.getString(4));



            m.setBtitle(new ArabicDiacritics(m.getBtitle()).getOutput());
            list.add(m);
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }




    /**
     * Title counterpart of Contentsearch_At_MultiBooks, with the same IN list and the same 250-row
     * cap.
     */
    public List<BookItems> getListof_MultiBooksfasl(String details, ArrayList<BookItems> bookindex) throws SQLException {

        list_of_values=getallbooksids(bookindex);
        List<BookItems> list = new ArrayList<>();

         myquerydata="" +
                "\nSELECT * FROM mybook WHERE title LIKE ? AND cate in" +
                "\n(SELECT bid FROM bab WHERE bcate IN("+list_of_values+")) LIMIT 250  " +
                "\n";

        openDatabase();
        Cursor cursor = mDatabase.rawQuery(myquerydata, new String[] { "%" + details + "%" });
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new BookItems(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),

                    cursor.getString(3),
                    cursor.getInt(4),
                    cursor.getString(5),
                    cursor.getInt(6)));
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }




    /**
     * Runs the same title search on bab as fetchdatabyfilterlist, but caps it at 100 rows and
     * converts each title through ArabicDiacritics.
     */
    public List<BookItems> fetchdatabyfilterlist22(String title) throws SQLException {
        List<BookItems> list = new ArrayList<>();

        String myview="SELECT * FROM  bab  WHERE   btitle  like ?   LIMIT 100   ";
        openDatabase();
        Cursor cursor = mDatabase.rawQuery(myview, new String[] { "%" + title + "%" });
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {


            BookItems m=new BookItems(
                    cursor.getInt(0),

                    cursor.getInt(1),

                    cursor.getString(2),
                    cursor.getInt(3),
                    cursor.getString(4));


            m.setBtitle(new ArabicDiacritics(m.getBtitle()).getOutput());
            list.add(m);

            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }


    /**
     * Substring title search on mybook with no LIMIT, so every matching row is returned.
     */
    public List<BookItems> searchfasl(String title) throws SQLException {
        List<BookItems> list = new ArrayList<>();

        String myview="SELECT * FROM  mybook  WHERE   title  like ?";
        openDatabase();
        Cursor cursor = mDatabase.rawQuery(myview, new String[] { "%" + title + "%" });
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new BookItems(

                    cursor.getInt(0),

                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),

                    cursor.getInt(4),
                    cursor.getString(5),

                    cursor.getInt(6)));


            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * SQLite reads "LIMIT i , j" as skip i rows, then return at most j. Example: (20, 10) gives
     * the 21st to the 30th row, and a j of 0 gives an empty list.
     */
    public  ArrayList<BookItems> getListBookItemsLimited(int i,int j) {
        ArrayList<BookItems> list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM mybook LIMIT  "+i+" , "+j,
                        null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new BookItems(
                    cursor.getInt(0),

                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),

                    cursor.getInt(4),
                    cursor.getString(5),

                    cursor.getInt(6)));
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }



    /**
     * Loads the whole mybook table into memory, with no cap.
     */
    public List<BookItems> getListBookItems() {
        List<BookItems> list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM mybook ",
                        null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new BookItems(
                    cursor.getInt(0),

                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),

                    cursor.getInt(4),
                    cursor.getString(5),

                    cursor.getInt(6)));
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * Returns every sura row in the three-column shape (int, string, int).
     */
    public List<BookItems> getListBookItemssura() {
        List<BookItems> list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM sura ",
                        null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new BookItems(
                    cursor.getInt(0),

                    cursor.getString(1),

                    cursor.getInt(2)));
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }


    /**
     * Returns one sura row by sid, and a row with that sid must exist because the first row is
     * read directly. getBookItemsCatebyId, getSuraItemsfav and getChapterTitle run the identical
     * query.
     */
    public BookItems  getListBookItemssurabyCate(int id) {
        openDatabase();
       Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM sura WHERE sid = ? ",
                        new String[] { String.valueOf(id) });
        cursor.moveToFirst();

        BookItems c = new BookItems(
                cursor.getInt(0),

                cursor.getString(1),

                cursor.getInt(2));

        cursor.close();
        closeDatabase();
        return c;
    }

    /**
     * Builds full mybook items only to keep what getDetails returns, so the list holds one details
     * string per row, in cursor order.
     */
    public List<String> getListBookItems5() {
        List<String> list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM mybook ",
                        null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new BookItems(
                    cursor.getInt(0),

                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),

                    cursor.getInt(4),
                    cursor.getString(5),

                    cursor.getInt(6)).getDetails().toString());
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }



    /**
     * ORDER BY RANDOM() shuffles the whole table before LIMIT 1 keeps one row, so successive calls
     * can return different rows. The table must hold at least one row.
     */
    public BookItems getRandomBookItems() {

        openDatabase();

        Cursor cursor = mDatabase.rawQuery("SELECT * FROM mybook ORDER BY RANDOM() LIMIT 1 ",null);

        cursor.moveToFirst();
        BookItems c = new BookItems(
                cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),

                cursor.getInt(4),
                cursor.getString(5),
                cursor.getInt(6)


                );

        cursor.close();
        closeDatabase();
        return c;

    }

    /**
     * Returns the sura rows whose sfav equals id, so passing the value written by update_Surafav
     * lists the rows marked with it.
     */
    public List<BookItems>  getSuraFav(int id) {
        List<BookItems> list = new ArrayList<>();

        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM sura WHERE sfav = ? ",
                        new String[] { String.valueOf(id) });

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new BookItems(
                    cursor.getInt(0),

                    cursor.getString(1),


                    cursor.getInt(2)));
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * Returns the mybook rows whose fav equals id. update_Faslfav and updatefav4 write that
     * column.
     */
    public List<BookItems>  getFaslFav(int id) {
        List<BookItems> list = new ArrayList<>();

        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM mybook WHERE fav = ? ",
                        new String[] { String.valueOf(id) });

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new BookItems(
                    cursor.getInt(0),

                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),

                    cursor.getInt(4),
                    cursor.getString(5),

                    cursor.getInt(6)));
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * Returns the bab rows whose bfav equals id, which update_Babfav writes. Titles come back as
     * stored, without ArabicDiacritics.
     */
    public List<BookItems> getBabFav(int id) {
        List<BookItems> list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM bab WHERE bfav = ? ",
                        new String[] { String.valueOf(id) });

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new BookItems(
                    cursor.getInt(0),

                    cursor.getInt(1),

                    cursor.getString(2),
                    cursor.getInt(3),
                    cursor.getString(4)));
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }


    /**
     * Returns one mybook row by id, read without checking that it exists. getBookItemsfav,
     * getBab_Note, serachid, getnotebyid and getfavbyid run the same query.
     */
    public BookItems  getBookItemsById(int id) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM mybook WHERE id = ? ",
                        new String[] { String.valueOf(id) });
        cursor.moveToFirst();

        BookItems m = new BookItems(
                cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),

                cursor.getInt(4),
                cursor.getString(5),

                cursor.getInt(6)
        );

        cursor.close();
        closeDatabase();
        return m;
    }

    /**
     * Collects column 1 of each sura row. The do-while runs only when moveToFirst finds a row, so
     * an empty table yields an empty list.
     */
    public List<String> getAll_suraLabels(){
        List<String> labels = new ArrayList<String>();
        openDatabase();
        String selectQuery = "SELECT * FROM sura";
        Cursor cursor = mDatabase.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                labels.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
        closeDatabase();
        return labels;
    }

    public BookItems  getBookItemsCatebyId(int id) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM sura WHERE sid = ? ",
                        new String[] { String.valueOf(id) });
        cursor.moveToFirst();

        BookItems m = new BookItems(
                cursor.getInt(0),
                cursor.getString(1),
                cursor.getInt(2)
        );

        cursor.close();
        closeDatabase();
        return m;
    }

    /**
     * Both conditions must hold: the row's id and its cate must equal the arguments. cate is bound
     * as the given string.
     */
    public BookItems  getBookItemsById_Cate(int id,String cate) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM mybook WHERE id = ?  AND cate = ? ",
                        new String[] { String.valueOf(id),cate });
        cursor.moveToFirst();

        BookItems m = new BookItems(
                cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),

                cursor.getInt(4),
                cursor.getString(5),

                cursor.getInt(6)
        );

        cursor.close();
        closeDatabase();
        return m;
    }
    /**
     * Returns one bab row by bid, with the title as stored. getBabItemsfav, getMain_Bab_Note and
     * getBabTitle run the same query.
     */
    public BookItems getbabtitle(int bid){
        openDatabase();

        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM bab WHERE bid = ? ",
                        new String[] { String.valueOf(bid) });

        cursor.moveToFirst();

        BookItems m=new BookItems(
                cursor.getInt(0),
                cursor.getInt(1),
                cursor.getString(2),
                cursor.getInt(3),
                cursor.getString(4));
        cursor.close();
        closeDatabase();
        return m;

    }
    /**
     * Returns all bab rows with that bcate as an ArrayList. It skips the ArabicDiacritics step
     * that getListof_OneBookBab applies.
     */
    public  ArrayList<BookItems>  getbabItemsByCate(int id) {
        ArrayList<BookItems> list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM  bab  WHERE bcate = ?  ORDER BY  bcate ",
                        new String[] { String.valueOf(id) });

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new BookItems(
                    cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getInt(3),
                    cursor.getString(4)));

            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * Returns the mybook rows whose cate equals the given string. Passing a bab bid as text lists
     * that bab's rows, as getListof_OneBookfasl_Bybid does with an int.
     */
    public  ArrayList<BookItems>  getBookItemsByCate(String id) {
        ArrayList<BookItems> list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM mybook WHERE cate = ?  ORDER BY  cate ",
                        new String[] { id });

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new BookItems(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),

                    cursor.getInt(4),
                    cursor.getString(5),

                    cursor.getInt(6)));
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }

    public  BookItems  getBabItemsfav(int id) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM bab WHERE bid = ? ",
                        new String[] { String.valueOf(id) });
        cursor.moveToFirst();

        BookItems m = new BookItems(
                cursor.getInt(0),

                cursor.getInt(1),

                cursor.getString(2),
                cursor.getInt(3),
                cursor.getString(4));

        cursor.close();
        closeDatabase();
        return m;
    }
    /**
     * Sets bfav on the bab row with that bid, the column that getBabFav filters on.
     */
    public  long update_Babfav(int id ,int bfav)  {
        ContentValues val = new ContentValues();
        val.put("bfav", bfav);
        String[] whereArgs = {Integer.toString(id)};
        openDatabase();
        // The write goes through the helper's own connection, which runs onOpen, so the handle
        // from openDatabase is closed before mDatabase is pointed at it. That connection is closed
        // afterwards, and the next openDatabase opens a fresh handle. The count is the number of
        // rows changed, 0 when no bid matches.
        closeDatabase();
        mDatabase = this.getWritableDatabase();
        int count = mDatabase.update("bab",val, " bid =? ", whereArgs);
        mDatabase.close();
        return count;

    }

    /**
     * Writes bnote on the bab row, which puts the row into getBab_AllNote's result. It uses the
     * same helper-connection write path as update_Babfav and returns the count of changed rows.
     */
    public  long  setMain_Bab_Note(int id,String note)  {
        ContentValues val = new ContentValues();
        val.put("bnote", note);
        String[] whereArgs = {Integer.toString(id)};
        openDatabase();
        closeDatabase();
        mDatabase = this.getWritableDatabase();
        int count = mDatabase.update("bab",val, " bid =? ", whereArgs);
        mDatabase.close();
        return count;

    }

    public  BookItems  getBookItemsfav(int id) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM mybook WHERE id = ? ",
                        new String[] { String.valueOf(id) });
        cursor.moveToFirst();

        BookItems m = new BookItems(
                cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),

                cursor.getInt(4),
                cursor.getString(5),

                cursor.getInt(6)
        );

        cursor.close();
        closeDatabase();
        return m;
    }
    public  BookItems  getSuraItemsfav(int id) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM sura WHERE sid = ? ",
                        new String[] { String.valueOf(id) });
        cursor.moveToFirst();

        BookItems m = new BookItems(

                cursor.getInt(0),
                cursor.getString(1),

                cursor.getInt(2)
        );

        cursor.close();
        closeDatabase();
        return m;
    }

    /**
     * Returns the first mybook row whose title contains the text, with no LIMIT. At least one row
     * must match.
     */
    public  BookItems  getBookItemsfav2(String title) {
        openDatabase();
        String myview="SELECT * FROM  mybook  WHERE  title  like ?";
        Cursor cursor = mDatabase.rawQuery
                (myview,
                        new String[] { "%" + title + "%" });

        cursor.moveToFirst();

        BookItems m = new BookItems(
                cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),

                cursor.getInt(4),
                cursor.getString(5),

                cursor.getInt(6)
        );

        cursor.close();
        closeDatabase();
        return m;
    }

    /**
     * Returns the first mybook row whose fav equals id. At least one row must match.
     */
    public  BookItems  getBookItemsfav2(int id) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM mybook WHERE fav = ? ",
                        new String[] { String.valueOf(id) });

        cursor.moveToFirst();

        BookItems m = new BookItems(
                cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),

                cursor.getInt(4),
                cursor.getString(5),

                cursor.getInt(6)
        );

        cursor.close();
        closeDatabase();
        return m;
    }
    /**
     * Sets sura.sfav for the row with that sid. getSuraFav reads this column.
     */
    public  long  update_Surafav(int id ,int fav)  {
        ContentValues val = new ContentValues();
        val.put("sfav", fav);
        String[] whereArgs = {Integer.toString(id)};
        openDatabase();
        closeDatabase();
        mDatabase = this.getWritableDatabase();
        int count = mDatabase.update("sura",val, " sid =? ", whereArgs);
        mDatabase.close();
        return count;

    }
    /**
     * Sets fav on the mybook row with that id and returns the number of rows changed. updatefav4
     * performs the same update.
     */
    public  long  update_Faslfav(int id ,int fav)  {
        ContentValues val = new ContentValues();
        val.put("fav", fav);
        String[] whereArgs = {Integer.toString(id)};
        openDatabase();
        closeDatabase();
        mDatabase = this.getWritableDatabase();
        int count = mDatabase.update("mybook",val, " id =? ", whereArgs);
        mDatabase.close();
        return count;

    }
    /**
     * Writes mybook.note for the row, the same column that UpdateTashkeel writes. A non-null value
     * puts the row into getFasl_AllNote.
     */
    public  long  setBab_Note(int id ,String note)  {
        ContentValues val = new ContentValues();
        val.put("note", note);
        String[] whereArgs = {Integer.toString(id)};
        openDatabase();
        closeDatabase();
        mDatabase = this.getWritableDatabase();
        int count = mDatabase.update("mybook",val, " id =? ", whereArgs);
        mDatabase.close();
        return count;

    }

    /**
     * Sets note to SQL NULL, which drops the row from getFasl_AllNote's IS NOT NULL filter.
     * makeBab_notenullbyod performs the same update.
     */
    public  long  makeBab_notenull(int id)  {
        ContentValues val = new ContentValues();
        val.putNull("note");
        String[] whereArgs = {Integer.toString(id)};
        openDatabase();
        closeDatabase();
        mDatabase = this.getWritableDatabase();
        int count = mDatabase.update("mybook",val, " id =? ", whereArgs);
        mDatabase.close();
        return count;

    }

    public  BookItems  getBab_Note(int id) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM mybook WHERE id = ? ",
                        new String[] { String.valueOf(id) });

        cursor.moveToFirst();

        BookItems m = new BookItems(
                cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),

                cursor.getInt(4),
                cursor.getString(5),

                cursor.getInt(6)
        );

        cursor.close();
        closeDatabase();
        return m;
    }

    public  BookItems  getMain_Bab_Note(int id) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM bab WHERE bid = ? ",
                        new String[] { String.valueOf(id) });

        cursor.moveToFirst();

        BookItems m=new BookItems(
                cursor.getInt(0),
                cursor.getInt(1),
                cursor.getString(2),
                cursor.getInt(3),
                cursor.getString(4));
        cursor.close();
        closeDatabase();
        return m;
    }

    /**
     * Sets bab.bnote to NULL, which removes the row from getBab_AllNote.
     */
    public  long  makeMain_Bab_notenull(int id)  {
        ContentValues val = new ContentValues();
        val.putNull("bnote");
        String[] whereArgs = {Integer.toString(id)};
        openDatabase();
        closeDatabase();
        mDatabase = this.getWritableDatabase();
        int count = mDatabase.update("bab",val, " bid =? ", whereArgs);
        mDatabase.close();
        return count;

    }

    /**
     * Returns the bab rows whose bnote holds any non-null value. setMain_Bab_Note adds rows here,
     * and makeMain_Bab_notenull removes them.
     */
    public List<BookItems> getBab_AllNote() {

        List<BookItems> list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM bab WHERE bnote IS NOT NULL", null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new BookItems(
                    cursor.getInt(0),
                    cursor.getInt(1),
                    cursor.getString(2),
                    cursor.getInt(3),
                    cursor.getString(4)));
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * Returns the mybook rows with a non-null note, as the counterpart of getBab_AllNote.
     * setBab_Note and UpdateTashkeel add rows, and makeBab_notenull removes them.
     */
    public List<BookItems> getFasl_AllNote() {

        List<BookItems> list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM mybook WHERE note IS NOT NULL", null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new BookItems(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),

                    cursor.getInt(4),
                    cursor.getString(5),

                    cursor.getInt(6)));
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }

    public  BookItems  getBabTitle(int id) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM bab WHERE bid = ? ",
                        new String[] { String.valueOf(id) });

        cursor.moveToFirst();

        BookItems m=new BookItems(
                cursor.getInt(0),
                cursor.getInt(1),
                cursor.getString(2),
                cursor.getInt(3),
                cursor.getString(4));

        cursor.close();
        closeDatabase();
        return m;
    }

    public  BookItems  getChapterTitle(int id) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM sura WHERE sid = ? ",
                        new String[] { String.valueOf(id) });
        cursor.moveToFirst();

        BookItems m = new BookItems(
                cursor.getInt(0),
                cursor.getString(1),

                cursor.getInt(2)
        );
        cursor.close();
        closeDatabase();
        return m;
    }

    /**
     * Updates only title and details on the row matching m.getId(), leaving the other columns as
     * they are. Unlike most writes, it runs on the direct handle from openDatabase, so onOpen is
     * not involved. Returns the count of changed rows, which is 0 when the id is absent.
     */
    public long updateBookItems(BookItems m) {

        ContentValues values = new ContentValues();
        values.put("title", m.getTitle());
        values.put("details", m.getDetails());

        String[] whereArgs = { Integer.toString(m.getId())};
        int count = 0;

        openDatabase();
        count = mDatabase.update("mybook",
                values,
                " id=? ",
                whereArgs);
        closeDatabase();
        return count;

    }

    /**
     * Inserts each item's title, details and cate as a new mybook row without setting id. All
     * inserts share one helper connection, opened before the loop and closed after it. Each
     * insert's row id is discarded, so true only means the loop finished.
     */
    public boolean addEmployees(List<BookItems> employeeList){

        openDatabase();

        closeDatabase();
        mDatabase = this.getWritableDatabase();

        for(BookItems m : employeeList){

            ContentValues values = new ContentValues();

            values.put("title", m.getTitle());
            values.put("details", m.getDetails());
            values.put("cate", m.getCate());

            mDatabase.insert("mybook", null, values);
        }

        mDatabase.close();

        return  true;
    }

    /**
     * Runs on mDatabase as it stands, with no openDatabase call, so the caller must hold an open
     * handle. SQLiteDatabase.insert returns the new row id, or -1 when the row is rejected.
     */
    public long addBookItems(BookItems m) {

        ContentValues values = new ContentValues();
        values.put("title", m.getTitle());
         values.put("cate", m.getCate());
        values.put("details", m.getDetails());
        return mDatabase.insert("mybook", null, values);
    }

    /**
     * Returns true when at least one row was deleted. The handle is left open, so the next
     * openDatabase reuses it.
     */
    public boolean deleteBookItemsById(int id) {

        openDatabase();
        return mDatabase.delete("mybook"," id =? ",
                new String[]{String.valueOf(id)}) != 0;
    }



    /**
     * Substring search over details across all of mybook, capped at 150 rows, with no book filter.
     */
    public List<BookItems> Contentsearch(String details) throws SQLException {
        List<BookItems> list = new ArrayList<>();
        openDatabase();
        String myview="SELECT * FROM  mybook  WHERE  details  like ?   LIMIT 150   ";
        Cursor cursor = mDatabase.rawQuery(myview, new String[] { "%" + details + "%" });
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new BookItems(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),

                    cursor.getInt(4),
                    cursor.getString(5),

                    cursor.getInt(6)));
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }
    /**
     * Reads only the first row of page as an (int, string) item, so the table must hold at least
     * one row.
     */
    public BookItems getpage(){
        openDatabase();

        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM page ",
                        null);

        cursor.moveToFirst();

        BookItems m = new BookItems(
                cursor.getInt(0),
                cursor.getString(1)

        );
        cursor.close();
        closeDatabase();
        return  m;
    }

    /**
     * Always targets the page row with pid 1 and returns 0 when that row is missing.
     */
    public  long  updatepage(String title)  {
        ContentValues val = new ContentValues();
        val.put("pagetitle", title);
        String[] whereArgs = {Integer.toString(1)};
        openDatabase();
        closeDatabase();
        mDatabase = this.getWritableDatabase();
        int count = mDatabase.update("page",val, " pid =? ", whereArgs);
        mDatabase.close();
        return count;

    }
    /**
     * Stores destext in mybook.note, the column that setBab_Note also writes, through the same
     * helper-connection path.
     */
    public  long  UpdateTashkeel(int id,String destext)  {
        ContentValues val = new ContentValues();
        val.put("note", destext);
        String[] whereArgs = {Integer.toString(id)};
        openDatabase();
        closeDatabase();
        mDatabase = this.getWritableDatabase();
        int count = mDatabase.update("mybook",val, " id =? ", whereArgs);
        mDatabase.close();
        return count;

    }

    public BookItems serachid(int id) {

        openDatabase();

        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM mybook WHERE id = ? ",
                        new String[] { String.valueOf(id) });
        cursor.moveToFirst();

        BookItems m = new BookItems(
                cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),

                cursor.getInt(4),
                cursor.getString(5),

                cursor.getInt(6)
        );

        cursor.close();
        closeDatabase();
        return m;
    }
    public  long  makeBab_notenullbyod(int id)  {
        ContentValues val = new ContentValues();
        val.putNull("note");
        String[] whereArgs = {Integer.toString(id)};
        openDatabase();
        closeDatabase();
        mDatabase = this.getWritableDatabase();
        int count = mDatabase.update("mybook",val, " id =? ", whereArgs);
        mDatabase.close();
        return count;

    }
    public BookItems getnotebyid(int id){

        openDatabase();

        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM mybook WHERE id = ? ",
                        new String[] { String.valueOf(id) });
        cursor.moveToFirst();

        BookItems m=new BookItems(
                cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),

                cursor.getInt(4),
                cursor.getString(5),

                cursor.getInt(6)
        );
        cursor.close();
        closeDatabase();
        return m;
    }

    /**
     * Matches the title exactly rather than with LIKE, so the text must equal the stored title.
     * The first match is returned, and at least one row must match.
     */
    public BookItems getnotebytitle(String title){

        openDatabase();

        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM mybook WHERE title = ? ",
                        new String[] { title });
        cursor.moveToFirst();

        BookItems m=new BookItems(
                cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),

                cursor.getInt(4),
                cursor.getString(5),

                cursor.getInt(6)
        );
        cursor.close();
        closeDatabase();
        return m;
    }

    public BookItems getfavbyid(int id){

        openDatabase();

        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM mybook WHERE id = ? ",
                        new String[] { String.valueOf(id) });
        cursor.moveToFirst();

        BookItems m=new BookItems(
                cursor.getInt(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),

                cursor.getInt(4),
                cursor.getString(5),

                cursor.getInt(6)
        );
        cursor.close();
        closeDatabase();
        return m;
    }

    public  long  updatefav4(int id ,int fav)  {
        ContentValues val = new ContentValues();
        val.put("fav", fav);
        String[] whereArgs = {Integer.toString(id)};
        openDatabase();
        closeDatabase();
        mDatabase = this.getWritableDatabase();
        int count = mDatabase.update("mybook",val, " id =? ", whereArgs);
        mDatabase.close();
        return count;

    }

    /**
     * Both start as single spaces. getBabItemsByCate overwrites them on each call before building
     * its text, and they keep those values afterwards.
     */
    String titleSeparator = " ";
    String detailsSeparator =" ";


    /**
     * Concatenates, in cursor order, each mybook row with that cate as title, title separator,
     * details and details separator. Example: rows (A, a) and (B, b) give A, titleSeparator, a,
     * detailsSeparator, B, titleSeparator, b, detailsSeparator. No rows give an empty builder. The
     * StringBuilder itself is returned, so the caller can keep appending.
     */
    public StringBuilder getBabItemsByCate(int cate) {
        titleSeparator = "\n\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de\n";
        detailsSeparator ="\n*********************\n\n";
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList<BookItems> list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM mybook WHERE cate = ?  ORDER BY  cate ",
                        new String[] { String.valueOf(cate) });

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            BookItems m=new
                    BookItems(cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),

                            cursor.getInt(4),
                            cursor.getString(5),
                            cursor.getInt(6));
            stringBuilder.append(m.getTitle().toString() + titleSeparator);
            stringBuilder.append(m.getDetails().toString() + detailsSeparator);

            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return stringBuilder;
    }

    /**
     * Returns every mybook row under any bab row with bcate equal to id, with no text filter and
     * no LIMIT.
     */
    public ArrayList<BookItems> getListof_OneBookfasl_Bybcate(int id) throws SQLException {
        ArrayList<BookItems> list = new ArrayList<>();

         myquerydata="" +
                "\nSELECT * FROM mybook WHERE  cate in" +
                "\n(SELECT bid FROM bab WHERE bcate="+id+")  " +
                "\n";

        openDatabase();
        Cursor cursor = mDatabase.rawQuery(myquerydata, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new BookItems(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),

                    cursor.getString(3),
                    cursor.getInt(4),
                    cursor.getString(5),
                    cursor.getInt(6)));
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }


    /**
     * Returns the mybook rows whose cate equals the given bab bid directly.
     * getListof_OneBookfasl_Bybcate instead goes one level up through bab.bcate.
     */
    public ArrayList<BookItems>  getListof_OneBookfasl_Bybid(int  id) throws SQLException {
        ArrayList<BookItems> list = new ArrayList<>();

        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM mybook WHERE cate = ? ",
                        new String[] { String.valueOf(id) });
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new BookItems(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getInt(4),
                    cursor.getString(5),
                    cursor.getInt(6)));

            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }


    /**
     * Runs the same query and mapping as getListBookItemssura, but returns an ArrayList.
     */
    public ArrayList<BookItems> getAllSuraData() {
        ArrayList<BookItems> list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery
                ("SELECT * FROM sura ",
                        null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new BookItems(
                    cursor.getInt(0),

                    cursor.getString(1),

                    cursor.getInt(2)));
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * Returns the sura rows whose scate equals id, in the three-column sura shape.
     */
    public ArrayList<BookItems> getAllSuraDataByScate(int id) {
        ArrayList<BookItems> list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM sura WHERE scate = ? ",
                        new String[] { String.valueOf(id) });

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new BookItems(
                    cursor.getInt(0),

                    cursor.getString(1),

                    cursor.getInt(2)));
            cursor.moveToNext();
        }

        cursor.close();
        closeDatabase();
        return list;
    }

}
