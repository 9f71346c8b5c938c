/*
 * Shows book items as search results, one row per item. Each row shows the title with its
 * diacritics removed and every occurrence of the search text highlighted. A breadcrumb of chapter,
 * section and item title is built from two database lookups. Each row also has share, copy,
 * preview and favourite controls. The row click and the preview's next button both open Details
 * with the same extras. Fields such as mybcate, mysuratitle and currentItem2/3 are shared by all
 * rows and rewritten on every bind, so click handlers fetch their values again from the item they
 * captured rather than reading these fields.
 */
package so.ateya.ahmed.Ezhar_Hak.adapters;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import so.ateya.ahmed.Ezhar_Hak.database.ArabicDiacritics;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;

public class Book1SearchAdapter extends RecyclerView.Adapter<Book1SearchAdapter.ExampleViewHolder> {
    /**
     * Static, so every instance of this adapter shares one value; only the four-argument
     * constructor assigns it.
     */
    private static String draw_pos;
    /**
     * Each adapter keeps the context it was built with. The copy, dialog and toast code uses it.
     */
    private Context mContext;
    int  mynuber=1 ;
    int mybcate;
    String mysuratitle;
    /**
     * Holds the diacritic-stripped title of the row bound most recently; each bind replaces it.
     */
    String removedicorate=" ";
    String searchText="",getresult="",allnames="";
    /**
     * The colour is drawn once when the adapter is created, so every row of one adapter gets the
     * same background. A new adapter may draw a different one of the three.
     */
    String[] array = {"#ffffff","#93d9ca","#DCDDCD"};
    String randomStr = array[new Random().nextInt(array.length)];
    int pos = 1;
    Intent intent;
    BookItems clickedDataItem, currentItem2, currentItem3;
    String show_Next_prev_title_details;
    /**
     * Static and shared across instances; the int constructors overwrite it with their position
     * argument.
     */
    private static int surapos;
    Bitmap bm1,bm2,bm3,bm4;
    MDToast mdToast;
    private List<BookItems> exampleList;
    private List<BookItems> exampleListFull;
    private DatabaseHelper dbHelper;
    Spannable textSpannable;
    Spanned spanned;


    public Book1SearchAdapter() {

    }


    /**
     * The adapter keeps the caller's list itself; exampleListFull is a separate copy taken now.
     * searchText stays empty, so titles are shown without highlight.
     */
    public Book1SearchAdapter(Context context, List<BookItems> exampleList , int sposisiont) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos=draw_pos;
        surapos=sposisiont;
        dbHelper = new DatabaseHelper(mContext);

    }

    /**
     * The only constructor that sets searchText, so only adapters built here highlight matches.
     * With an empty search the stripped title still contains it, the highlight branch is taken,
     * and the loop adds no spans.
     */
    public Book1SearchAdapter(Context context, List<BookItems> exampleList , String search) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos=draw_pos;
        surapos=surapos;
        dbHelper = new DatabaseHelper(mContext);
        searchText=search;

    }

    /**
     * Assigning through this still writes the static field, so the new value is seen by every
     * instance.
     */
    public Book1SearchAdapter(Context context, List<BookItems> exampleList , String draw_pos , int sposisiont) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        this.draw_pos=draw_pos;
        surapos=sposisiont;
        dbHelper = new DatabaseHelper(mContext);

    }


    /**
     * Every new holder decodes the three icons again and stores them in shared fields, replacing
     * the previous holder's bitmaps. If decoding fails, the holder keeps the images from its
     * layout.
     */
    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater2 = LayoutInflater.from(parent.getContext());
        View view2 = inflater2.inflate(R.layout.book1customlayout, parent, false);
        ExampleViewHolder evh2 = new ExampleViewHolder(view2);

        try {
           bm1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.show);
            evh2.show_bab_details.setImageBitmap(bm1);
            bm2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_grey);
            evh2.share_ayah.setImageBitmap(bm2);
            bm3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.copy_grey);
            evh2.copy_ayah.setImageBitmap(bm3);

        } catch (Exception e) {
        }
        return evh2;
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {
        // Listeners created below capture this final local, so each row's buttons act on their own
        // item even after later binds overwrite currentItem2 and currentItem3.
        final BookItems currentItem = exampleList.get(position);
        currentItem2= exampleList.get(position);
        currentItem3= exampleList.get(position);

                try {
                    ArabicDiacritics arabicDiacritics;
                    int index = -1;
                    arabicDiacritics= new ArabicDiacritics(currentItem.getTitle());
                    removedicorate=arabicDiacritics.getOutput();
                    // The highlight is built on the diacritic-stripped title because the match
                    // positions come from that string. A stripped title without the search text,
                    // as when the text was typed with its marks, is shown without highlight.
                    if (removedicorate.contains(searchText)) {
                        textSpannable = new SpannableString(removedicorate);
                        // an empty search text matches everywhere, so it gets no highlight
                        while( !searchText.isEmpty() && (index= removedicorate.indexOf(searchText, index+ 1)) != -1 ) {
                            // Example: searching "ab" in "xabab" starts at index -1, finds 1 and
                            // spans 1 to 3. Index becomes 2, the next search from 3 finds 3 and
                            // spans 3 to 5, index becomes 4, and the search from 5 returns -1.
                            textSpannable.setSpan( new BackgroundColorSpan(Color.parseColor("#ffb300")),
                                    index,
                                    index + searchText.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // the next search starts at this match's end
                            index += searchText.length() - 1;
                        }
                        holder.tv_sub_adapter_tiltle.setText(textSpannable);
                    } else {
                        holder.tv_sub_adapter_tiltle.setText(removedicorate);
                    }
                    // A cate that is not a number throws here. The catch below then leaves the
                    // breadcrumb and background unset, while the title set above stays.
                    mynuber = Integer.parseInt(currentItem.getCate());
                    currentItem2= dbHelper.getBabTitle(mynuber);
                    // mybcate and mysuratitle are adapter fields that the next bind overwrites, so
                    // the clicks below look them up again for their own row.
                    mybcate=currentItem2.getBcate();
                    currentItem3= dbHelper.getChapterTitle(mybcate);
                    mysuratitle=currentItem3.getStitle();
                    // The breadcrumb uses the original title with its diacritics, unlike the
                    // highlighted title line above.
                    allnames=mysuratitle +" 》 "+ currentItem2.getBtitle()  +" 》 "+currentItem.getTitle();
                    holder.likeCount.setText("" +allnames);
                    // This runs after both lookups in the same try, so a failed lookup skips it.
                    // The row then keeps whatever background it had.
                    holder.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));
                } catch (Exception e) {}

        try{
            holder.share_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared text is the title, a separator line, the details and a closing
                    // line of stars.
                    String pasteData = currentItem.getTitle().toString()+"\n\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de\n"+currentItem.getDetails().toString()+"\n***********\n" ;

                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    String shareSub = "مشاركة ";
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, pasteData);
                    // The chooser lets the user pick the receiving app. Its title names the item.
                    v.getContext().startActivity(Intent.createChooser(sendIntent,  " مشاركة "+currentItem.getTitle().toString()));
                }
            });
        }
        catch (Exception c){
        }

        try{   holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same text as the share button, so copy and share give identical
                // content.
                String pasteData = currentItem.getTitle().toString()+"\n\u06de\u06de\u06de\u06de\u06de\u06de\u06de\u06de\n"+currentItem.getDetails().toString()+"\n***********\n" ;
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("label", pasteData);
                clipboardManager.setPrimaryClip(clipData);

                // The success toast appears only when the clipboard's current clip describes plain
                // text or HTML. newPlainText above produces plain text.
                if (clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) || clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
                    mdToast = MDToast.makeText(v.getContext(), " تم نسخ "+currentItem.getTitle().toString(), MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                    mdToast.show();
                }
            }
        });
        }
        catch (Exception e){
            Toast toast = Toast.makeText(mContext, "حدث خطأ غير متوقع  يمكنك مشاركه النص بدلا عن ذلك", Toast.LENGTH_SHORT);
            toast.show();
        }
        // Opens a dialog with the item's full title and details. The text scrolls inside its
        // TextView. The dialog is cancelable and closes on an outside touch.
        holder.show_bab_details.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder mybuilder = new AlertDialog.Builder(mContext);
                View layoutView = LayoutInflater.from(mContext).inflate(R.layout.show_bab_content, null);
                mybuilder.setView(layoutView);
                final TextView show_fasl_details = layoutView.findViewById(R.id.show_fasl_details);
                Button prev_mybook_info = layoutView.findViewById(R.id.prev_mybook_info);
                Button next_mybook_info = layoutView.findViewById(R.id.next_mybook_info);
                mybuilder.setCancelable(true);
                final AlertDialog show_info_alert_dialog = mybuilder.create();
                show_info_alert_dialog.show();
                show_info_alert_dialog.setCanceledOnTouchOutside(true);
                // Kept in an adapter field that is overwritten each time any row's preview opens.
                show_Next_prev_title_details = "\n"+currentItem.getTitle() + "\n" +"\u06de\u06de\u06de\u06de\u06de\u06de\u06de\n\n"+ currentItem.getDetails() + "\n********\n" ;
                show_fasl_details.setText(show_Next_prev_title_details);
                show_fasl_details.setMovementMethod(new ScrollingMovementMethod());
                next_mybook_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            // The bab and chapter are looked up again at click time from the
                            // captured item, because the adapter fields may hold another row's
                            // values by now.
                            mybcate = dbHelper.getBabTitle(Integer.parseInt(currentItem.getCate())).getBcate();
                            mysuratitle = dbHelper.getChapterTitle(mybcate).getStitle();
                            intent = new Intent(v.getContext(), Details.class);
                            // These extras match the row click in the view holder, so both paths
                            // open Details for the same item the same way.
                            intent.putExtra("id", currentItem.getId());
                            intent.putExtra("mtitle", currentItem.getTitle());
                            intent.putExtra("stitle", currentItem.getCate());
                            intent.putExtra("back", 1);
                            intent.putExtra("bcate", mybcate);
                            intent.putExtra("suratitle", mysuratitle);
                            // This flag lets startActivity succeed even when the view's context is
                            // not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            v.getContext().startActivity(intent);
                        }catch (Exception e){
                        }
                    }

                });

                prev_mybook_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Dismissing is all this button does; it does not load another item.
                            show_info_alert_dialog.dismiss();
                        }   catch (Exception e){
                        }

                    }
                });

            }


        });



        // The saved flag is applied before this row's listener is installed, so setting it does
        // not reach this row's own update call. A recycled holder's old listener and star are
        // cleared first, so they reach no other row either.
        try {
            // The item is read again from the database by id, so the star shows the stored flag,
            // not the value held in the list item.
            BookItems currentItem6 = dbHelper.getBookItemsfav(currentItem.getId());
            int mysavedItems = currentItem6.getFav();
                holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
                if (mysavedItems == 1) {
                    holder.fav_sub_adapter.setFavorite(true);
                    // Both branches install the same write-back: checking stores 1 for this item's
                    // id and unchecking stores 0.
                    holder.fav_sub_adapter.setOnFavoriteChangeListener(
                            new MaterialFavoriteButton.OnFavoriteChangeListener() {
                                @Override
                                public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                    try {
                                        int posi = currentItem.getId();
                                        if (favorite) {
                                            dbHelper.update_Faslfav(posi, 1);
                                        } else {
                                            dbHelper.update_Faslfav(posi, 0);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });

                } else {
                    holder.fav_sub_adapter.setFavorite(false);
                    holder.fav_sub_adapter.setOnFavoriteChangeListener(
                            new MaterialFavoriteButton.OnFavoriteChangeListener() {
                                @Override
                                public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                    try {
                                        int posi = currentItem.getId();
                                        if (favorite) {
                                            dbHelper.update_Faslfav(posi, 1);
                                        } else {
                                            dbHelper.update_Faslfav(posi, 0);
                                        }
                                    } catch (Exception e) {
                                        // Only this branch reports a failed write, by showing the
                                        // exception message as a long toast.
                                        Toast.makeText(mContext, "" + e.getMessage().toString(), Toast.LENGTH_LONG).show();
                                    }

                                }
                            });
                }
        }catch (Exception e){
        }


    }


    @Override
    public int getItemCount() {
        // Counts the caller's list that was passed to the constructor, so changes made to that
        // list outside the adapter count once it is notified.
        return exampleList.size();
    }

    /**
     * Holds one row's views. The row click is installed once per holder, and it reads the adapter
     * position only when tapped, so a recycled holder opens the item it shows now.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle,likeCount;
        MaterialFavoriteButton fav_sub_adapter;
        ImageView share_ayah, copy_ayah,show_bab_details;
        LinearLayout lin_all_items;
        RelativeLayout rel_bab;

        ExampleViewHolder(View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            likeCount = itemView.findViewById(R.id.likeCount);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            share_ayah = itemView.findViewById(R.id.share_ayah);
            copy_ayah = itemView.findViewById(R.id.copy_ayah);
            lin_all_items = itemView.findViewById(R.id.lin_all_items);
            rel_bab = itemView.findViewById(R.id.rel_bab);
            show_bab_details = itemView.findViewById(R.id.show_bab_details);
            try {

                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try{
                                        // getAbsoluteAdapterPosition returns NO_POSITION while the
                                        // row is being removed or laid out. The check below
                                        // ignores taps in that state.
                                        pos = getAbsoluteAdapterPosition();
                                        if (pos != RecyclerView.NO_POSITION) {
                                            clickedDataItem = exampleList.get(pos);
                                            // Each tap looks up the item's bab and chapter again.
                                            // The results are stored in the shared fields that the
                                            // next bind overwrites.
                                            mybcate = dbHelper.getBabTitle(Integer.parseInt(clickedDataItem.getCate())).getBcate();
                                            mysuratitle = dbHelper.getChapterTitle(mybcate).getStitle();
                                            intent = new Intent(v.getContext(), Details.class);
                                            intent.putExtra("id", clickedDataItem.getId());
                                            intent.putExtra("mtitle", clickedDataItem.getTitle());
                                            intent.putExtra("stitle", clickedDataItem.getCate());
                                            intent.putExtra("back", 1);
                                            intent.putExtra("bcate", mybcate);
                                            intent.putExtra("suratitle", mysuratitle);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            v.getContext().startActivity(intent);

                                        }
                                    }
                                    catch (Exception e){

                                    }
                                }
                            });

            } catch (Exception e) {
            }

        }
    }

}
