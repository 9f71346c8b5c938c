/*
 * Binds a list of BookItems to cards inflated from custom_rec3, one card per item. Each card shows
 * the item's details with search matches highlighted, plus a chapter, bab and title path looked up
 * through DatabaseHelper. It also has buttons to share, copy, annotate and mark the item as a
 * favourite. Data flows from the list passed to a constructor into onBindViewHolder, which queries
 * the database for every row it binds. The note dialog and the favourite button write back through
 * DatabaseHelper, keyed by the item's id. A tap on a card goes through the view holder's listener,
 * which opens Details with extras describing that item.
 */
package so.ateya.ahmed.Ezhar_Hak.adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.activies.Details;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;

public  class ALLContent_Adapter extends RecyclerView.Adapter<ALLContent_Adapter.ExampleViewHolder> {
    /**
     * Backs getItemCount and every position lookup, both in binding and in the card click, so it
     * must stay index-aligned with what the RecyclerView shows.
     */
    private  List<BookItems> exampleList;
    /**
     * A separate snapshot of the list taken at construction, so later edits to exampleList do not
     * change it.
     */
    private  List<BookItems> exampleListFull;
    /**
     * The last two fields are static, so every instance shares whatever the most recently
     * constructed adapter stored. Each adapter keeps its own context.
     */
    private Context mContext;
    private static String draw_pos;
    private static int  surapos;

    /**
     * Reused by the card click listener for the Details intent it builds on each tap.
     */
    Intent intent;
    MDToast mdToast;
    private DatabaseHelper dbHelper;
    /**
     * Scratch slots that onBindViewHolder and the note dialog overwrite with database results (bab
     * title, chapter title, stored note); they do not stay tied to one row.
     */
    BookItems currentItem2;
    BookItems currentItem3;
    int suranumber;
    /**
     * Overwritten on every bind by the item's cate parsed as an int, so the initial 1 is never
     * used for a lookup.
     */
    int mynuber = 1;
    /**
     * Holds the details text of the row being bound; the highlight loop searches it and the
     * spannable is built from it.
     */
    String removedicorate = " ";
    /**
     * Stays empty unless the String-search constructor sets it.
     */
    String searchText = "";
    String getresult = "";
    Spanned spanned;
    String allnames = "";

    int mybcate;
    String mysuratitle;
    /**
     * Palette of background colours; its last entry is the one that switches card text to white
     * during binding.
     */
    String[] array = {"#ffffff", "#93d9ca", "#DCDDCD", "#d1bea0", "#250033"};
    /**
     * Picked once when the adapter is created, so every card of one adapter shares the same
     * background until a new adapter is made.
     */
    String randomStr = array[new Random().nextInt(array.length)];
    /**
     * Written by each card click with the clicked position.
     */
    int pos = 1;

    public ALLContent_Adapter() {

    }

    /**
     * Sets the shared surapos from ayatpos; searchText stays empty, so no highlighting happens.
     */
    public ALLContent_Adapter(Context context, List<BookItems> exampleList, int ayatpos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = draw_pos;
        surapos = ayatpos;
        dbHelper = new DatabaseHelper(mContext);
    }

    /**
     * The only constructor that sets searchText, which is what makes matches in the details text
     * highlighted during binding.
     */
    public ALLContent_Adapter(Context context, List<BookItems> exampleList, String search) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = draw_pos;
        surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);
        searchText = search;

    }

    /**
     * Sets both shared static fields, draw_pos from draw_ and surapos from the argument, so any
     * other live adapter sees these values too.
     */
    public ALLContent_Adapter(Context context, List<BookItems> exampleList, String draw_, int surapos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = draw_;
        ALLContent_Adapter.surapos = surapos;
        dbHelper = new DatabaseHelper(mContext);
    }

    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching the card to the RecyclerView, while parent still supplies
        // layout parameters.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_rec3, parent, false);
        return new ExampleViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull final ExampleViewHolder holder, @SuppressLint("RecyclerView") int position) {

        final BookItems currentItem = exampleList.get(position);
        currentItem2 = exampleList.get(position);
        currentItem3 = exampleList.get(position);


        try {


            removedicorate = currentItem.getDetails();

            // The title and number views are filled only when the details contain the search text;
            // with an empty search text this test always passes.
            if (removedicorate.contains(searchText)) {

                Spannable spannable = new SpannableString(removedicorate);

                // After each match, indexOf begins again at the match's end, so adjacent matches
                // are all highlighted. For details "aaa" and search "aa", only offset 0 gets a
                // span, as matches do not overlap. An empty search text
                // (the constructors that take none) highlights nothing, as it matches everywhere.
                int index = -1;
                while (true) {
                    index = removedicorate.indexOf(searchText, index + 1);
                    if (index == -1 || searchText.isEmpty()) {
                        break;
                    }
                    int searchTextLength = searchText.length();
                    int endIndex = index + searchTextLength;
                    spannable.setSpan(new BackgroundColorSpan(Color.parseColor("#ffb300")), index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    index += searchTextLength - 1;
                }
                // The spannable carries the orange background spans set in the loop above.
                holder.tv_sub_adapter_tiltle.setText(spannable);
                holder.bab_num.setText(currentItem.getBabnum() + "");

            }

            // The lookup chain runs cate string to bab row to chapter row; a cate that does not
            // parse as an int throws and skips the rest of this try block, including the colours.
            mynuber = Integer.parseInt(currentItem.getCate());
            currentItem2 = dbHelper.getBabTitle(mynuber);
            // mybcate and mysuratitle are adapter-wide fields rewritten on every bind, so the item
            // click looks them up again for its own row.
            mybcate = currentItem2.getBcate();

            currentItem3 = dbHelper.getChapterTitle(mybcate);
            mysuratitle = currentItem3.getStitle();

            // For chapter "A", bab "B" and item title "C", the card text becomes "A》\nB》\nC".
            allnames = mysuratitle + "》\n" + currentItem2.getBtitle() + "》\n" + currentItem.getTitle();
            holder.likeCount.setText(allnames + "");


            holder.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));
            // Compared against the palette's last entry; a match gives white text, and every other
            // pick gives black.
            if (randomStr == "#250033") {

                holder.tv_sub_adapter_tiltle.setTextColor(Color.WHITE);
                holder.likeCount.setTextColor(Color.WHITE);


            } else {
                holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                holder.likeCount.setTextColor(Color.BLACK);


            }

        } catch (Exception ex) {

        }


        try {

            holder.share_ayah.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // The shared text is the title, a separator line, the details and a closing
                    // line of asterisks; the copy button builds the identical string.
                    String myshare = currentItem.getTitle().toString() + "\n" +
                            "۞۞۞۞۞۞۞۞\n" + currentItem.getDetails().toString() + "\n" +
                            "***********\n";
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "مشاركة ");
                    intent.putExtra(Intent.EXTRA_TEXT, myshare);
                    // The chooser lets the user pick a target app, and its heading includes the
                    // item's title.
                    view.getContext().startActivity(Intent.createChooser(intent, " مشاركة " + currentItem.getTitle().toString()));


                }
            });
        } catch (Exception ex3) {

        }

        try {

            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    String copyayah = currentItem.getTitle().toString() + "\n" +
                            "۞۞۞۞۞۞۞۞\n" + currentItem.getDetails().toString() + "\n" +
                            "***********\n";
                    // The clipboard comes from the adapter's stored context, while the toast below
                    // uses the clicked view's context.
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", copyayah);
                    clipboard.setPrimaryClip(clip);

                    // newPlainText labels the clip text/plain, so this check normally passes and
                    // the success toast appears.
                    if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) ||
                            (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML))) {

                        mdToast = MDToast.makeText(view.getContext(), " تم نسخ " + currentItem.getTitle().toString(), MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                        mdToast.show();


                    }


                }
            });
        } catch (Exception ex3) {

            Toast.makeText(mContext, "حدث خطأ غير متوقع "+" يمكنك مشاركه النص بدلا عن ذلك", Toast.LENGTH_SHORT).show();


        }

        try {

            holder.note_bab.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Captured before the dialog opens, so Save writes to the id of the row whose
                    // note button was pressed.
                    int idhadith = currentItem.getId();
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    final LayoutInflater inflater = LayoutInflater.from(mContext);
                    // Inflated with a null parent because the dialog supplies its own container.
                    View view1 = inflater.inflate(R.layout.save_note, null);
                    builder.setView(view1);


                    final EditText mynote = view1.findViewById(R.id.mynote);
                    Button btn_savenote = view1.findViewById(R.id.btn_savenote);
                    Button btn_cancelnote = view1.findViewById(R.id.btn_cancelnote);
                    Button btn_delet_note = view1.findViewById(R.id.btn_delete_note);


                    builder.setCancelable(true);
                    final AlertDialog alertDialog = builder.create();

                    // The dialog is shown before the stored note is loaded further down, so the
                    // field is filled just after it appears.
                    alertDialog.show();
                    alertDialog.setCanceledOnTouchOutside(true);
                    btn_savenote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Trimming removes the trailing space added on save and on load, so
                            // round trips do not grow the note. For example, "abc" is stored as
                            // "abc ", loaded as "abc  ", and saved again as "abc ".
                            String text = mynote.getText().toString().trim();
                            try {

                                // A blank or whitespace-only field is not saved; a warning toast
                                // shows and the dialog stays open.
                                if (text.isEmpty()) {
                                    mdToast = MDToast.makeText(view.getContext(), "لم تقم بتدوين ملاحظتك", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                    mdToast.show();
                                } else {

                                    dbHelper.setBab_Note(idhadith, text + " ");
                                    mdToast = MDToast.makeText(view.getContext(), "تم حفظ ملاحظتك على هذا الفصل", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                    mdToast.show();
                                    alertDialog.dismiss();
                                }


                            } catch (Exception ex) {
                                Toast.makeText(view.getContext(), ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    btn_delet_note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            try {

                                String textnote = mynote.getText().toString().trim();
                                // Deletion is refused while the field is empty, even if a note is
                                // stored, so the user must leave some text in it to clear the
                                // note.
                                if (textnote.isEmpty()) {
                                    mdToast = MDToast.makeText(view.getContext(), "لا توجد ملاحظة لاجراء عملية الحذف", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR);
                                    mdToast.show();
                                } else {
                                    dbHelper.makeBab_notenull(currentItem.getId());
                                    mdToast = MDToast.makeText(view.getContext(), "تم حذف الملاحظة", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                    mdToast.show();
                                    alertDialog.dismiss();

                                }

                            } catch (Exception ex) {
                                Toast.makeText(view.getContext(), ex.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    btn_cancelnote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            alertDialog.dismiss();

                        }
                    });


                    try {

                        // A null note means none is stored for this id, so only a hint is shown;
                        // otherwise the stored text fills the field with a space appended.
                        currentItem2 = dbHelper.getBab_Note(currentItem.getId());
                        if (currentItem2.getNote() == null) {

                            mynote.setHint("أكتب ملاحظتك ...");

                        } else {

                            mynote.setText(currentItem2.getNote() + " ");

                        }


                    } catch (Exception ex) {

                        Toast.makeText(view.getContext(), ex.getMessage().toString(), Toast.LENGTH_SHORT).show();

                    }


                }
            });
        } catch (Exception ex3) {

        }


        try {

            // A stored fav of 1 marks the item as favourite. Both branches attach the same
            // listener, which writes 1 or 0 for this row's id through update_Faslfav. A recycled
            // holder's old listener goes first, so showing this row's state writes nothing for the
            // row it showed before.
            int cuivaluefav = dbHelper.getBookItemsfav(currentItem.getId()).getFav();
            // This empties the listener slot before setFavorite runs, so the stored state is shown
            // while no listener is attached.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);

            if (cuivaluefav == 1) {
                holder.fav_sub_adapter.setFavorite(true);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try {

                            int id = currentItem.getId();
                            if (favorite) {
                                dbHelper.update_Faslfav(id, 1);

                            } else {
                                dbHelper.update_Faslfav(id, 0);

                            }

                        } catch (Exception ex4) {

                        }
                    }

                });
            } else {
                holder.fav_sub_adapter.setFavorite(false);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try {

                            int id = currentItem.getId();
                            if (favorite) {
                                dbHelper.update_Faslfav(id, 1);

                            } else {
                                dbHelper.update_Faslfav(id, 0);

                            }

                        } catch (Exception ex4) {
                            // Only this branch reports a failed favourite update with a toast; the
                            // other branch ignores failures silently.
                            Toast.makeText(mContext, ex4.getMessage().toString(), Toast.LENGTH_LONG).show();

                        }
                    }

                });

            }


        } catch (Exception ex2) {


        }


    }

    @Override
    public int getItemCount() {
        // Counts exampleList, the list that binding and clicks index into, not the snapshot copy.
        return exampleList.size();
    }

    /**
     * Inner, not static, so its click listener can reach the adapter's list, database helper and
     * shared fields.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {

        TextView tv_sub_adapter_tiltle, likeCount, bab_num;
        MaterialFavoriteButton fav_sub_adapter;
        ImageView share_ayah, copy_ayah, note_bab;
        LinearLayout lin_all_items;
        RelativeLayout rel_bab;

        ExampleViewHolder(View itemView) {

            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            likeCount = itemView.findViewById(R.id.likeCount);
            bab_num = itemView.findViewById(R.id.bab_num);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            share_ayah = itemView.findViewById(R.id.share_ayah);
            copy_ayah = itemView.findViewById(R.id.copy_ayah);
            note_bab = itemView.findViewById(R.id.note_bab);
            lin_all_items = itemView.findViewById(R.id.lin_all_items);
            rel_bab = itemView.findViewById(R.id.rel_bab);


            try {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The absolute position indexes straight into exampleList; it is
                            // NO_POSITION while the row is being removed or before layout, and
                            // then the tap is ignored.
                            pos = getAbsoluteAdapterPosition();

                            if (pos != RecyclerView.NO_POSITION) {

                                BookItems clickedItem = exampleList.get(pos);
                                intent = new Intent(v.getContext(), Details.class);

                                intent.putExtra("id", clickedItem.getId());
                                intent.putExtra("mtitle", clickedItem.getTitle());
                                // The "stitle" extra carries the item's cate string, the same
                                // value binding parses to find the bab.
                                intent.putExtra("stitle", clickedItem.getCate());
                                // A fixed marker of 2 passed under "back" for Details to read.
                                intent.putExtra("back", 2);
                                // The "bcate" and "suratitle" extras are looked up for clickedItem,
                                // as the adapter-wide fields hold the row bound last.
                                mybcate = dbHelper.getBabTitle(Integer.parseInt(clickedItem.getCate())).getBcate();
                                mysuratitle = dbHelper.getChapterTitle(mybcate).getStitle();
                                intent.putExtra("bcate", mybcate);
                                intent.putExtra("suratitle", mysuratitle);


                                // NEW_TASK lets the start succeed even when the view's context is
                                // not an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                v.getContext().startActivity(intent);

                            }

                        } catch (Exception exx2) {

                        }


                    }
                });
            } catch (Exception ex3) {

            }


        }


    }


}
