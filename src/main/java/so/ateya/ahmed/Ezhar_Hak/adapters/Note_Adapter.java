/*
 * Shows a list of BookItems rows as cards, each with a breadcrumb of chapter, bab and item title
 * looked up through DatabaseHelper, and buttons to share, copy, annotate and favorite the item.
 * onBindViewHolder fills each row and attaches listeners that read and write the database by the
 * item's id. The row click in ExampleViewHolder opens Details, first showing an interstitial ad to
 * non-premium users when one is loaded. Fields such as currentItem2, mybcate and allnames are
 * shared by all rows and overwritten on each bind, so the listeners recompute them from their own
 * item before use.
 */
package so.ateya.ahmed.Ezhar_Hak.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.activies.Details;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;
import so.ateya.ahmed.Ezhar_Hak.my_ads.PurchaseManager;

/**
 * Rows are read from exampleList by position, and the bab and chapter lookups run on every bind
 * and every click, so each list item only needs to carry its id, title, cate and details.
 */
public class Note_Adapter extends RecyclerView.Adapter<Note_Adapter.ExampleViewHolder> {
    private List<BookItems> exampleList;
    /**
     * Copy of the list made in a constructor, holding the same BookItems objects; later additions
     * or removals in exampleList do not reach it.
     */
    private List<BookItems> exampleListFull;
    /**
     * draw_pos and surapos are static, so they are shared by every instance. Each adapter keeps
     * its own context, so its dialogs and ads open on its own screen.
     */
    private static String draw_pos;
    private static int surapos;
    private Context mContext;
    Intent intent;
    /**
     * Set only by the row click handler, to the tapped item, and kept until the next tap.
     */
    BookItems clickedDataItem;
    /**
     * currentItem2 and currentItem3 start as the bound item but are replaced by the bab and
     * chapter records from the database; every bind and every share or copy click overwrites them
     * for the whole adapter.
     */
    BookItems currentItem2;
    private DatabaseHelper dbHelper;
    MDToast mdToast;
    BookItems currentItem3;
   int mybcate;
    private PurchaseManager purchaseManager;
    InterstitialAd mInterstitialAd;
    /**
     * allnames, mysuratitle and mynuber hold values from whichever row was bound or clicked last;
     * the share and copy handlers rebuild them from their own item before reading them.
     */
    String allnames="";
    String mysuratitle="";
    int mynuber=1;
    /**
     * Adapter position of the last tapped row, written by the row click handler.
     */
    int pos;
    public Note_Adapter() {}

    /**
     * Keeps the caller's list itself as exampleList, while exampleListFull gets its own copy;
     * surapos goes into the static field, so building this adapter changes the value every other
     * instance sees.
     */
    public Note_Adapter(Context context, List<BookItems> exampleList, int surapos, PurchaseManager purchaseManager) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = draw_pos;
        Note_Adapter.surapos = surapos;
        // Each adapter builds its own DatabaseHelper from the given context, the same context used
        // later for dialogs, the clipboard and ads.
        dbHelper = new DatabaseHelper(context);
        this.purchaseManager = purchaseManager;
    }

               /**
                * Same as the first constructor, but also writes the draw_pos argument into the
                * static field.
                */
               public Note_Adapter(Context context, List<BookItems> exampleList,
                          String draw_pos, int surapos,
                          PurchaseManager purchaseManager
                          ) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
                   Note_Adapter.draw_pos = draw_pos;
                   Note_Adapter.surapos = surapos;
           dbHelper = new DatabaseHelper(context);
                              this.purchaseManager = purchaseManager;

    }

    /**
     * Takes no sura position, so the shared surapos keeps whatever value it already had; only the
     * list, context, helper and purchase manager are set.
     */
    public Note_Adapter(Context context, List<BookItems> exampleList,PurchaseManager purchaseManager) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = draw_pos;
        Note_Adapter.surapos = surapos;
        dbHelper = new DatabaseHelper(context);
                        this.purchaseManager = purchaseManager;


    }
    /**
     * Supplies an ad loaded elsewhere; the row click handler shows it once and then replaces the
     * field with a newly loaded ad or null, so a value set here is used at most once.
     */
    public void setInterstitialAd(InterstitialAd mInterstitialAd) {
                  this.mInterstitialAd = mInterstitialAd;
              }
    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates custom_rec6 with attachToRoot false, because RecyclerView attaches the row view
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_rec6, parent, false);
        return new ExampleViewHolder(v);

    }

   /**
    * The colour is drawn once, when the adapter is created, so every row of one adapter shares it,
    * and a new adapter may pick any of the five.
    */
   String[] array = {"#ffffff","#93d9ca","#DCDDCD","#d1bea0","#250033"};
                 String randomStr = array[new Random().nextInt(array.length)];

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {
        // The same item is first stored in three places; currentItem stays final for the
        // listeners, while currentItem2 and currentItem3 are replaced just below.
        final BookItems currentItem = exampleList.get(position);
        currentItem2 = exampleList.get(position);
        currentItem3 = exampleList.get(position);

        try {

            holder.tv_sub_adapter_tiltle.setText(currentItem.getTitle());
            // cate is stored as text; a value that is not a number throws here and sends the row
            // to the catch below without a breadcrumb.
            int cate = Integer.parseInt(currentItem.getCate());
            mynuber=cate;

            // Two lookups walk up the hierarchy: cate gives the bab record, whose bcate gives the
            // chapter record. An item with cate "12" reads bab 12, and if that bab has bcate 3 the
            // chapter title comes from chapter 3.
            currentItem2=dbHelper.getBabTitle(cate);
            int bcate=currentItem2.getBcate();
            mybcate=bcate;

            currentItem3 = dbHelper.getChapterTitle(bcate);
            mysuratitle=currentItem3.getStitle();

            // Breadcrumb on one line in the order chapter, bab, item title, joined by the 》 sign;
            // share and copy use the same order with line breaks instead.
            allnames=mysuratitle+" 》 "+currentItem2.getBtitle()+" 》 "+currentItem.getTitle();
            holder.likeCount.setText(""+allnames);
            // Colours are set on every bind because holders are recycled and would otherwise keep
            // what the previous row set.
            holder.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));

// randomStr is taken from the array itself, so this matches when the dark last entry was picked,
// and white text is used on that background.
if(randomStr =="#250033"){holder.tv_sub_adapter_tiltle.setTextColor(Color.WHITE);
    holder.likeCount.setTextColor(Color.WHITE);
}else {holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
    holder.likeCount.setTextColor(Color.BLACK);}



        } catch (Exception o) {
            try {
                // a recycled holder would otherwise keep the previous row's breadcrumb
                holder.likeCount.setText("");
                // White background and black text are the same as the light-colour branch above.
                holder.lin_all_items.setBackgroundColor(Color.WHITE);
                holder.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
            } catch (Exception io) {
            }
        }


        try {
            // Share text is rebuilt at click time from this row's item, because the shared fields
            // may by then hold another row's values.
            holder.share_ayah.setOnClickListener(new View.OnClickListener() {
                @Override
                                  public void onClick(View view) {

                                               mynuber=Integer.parseInt(currentItem.getCate());

                                              currentItem2=dbHelper.getBabTitle(mynuber);
                                              mybcate=currentItem2.getBcate();

                          currentItem3 = dbHelper.getChapterTitle(mybcate);
                                              mysuratitle=currentItem3.getStitle().toString();

                          allnames=mysuratitle+"》\n"+currentItem2.getBtitle()+"》\n"+currentItem.getTitle()+"\n";

                          // Text layout: item title, a decorative line, the details, a line of
                          // asterisks, then the breadcrumb with each level on its own line.
                          String mydata=currentItem.getTitle()+"\n۞۞۞۞۞۞۞۞\n"+currentItem.getDetails()+"\n***********\n"+allnames;

                          Intent sendIntent = new Intent();
                          sendIntent.setAction(Intent.ACTION_SEND);
                          sendIntent.setType("text/plain");
                          sendIntent.putExtra(Intent.EXTRA_SUBJECT,"مشاركة ");
                          sendIntent.putExtra(Intent.EXTRA_TEXT, mydata);

                          // createChooser makes the system show its app picker on every share,
                          // titled with the item title.
                          Intent shareIntent = Intent.createChooser(sendIntent," مشاركة "+currentItem.getTitle().toString());
                          view.getContext().startActivity(shareIntent);

                          }




            });
        } catch (Exception io) {
        }



        try {
            holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
                @Override                   public void onClick(View view) {
                                               // Builds exactly the same text as the share handler.
                                               mynuber=Integer.parseInt(currentItem.getCate());

                                              currentItem2=dbHelper.getBabTitle(mynuber);
                                              mybcate=currentItem2.getBcate();

                          currentItem3 = dbHelper.getChapterTitle(mybcate);
                                              mysuratitle=currentItem3.getStitle().toString();

                          allnames=mysuratitle+"》\n"+currentItem2.getBtitle()+"》\n"+currentItem.getTitle()+"\n";

                          String mydata=currentItem.getTitle().toString()+"\n۞۞۞۞۞۞۞۞\n"+currentItem.getDetails().toString()+"\n***********\n"+allnames;

                          // setPrimaryClip replaces whatever was on the clipboard before.
                          ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                          ClipData clip = ClipData.newPlainText("label", mydata);
                          clipboard.setPrimaryClip(clip);

                          // The success toast appears only when the clip now on the clipboard
                          // reports plain or HTML text; newPlainText gives plain text, so the
                          // check passes after the set above.
                          if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) ||
                                          clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
                              mdToast = MDToast.makeText(view.getContext(), " تم النسخ مع عزو المصدر "+currentItem.getTitle().toString(), MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                              mdToast.show();
                          }

                          }




            });
        } catch (Exception io) {
        }






        try {
            holder.note_bab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Id captured before the dialog opens; save writes by it, while delete reads
                    // currentItem.getId() again, which is the same value.
                    int idhadith=currentItem.getId();

                                                  // A new dialog with its own views is built on every
                                                  // tap, so the button listeners below only reach this
                                                  // dialog and this row's id.
                                                  AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    View mView = LayoutInflater.from(mContext).inflate(R.layout.save_note, null);

                    builder.setView(mView);

                    EditText mynote =   mView.findViewById(R.id.mynote);

                    Button btn_savenote =   mView.findViewById(R.id.btn_savenote);
                    Button btn_cancelnote =   mView.findViewById(R.id.btn_cancelnote);
                    Button btn_delete_note =   mView.findViewById(R.id.btn_delete_note);

                    builder.setCancelable(true);

                    // The dialog is created and shown before the listeners are attached; they keep
                    // alert to dismiss it.
                    AlertDialog alert = builder.create();
                    alert.show();
                    alert.setCanceledOnTouchOutside(true);

                    btn_savenote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                             // Input is trimmed before the empty check, so whitespace alone counts
                             // as no note and the dialog stays open with a warning.
                             String mynot1e=mynote.getText().toString().trim();
                            try {
                            if(mynot1e.isEmpty()) {
                                mdToast = MDToast.makeText(v.getContext(), "لم تقم بتدوين ملاحظتك", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                                mdToast.show();}
                                else{
                                // A space is appended on save and again when loading into the
                                // field; the trim on the next save removes them, so "abc" saves as
                                // "abc ", reloads as "abc  ", and saves back as "abc ".
                                dbHelper.setBab_Note(idhadith,mynot1e+" ");
                                    mdToast = MDToast.makeText(v.getContext(), "تم حفظ ملاحظتك على هذا الفصل", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                    mdToast.show();
                                    alert.dismiss();

                            }

                            }catch (Exception io){
                                // A failure in the database call shows its message as a plain
                                // toast and leaves the dialog open.
                                Toast.makeText(v.getContext(), io.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                                                            btn_delete_note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                            // Delete checks the text field, not the stored note, so an emptied
                            // field blocks it while any text in the field lets it run.
                            String mynot1e=mynote.getText().toString().trim();
                            if(mynot1e.isEmpty()) {
                                mdToast = MDToast.makeText(v.getContext(), "لا توجد ملاحظة لاجراء عملية الحذف", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR);
                                mdToast.show();}
                                else{
                                // On success the note is cleared by item id and the dialog closes.
                                dbHelper.makeBab_notenull(currentItem.getId());
                                mdToast = MDToast.makeText(v.getContext(), "تم حذف الملاحظة", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                mdToast.show();
                                alert.dismiss();

                            }

                            }catch (Exception io){
                                Toast.makeText(v.getContext(), io.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                                                            btn_cancelnote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alert.dismiss();
                        }
                    });

                    // The stored note is read after the listeners are set; a null note only sets
                    // the hint, otherwise the field is filled.
                    try {
                        currentItem2=dbHelper.getBab_Note(currentItem.getId());
                        if(currentItem2.getNote()==null){
                            mynote.setHint("أكتب ملاحظتك ...");
                        }else{
                            mynote.setText(currentItem2.getNote()+" ");}
                    }catch (Exception io){
                        Toast.makeText(v.getContext(), io.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } catch (Exception io) {
        }




        try {

            // Favorite state is read again by id on each bind rather than taken from the list
            // item, so it follows writes made by earlier toggles.
            BookItems item=dbHelper.getBookItemsfav(currentItem.getId());
int ffavv=item.getFav();

            // setFavorite runs before this row's listener is attached, so the listener below is
            // not triggered by showing the stored state, and a recycled holder's old listener is
            // dropped first. Both branches write 1 or 0 for the item's id on every toggle.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
            // Only the stored value 1 counts as favorite; any other value shows the button off.
            if (ffavv == 1) {
                holder.fav_sub_adapter.setFavorite(true);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                try {
                                    int idhadith = currentItem.getId();

                                    // Writes 1 when the button turns on and 0 when it turns off,
                                    // for the id of the item bound to this holder.
                                    if (favorite) {
                                        dbHelper.update_Faslfav(idhadith, 1);
                                    } else {
                                        dbHelper.update_Faslfav(idhadith, 0);
                                    }
                                } catch (Exception io) {
                                }
                            }
                        });

            } else {
            holder.fav_sub_adapter.setFavorite(false);
            // Same writes as the branch above; this one only differs in showing a toast when the
            // update throws, where the first ignores the error.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                try {
                                    int idhadith = currentItem.getId();
                                    if (favorite) {
                                        dbHelper.update_Faslfav(idhadith,1);


                                    } else {
                                        dbHelper.update_Faslfav(idhadith,0);

                                    }
                                } catch (Exception io) {
                                    Toast.makeText(mContext, io.getMessage().toString(), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            }

        } catch (Exception io) {
        }



    }


    // get itemCount
    @Override
    public int getItemCount() {
        // Counts exampleList, the caller's list, not exampleListFull.
        return exampleList.size();
    }
    // View Holder Object
    public class ExampleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Child views are found once in the constructor; as an inner class the holder's click
         * handler also reads the adapter's list, helper, purchase manager and ad fields.
         */
        TextView tv_sub_adapter_tiltle, likeCount;
        ImageView  share_ayah, copy_ayah;
        LinearLayout lin_all_items;
        RelativeLayout rel_bab;

        TextView note_bab;

        MaterialFavoriteButton fav_sub_adapter;



        /**
         * The row click listener is set once per holder and finds its item by position at click
         * time, so it stays correct when the holder is rebound to another row.
         */
        ExampleViewHolder(View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            likeCount = itemView.findViewById(R.id.likeCount);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            share_ayah = itemView.findViewById(R.id.share_ayah);
            copy_ayah = itemView.findViewById(R.id.copy_ayah);
            note_bab = itemView.findViewById(R.id.note_bab);
            lin_all_items = itemView.findViewById(R.id.lin_all_items);
            rel_bab = itemView.findViewById(R.id.rel_bab);

            try {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override                         public void onClick(View v) {
                        try {
                                    // Absolute position is the index into this adapter's
                                    // exampleList.
                                    pos = getAbsoluteAdapterPosition();

                                    // A premium user can open details without a network; others
                                    // need one, otherwise a toast asks them to check the
                                    // connection.
                                    boolean isPremiumUser = purchaseManager.isPremiumUser();
                                    boolean idNet = purchaseManager.isNetworkAvailable();
                                    if(isPremiumUser||idNet){
                                    // NO_POSITION happens while the holder is being removed or its
                                    // data is pending, and the tap is then ignored.
                                    if (pos != RecyclerView.NO_POSITION) {
                                        clickedDataItem = exampleList.get(pos);
                                        // The tapped row's bab and chapter, not those of the row
                                        // bound last.
                                        mybcate = dbHelper.getBabTitle(Integer.parseInt(clickedDataItem.getCate())).getBcate();
                                        mysuratitle = dbHelper.getChapterTitle(mybcate).getStitle();

                                        // Details gets the item id, its title as mtitle, its cate
                                        // string as stitle, back set to 1, the bab's bcate and the
                                        // chapter title.
                                        intent = new Intent(v.getContext(),
                                                Details.class);
                                        intent.putExtra("id", clickedDataItem.getId());
                                        intent.putExtra("mtitle", clickedDataItem.getTitle());
                                        intent.putExtra("stitle", clickedDataItem.getCate());
                                        intent.putExtra("back", 1);
                                    intent.putExtra("bcate", mybcate);
                                    intent.putExtra("suratitle", mysuratitle);


                                    // NEW_TASK lets startActivity work when the context used is
                                    // not an Activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                        // Ads are only for non-premium users with an ad loaded;
                                        // the cast needs mContext to be an Activity, and a failure
                                        // here lands in the catch below, so nothing opens.
                                        if (!isPremiumUser&&mInterstitialAd != null) {
                                            mInterstitialAd.show((Activity) mContext);
                                            // Details opens only from these callbacks, after the
                                            // ad is dismissed or fails to show, so the user sees
                                            // the ad first.
                                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                @Override
                                                public void onAdDismissedFullScreenContent() {
                                                    // The shown ad is dropped and a new one requested
                                                    // with the inter1 unit; the next tap shows it only
                                                    // if loading has finished, otherwise it goes
                                                    // straight to Details.
                                                    mInterstitialAd = null;
                                                    InterstitialAd.load(mContext, mContext.getString(R.string.inter1),
                                                            new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                                                                @Override
                                                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                                                    mInterstitialAd = interstitialAd;
                                                                }

                                                                @Override
                                                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                                                    mInterstitialAd = null;
                                                                }
                                                            });
                                                    v.getContext().startActivity(intent);
                                                }
                                                @Override
                                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                    // A failure to show is handled like a dismissal:
                                                    // drop the ad, load another and still open Details.
                                                    mInterstitialAd = null;
                                                    InterstitialAd.load(mContext, mContext.getString(R.string.inter1),
                                                            new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                                                                @Override
                                                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                                                    mInterstitialAd = interstitialAd;
                                                                }

                                                                @Override
                                                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                                                    mInterstitialAd = null;
                                                                }
                                                            });
                                                    v.getContext().startActivity(intent);
                                                }
                                            });
                                        }else{
                                        // Premium users, and taps made while no ad is loaded, go
                                        // directly to Details.
                                        v.getContext().startActivity(intent);}
                                    }}else{
                                        mdToast = MDToast.makeText(mContext, mContext.getString(R.string.check_net), MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                        mdToast.show();
                                    }
                        } catch (Exception e) {
                            // Any failure in the handler is only printed, so the tap has no
                            // visible effect.
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


}
