/*
 * A single value type for four kinds of row. The constructor used decides which fields are set,
 * and the rest keep 0 or null. It is Parcelable: writeToParcel writes all sixteen fields in one
 * fixed order, and CREATOR reads them back in the same order, so an instance of any kind can
 * travel in intents and bundles.
 */
package so.ateya.ahmed.Ezhar_Hak.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the library: a section (mybook), a chapter (bab), a book (sura) or the last-read page
 * (page), depending on the constructor DatabaseHelper calls. A book item also answers getId() with
 * its sid, so a list of chosen books can be joined into "bcate IN (...)".
 */
public class BookItems implements Parcelable {
    /**
     * The section, sura and page constructors set id (to the section id, the sid or the pid), but
     * the bab constructor leaves it 0, so chapters are identified by getBid.
     */
    private int id;
    private String title;
    private String details;
    private String cate;
    private int fav;
    private String note;
    private int babnum;
    private int bid;
    private int bcate;
    private String btitle;
    private int bfav;
    private String bnote;
    private int sid;
    private String stitle;
    private int sfav;
    private String pagetitle;

    /**
     * An empty item, with every field 0 or null.
     */
    public BookItems() {
    }

    // mybook row
    public BookItems(int id, String title, String details, String cate, int fav, String note, int babnum) {
        this.id = id;
        this.title = title;
        this.details = details;
        this.cate = cate;
        this.fav = fav;
        this.note = note;
        this.babnum = babnum;
    }

    // bab row
    public BookItems(int bid, int bcate, String btitle, int bfav, String bnote) {
        this.bid = bid;
        this.bcate = bcate;
        this.btitle = btitle;
        this.bfav = bfav;
        this.bnote = bnote;
    }

    // sura row
    public BookItems(int sid, String stitle, int sfav) {
        // Copying sid into id lets code that calls getId treat books like sections; for example, a
        // book with sid 3 answers 3 from both getId and getSid.
        this.id = sid;
        this.sid = sid;
        this.stitle = stitle;
        this.sfav = sfav;
    }

    // page row
    public BookItems(int pid, String pagetitle) {
        this.id = pid;
        this.pagetitle = pagetitle;
    }

    /**
     * The reads must follow writeToParcel's order exactly; a new field has to be added at the same
     * place in both methods.
     */
    protected BookItems(Parcel in) {
        id = in.readInt();
        title = in.readString();
        details = in.readString();
        cate = in.readString();
        fav = in.readInt();
        note = in.readString();
        babnum = in.readInt();
        bid = in.readInt();
        bcate = in.readInt();
        btitle = in.readString();
        bfav = in.readInt();
        bnote = in.readString();
        sid = in.readInt();
        stitle = in.readString();
        sfav = in.readInt();
        pagetitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(details);
        dest.writeString(cate);
        dest.writeInt(fav);
        dest.writeString(note);
        dest.writeInt(babnum);
        dest.writeInt(bid);
        dest.writeInt(bcate);
        dest.writeString(btitle);
        dest.writeInt(bfav);
        dest.writeString(bnote);
        dest.writeInt(sid);
        dest.writeString(stitle);
        dest.writeInt(sfav);
        dest.writeString(pagetitle);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    public static final Creator<BookItems> CREATOR = new Creator<BookItems>() {
        @Override
        public BookItems createFromParcel(Parcel in) {
            return new BookItems(in);
        }

        @Override
        public BookItems[] newArray(int size) {
            return new BookItems[size];
        }
    };

    public int getId() { return id; }

    public String getTitle() { return title; }

    public String getDetails() { return details; }

    public String getCate() { return cate; }

    public int getFav() { return fav; }

    public String getNote() { return note; }

    public int getBabnum() { return babnum; }

    public int getBid() { return bid; }

    public int getBcate() { return bcate; }

    public String getBtitle() { return btitle; }

    /**
     * The only setter; every other field keeps the value its constructor gave it.
     */
    public void setBtitle(String btitle) { this.btitle = btitle; }

    public int getBfav() { return bfav; }

    public String getBnote() { return bnote; }

    public int getSid() { return sid; }

    public String getStitle() { return stitle; }

    public int getSfav() { return sfav; }

    public String getPagetitle() { return pagetitle; }
}
