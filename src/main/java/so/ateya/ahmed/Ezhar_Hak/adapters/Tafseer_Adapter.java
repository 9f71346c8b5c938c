/*
 * Shows a list of BookItems in a RecyclerView and keeps it filterable by title. Each bound row
 * shows its number, its title and a breadcrumb built by two DatabaseHelper lookups: the item's
 * category gives a bab, whose bcate gives a chapter. Rows offer share, copy, a favourite star
 * stored through the database, and a dialog that steps through items by id. A row tap opens
 * Details with the same lookups; non-premium users must be online and may first see an
 * interstitial. Bind and click code overwrite shared instance fields, and the dialog cursor is
 * static.
 */
package so.ateya.ahmed.Ezhar_Hak.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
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

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.activies.Details;
import so.ateya.ahmed.Ezhar_Hak.database.ArabicDiacritics;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;
import so.ateya.ahmed.Ezhar_Hak.my_ads.PurchaseManager;

/**
 * Both the displayed list and the filter work on exampleList in place. The list passed to a
 * constructor is therefore changed by filtering, while exampleListFull keeps the construction-time
 * copy.
 */
public class Tafseer_Adapter extends RecyclerView.Adapter<Tafseer_Adapter.ExampleViewHolder> implements Filterable {
    /**
     * Scratch fields for the breadcrumb. Every bind, share, copy and row tap overwrites them, so
     * they only hold the values of the last row that touched them.
     */
    String allnames = "";
    String mysuratitle = "";
    int mynuber = 1;
    int mybcate;
    BookItems currentItem2, currentItem3;
    /**
     * These statics are shared by every adapter instance, so constructing a new adapter replaces
     * the sura position and dialog cursor seen by existing ones. Each adapter keeps its own context.
     */
    private Context mContext;
    /**
     * Row background as a hex colour string for Color.parseColor. The six-argument constructor
     * chooses it; the other constructors keep this default.
     */
    String randomStr = "#ffffff";
    private static int surapos;
    private static String draw_pos;
    static int getcurrent_id;
    /**
     * Set from the holder's adapter position on each tap, before the premium and network check.
     */
    int pos = 1;
    /**
     * Backs getItemCount and binding; publishResults clears and refills this same list object.
     */
    private List<BookItems> exampleList;
    /**
     * Copy taken at construction and searched by every filter call. Items added to exampleList
     * afterwards are never found by a query.
     */
    private List<BookItems> exampleListFull;
    MDToast mdToast;
    Intent intent;
    private PurchaseManager purchaseManager;
    BookItems clickedDataItem;
    String show_Next_prev_title_details;
    private DatabaseHelper dbHelper;
    boolean iscon = false;
    Bitmap bm1, bm2, bm3;
    /**
     * Shown before Details for non-premium users. It is set to null once shown or failed, and a
     * freshly loaded ad replaces it later.
     */
    InterstitialAd mInterstitialAd;

    public Tafseer_Adapter() {

    }

    /**
     * Supplies the first interstitial. After that the click handler reloads its own ad.
     */
    public void setInterstitialAd(InterstitialAd interstitialAd) {
        this.mInterstitialAd = interstitialAd;
    }

    /**
     * Only this constructor sets draw_pos and the background colour. Any exception during setup is
     * swallowed, which can leave fields such as dbHelper unset.
     */
    public Tafseer_Adapter(Context context, List<BookItems> exampleList, String draw_po, int surapostion, int bgcolor, PurchaseManager purchaseManager) {
        try {
            this.exampleList = exampleList;
            this.exampleListFull = new ArrayList<>(exampleList);
            this.purchaseManager = purchaseManager;
            mContext = context;
            surapos = surapostion;
            draw_pos = draw_po;
            dbHelper = new DatabaseHelper(mContext);

            // Codes 1 to 5 select a colour; any other code falls back to the code-1 colour. For
            // example, bgcolor 3 gives "#DCDDCD".
            if (bgcolor == 1) {
                randomStr = "#ffffff";
            } else if (bgcolor == 2) {
                randomStr = "#93d9ca";
            } else if (bgcolor == 3) {
                randomStr = "#DCDDCD";
            } else if (bgcolor == 4) {
                randomStr = "#d1bea0";
            } else if (bgcolor == 5) {
                randomStr = "#250033";
            } else {
                randomStr = "#ffffff";
            }

        } catch (Exception e) {

        }

    }


    /**
     * Leaves the static surapos and draw_pos at whatever an earlier adapter set, and keeps the
     * default background colour.
     */
    public Tafseer_Adapter(Context context, List<BookItems> exampleList, PurchaseManager purchaseManager) {
        this.exampleList = exampleList;
        this.exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        dbHelper = new DatabaseHelper(mContext);
        this.purchaseManager = purchaseManager;
    }

    /**
     * Updates the static surapos for every adapter instance, but not draw_pos or the colour.
     */
    public Tafseer_Adapter(Context context, List<BookItems> exampleList, int surapostion, PurchaseManager purchaseManager) {

        this.exampleList = exampleList;
        this.exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        surapos = surapostion;
        dbHelper = new DatabaseHelper(mContext);
        this.purchaseManager = purchaseManager;

    }


    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View st = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_rec2, parent, false);
        ExampleViewHolder s = new ExampleViewHolder(st);


        // Styling is applied to the inflated views. The holder returned below looks up those same
        // views, so it shows the icons and colours too.
        try {
            bm1 = BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.share_grey);
            s.share_ayah.setImageBitmap(bm1);
            bm2 = BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.copy_grey);
            s.copy_ayah.setImageBitmap(bm2);
            bm3 = BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.show);
            s.note_bab.setImageBitmap(bm3);


            // Background, icons and text colours depend only on adapter-wide settings, so they are
            // set once per created view, not on every bind.
            s.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));

            // The string is compared by identity. It matches because randomStr was assigned the
            // same literal for bgcolor 5, which then gets white text; every other colour gets
            // black.
            if (randomStr == "#250033") {
                s.tv_sub_adapter_tiltle.setTextColor(Color.WHITE);
                s.likeCount.setTextColor(Color.WHITE);
            } else {
                s.tv_sub_adapter_tiltle.setTextColor(Color.BLACK);
                s.likeCount.setTextColor(Color.BLACK);
            }
        } catch (Exception e) {

        }


        return new ExampleViewHolder(st);
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {
        // currentItem is final so the click listeners below capture this row's item. The shared
        // currentItem2 and currentItem3 fields are overwritten by later binds and clicks.
        final BookItems currentItem = exampleList.get(position);
        currentItem2 = exampleList.get(position);
        currentItem3 = exampleList.get(position);

        try {

            holder.bab_num.setText(currentItem.getBabnum() + "");
            holder.tv_sub_adapter_tiltle.setText(currentItem.getTitle());


            // The category string must parse as an int. If it does not, or a lookup fails, the
            // catch skips the rest and the breadcrumb text is not set for this bind.
            mynuber = Integer.parseInt(currentItem.getCate());
            currentItem2 = dbHelper.getBabTitle(mynuber);
            mybcate = currentItem2.getBcate();


            currentItem3 = dbHelper.getChapterTitle(mybcate);
            mysuratitle = currentItem3.getStitle().toString();

            // Reads chapter 》 bab 》 item on one line. Share and copy build a multi-line version
            // instead.
            allnames = mysuratitle + " 》 " + currentItem2.getBtitle() + " 》 " + currentItem.getTitle();
            holder.likeCount.setText(allnames + "");


        } catch (Exception e) {

        }

try {
    // The bab and chapter are looked up again at tap time, because the shared fields may by then
    // hold another row's values.
    holder.share_ayah.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            mynuber = Integer.parseInt(currentItem.getCate());
            currentItem2 = dbHelper.getBabTitle(mynuber);
            mybcate = currentItem2.getBcate();


            currentItem3 = dbHelper.getChapterTitle(mybcate);
            mysuratitle = currentItem3.getStitle().toString();

            allnames =
                    mysuratitle + "》" + "\n" + currentItem2.getBtitle() + "》" + "\n" + currentItem.getTitle() + "\n";


            // Shared text is the title, a separator line, the details, a second separator and the
            // breadcrumb. For example, title T with details D gives "T", the ۞ line, "D", the
            // asterisk line, then the three breadcrumb lines.
            String share = currentItem.getTitle() + "\n۞۞۞۞۞۞۞۞\n" + currentItem.getDetails() + "\n***********\n" + allnames;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "مشاركة ");
            intent.putExtra(Intent.EXTRA_TEXT, share);
            // The chooser lets the user pick the receiving app, and its title names the item being
            // shared.
            view.getContext().startActivity(Intent.createChooser(intent,
                    " مشاركة " + currentItem.getTitle().toString()));


        }
    });
}catch (Exception e){

}

try {
    holder.copy_ayah.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Builds the same text as share, but sends it to the system clipboard under the label
            // "label".
            mynuber = Integer.parseInt(currentItem.getCate());
            currentItem2 = dbHelper.getBabTitle(mynuber);
            mybcate = currentItem2.getBcate();


            currentItem3 = dbHelper.getChapterTitle(mybcate);
            mysuratitle = currentItem3.getStitle().toString();

            allnames =
                    mysuratitle + "》" + "\n" + currentItem2.getBtitle() + "》" + "\n" + currentItem.getTitle() + "\n";


            String copy = currentItem.getTitle() + "\n۞۞۞۞۞۞۞۞\n" + currentItem.getDetails() + "\n***********\n" + allnames;
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("label", copy));
            // newPlainText gives a text/plain clip, so this check normally passes and the success
            // toast names the copied item.
            if (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) || clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)) {
                mdToast = MDToast.makeText(view.getContext(), " تم النسخ مع عزو المصدر " + currentItem.getTitle().toString(), MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                mdToast.show();
            }

        }
    });

}catch (Exception e){

}


        // show fasl details
        holder.note_bab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a cancelable dialog that starts on the tapped item. Its next and previous
                // buttons then walk neighbouring ids through getBookItemsfav.
                AlertDialog.Builder mBuilderlike = new AlertDialog.Builder(mContext);
                View myview = LayoutInflater.from(mContext).inflate(R.layout.show_fasal_as_dialiog, null);
                mBuilderlike.setView(myview);
                final TextView mybook_info = myview.findViewById(R.id.show_fasl_details);
                final Button prev_mybook = myview.findViewById(R.id.prev_mybook_info);
                final Button next_mybook = myview.findViewById(R.id.next_mybook_info);
                final Button back_button = myview.findViewById(R.id.back_button);

                mBuilderlike.setCancelable(true);

                final AlertDialog alert_dialog = mBuilderlike.create();
                alert_dialog.show();
                alert_dialog.setCanceledOnTouchOutside(true);
                // The dialog shows only the title and details, without the breadcrumb.
                show_Next_prev_title_details = currentItem.getTitle() + "\n۞۞۞۞۞۞۞\n" + currentItem.getDetails() + "\n********\n";
                mybook_info.setText(show_Next_prev_title_details);
                mybook_info.setMovementMethod(new ScrollingMovementMethod());
                // The cursor starts at the tapped item's id. Because it is static, every adapter
                // and every open dialog share it.
                getcurrent_id = currentItem.getId();
                next_mybook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The cursor advances before the lookup. If loading fails, as past the
                            // last item, the text stays on the last item and the cursor steps back.
                            getcurrent_id = getcurrent_id + 1;
                            if (getcurrent_id >= 1) {
                                currentItem2 = dbHelper.getBookItemsfav(getcurrent_id);
                                show_Next_prev_title_details = currentItem2.getTitle() + "\n۞۞۞۞۞۞۞\n" + currentItem2.getDetails() + "\n\n********\n";
                                mybook_info.setText(show_Next_prev_title_details);
                            }

                        } catch (Exception e) {
                            getcurrent_id = getcurrent_id - 1;
                        }
                    }
                });
                // Example: starting at id 1, prev sets the cursor to 0 and the text stays on item
                // 1. The next tap on next moves it back to 1 and reloads item 1.
                prev_mybook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            getcurrent_id = getcurrent_id - 1;
                            // Going back loads ids of 1 or more. The cursor is still
                            // decremented when nothing is loaded.
                            if (getcurrent_id >= 1) {
                                currentItem2 = dbHelper.getBookItemsfav(getcurrent_id);
                                show_Next_prev_title_details = currentItem2.getTitle() + "\n۞۞۞۞۞۞۞\n" + currentItem2.getDetails() + "\n\n********\n";
                                mybook_info.setText(show_Next_prev_title_details);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
                // Dismissing only closes the dialog. The static cursor keeps its last value until
                // another dialog opens and resets it.
                back_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            alert_dialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                });

            }
        });

        try {

            // A recycled holder still carries the previous row's listener and star. The listener
            // goes first, so showing this row's state writes nothing for that row.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
            // The star follows the fav column from the database, not the list item. Changes saved
            // from other screens therefore show when the row is bound again.
            if (dbHelper.getBookItemsfav(exampleList.get(position).getId()).getFav() == 1) {
                holder.fav_sub_adapter.setFavorite(true);

                // The listener is attached after setFavorite, so setting the initial star writes
                // nothing. Only a user toggle stores 1 or 0 for this row's id.
                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try {

                            int getno = currentItem.getId();


                            if (favorite == true) {

                                dbHelper.update_Faslfav(getno, 1);


                            } else {

                                dbHelper.update_Faslfav(getno, 0);


                            }

                        } catch (Exception e) {

                        }


                    }
                });

            } else {
                // Same listener as the favourite branch, except that a failed update here shows
                // the exception message in a long toast.
                holder.fav_sub_adapter.setFavorite(false);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                try {

                                    int getno = currentItem.getId();
                                    if (favorite == true) {

                                        dbHelper.update_Faslfav(getno, 1);


                                    } else {

                                        dbHelper.update_Faslfav(getno, 0);


                                    }

                                } catch (Exception e) {

                                    Toast.makeText(mContext, e.getMessage().toString(), Toast.LENGTH_LONG).show();

                                }
                            }
                        });


            }
        }catch (Exception e){}

    }

    @Override
    public int getItemCount() {
        // Counts the current, possibly filtered, list rather than the full snapshot.
        return exampleList.size();
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread. Only
     * the second one touches the adapter's list.
     */
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BookItems> filteredList = new ArrayList<>();

            // An empty or null query yields every item of the snapshot taken at construction, so
            // rows removed by an earlier query come back.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);


            } else {
                // The query is lowercased and trimmed, then both it and each title pass through
                // ArabicDiacritics before the substring match.
                String filterPattern = new ArabicDiacritics(constraint.toString().toLowerCase().trim()).getOutput();

                // Each snapshot title is normalised on every query, so the cost grows with the
                // snapshot size for each keystroke.
                for (BookItems item : exampleListFull) {
                    ArabicDiacritics diacritics = new ArabicDiacritics(item.getTitle().toString());
                    if (diacritics.getOutput().contains(filterPattern)) {

                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {

                // Clearing and refilling keeps the same list object that getItemCount and
                // onBindViewHolder read. notifyDataSetChanged then redraws every row.
                exampleList.clear();
                exampleList.addAll((List) results.values);
                notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    };


    /**
     * Inner class, so its click handler can read the adapter's list, database helper, purchase
     * manager and ad.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView bab_num, likeCount;
        TextView tv_sub_adapter_tiltle;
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
                // Non-premium users who are offline get a toast and stay on the list. Premium
                // users open Details whether or not a network is available.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            pos = getAbsoluteAdapterPosition();


                            boolean isPremium = purchaseManager.isPremiumUser();
                            boolean testNetwork = purchaseManager.isNetworkAvailable();
                            if (!isPremium && !testNetwork) {

                                mdToast = MDToast.makeText(mContext, mContext.getString(R.string.check_net), MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                mdToast.show();
                                return;
                            }


                            // NO_POSITION means the holder is not bound to an item, for example
                            // during a layout change, so the tap is ignored.
                            if (pos != RecyclerView.NO_POSITION) {
                                clickedDataItem = exampleList.get(pos);
                                // The tapped row's bab and chapter are looked up again, as share
                                // and copy do, because the shared fields may hold another row's.
                                mybcate = dbHelper.getBabTitle(Integer.parseInt(clickedDataItem.getCate())).getBcate();
                                mysuratitle = dbHelper.getChapterTitle(mybcate).getStitle();

                                // Details receives the item id, title and raw category string,
                                // plus the looked-up bcate and chapter title. "back" is always 1.
                                intent = new Intent(v.getContext(), Details.class);
                                intent.putExtra("id", clickedDataItem.getId());
                                intent.putExtra("mtitle", clickedDataItem.getTitle());
                                intent.putExtra("stitle", clickedDataItem.getCate());
                                intent.putExtra("back", 1);
                                intent.putExtra("bcate", mybcate);
                                intent.putExtra("suratitle", mysuratitle);
                                // The activity may be started from a non-Activity context, which
                                // needs FLAG_ACTIVITY_NEW_TASK.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                // Non-premium users see an interstitial first; the details page opens once it closes
                                if (!isPremium && mInterstitialAd != null) {

                                    // mContext must be an Activity here. Otherwise the cast
                                    // throws, the outer catch prints the stack trace and Details
                                    // does not open.
                                    mInterstitialAd.show((Activity) mContext);
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            mInterstitialAd = null;

                                            // Whether the ad is dismissed or fails to show, it is
                                            // discarded and a new one is loaded with the inter2 ad
                                            // unit. Details opens without waiting for that load,
                                            // and the new ad is only stored once it arrives.
                                            InterstitialAd.load(mContext, mContext.getString(R.string.inter2), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                                                @Override
                                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                    mInterstitialAd = interstitialAd;
                                                }

                                                @Override
                                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                    mInterstitialAd = null;
                                                }
                                            });
                                            v.getContext().startActivity(intent);

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            mInterstitialAd = null;

                                            InterstitialAd.load(mContext, mContext.getString(R.string.inter2), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                                                @Override
                                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                    mInterstitialAd = interstitialAd;
                                                }

                                                @Override
                                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                    mInterstitialAd = null;
                                                }
                                            });
                                            v.getContext().startActivity(intent);
                                        }

                                    });
                                } else {
                                    // Premium users, or anyone with no loaded ad, go straight to
                                    // Details.
                                    v.getContext().startActivity(intent);
                                }


                            }


                        } catch (Exception e) {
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
