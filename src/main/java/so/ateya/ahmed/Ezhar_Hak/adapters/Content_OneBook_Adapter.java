/*
 * Shows one book's search results as RecyclerView rows. Each row holds a snippet of the item's
 * details near the search text, with every match highlighted, plus a chapter 》 bab 》 title line
 * read through DatabaseHelper and a favorite star that writes to the database. Tapping the row, or
 * the next button in the dialog opened by the row's icon, starts Details with the item's id,
 * titles and looked-up bcate and suratitle. Users who are not premium must be online for that and
 * see the interstitial first when one is set. Fields such as intent, mybcate, mysuratitle and
 * mInterstitialAd are scratch state shared by every bind and click.
 */
package so.ateya.ahmed.Ezhar_Hak.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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

public class Content_OneBook_Adapter extends RecyclerView.Adapter<Content_OneBook_Adapter.ExampleViewHolder> {
    /**
     * Rows being shown, indexed by adapter position in both binding and clicks.
     */
    private List<BookItems> exampleList;
    /**
     * A separate ArrayList built from the constructor's list, so later changes to exampleList do
     * not reach it.
     */
    private List<BookItems> exampleListFull;
    private DatabaseHelper dbHelper;
    SpannableStringBuilder sb;
    /**
     * Set by the row click to the item at the clicked position, then read to fill the Details
     * intent.
     */
    BookItems clickedDataItem;
    /**
     * Reused for each bind to hold the bab row of the item bound last, so after scrolling it
     * refers to whichever row was bound most recently.
     */
    BookItems currentItem2;
    BookItems currentItem3;

    static int getcurrent_id;
    int myspin_pos_data;
    static int tas;
    String removedicorate;
    Spannable textSpannable;
    String show_Next_prev_title_details;

    /**
     * Text that is searched for and highlighted in every row and dialog; the constructor replaces
     * this default.
     */
    String searchText = "";
    private Context mContext;
    private static String draw_pos;
    private static int surapos = 1;
    private static int ayah;

    String getresult = "";
    String allnames = "";
    int index;
    String mysuratitle;
    Intent intent;
    int mybcate;
    MDToast mdToast;
    public Content_OneBook_Adapter() {
        // Empty constructor
    }

    private PurchaseManager purchaseManager;
    /**
     * Keeps the given list itself as exampleList and opens one DatabaseHelper that all rows and
     * click handlers share; purchaseManager may be null, which the dialog path checks for.
     */
    public Content_OneBook_Adapter(Context context, List<BookItems> exampleList, String searchText, PurchaseManager purchaseManager) {
        this.exampleList = exampleList;
        this.exampleListFull = new ArrayList<>(exampleList);
        this.mContext = context;
        dbHelper = new DatabaseHelper(context);
        this.searchText = searchText;
        this.purchaseManager = purchaseManager; // Initialize the PurchaseManager

    }

    String[] array = {"#ffffff", "#93d9ca", "#DCDDCD"};
    /**
     * Chosen once when the adapter is created, so all holders made by this adapter get the same
     * one of the three colors.
     */
    String randomStr = array[new Random().nextInt(array.length)];
    Bitmap bm1;
    int mynuber = 1;
    /**
     * Ad shown before opening Details for users who are not premium; null means go straight to
     * Details.
     */
    InterstitialAd mInterstitialAd;


    /**
     * Lets the caller supply a loaded interstitial; it replaces any ad the row click has reloaded.
     */
    public void setInterstitialAd(InterstitialAd mInterstitialAd) {
        this.mInterstitialAd = mInterstitialAd;
    }

    @NonNull
    @Override
    public Content_OneBook_Adapter.ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.onebook_adapter_layout, parent, false);
        ExampleViewHolder holder = new Content_OneBook_Adapter.ExampleViewHolder(view);
        // A failure to decode the icon or parse the color is swallowed, leaving the layout's own
        // icon and background.
        try {
            bm1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.show);
            holder.show_bab_details.setImageBitmap(bm1);

            holder.lin_all_items.setBackgroundColor(Color.parseColor(randomStr));
        } catch (Exception e) {
        }
        return new Content_OneBook_Adapter.ExampleViewHolder(view);
    }

    int pos = 1;
    int orderbab = 0;
    boolean iscon = false;

    /**
     * Fills the row's snippet, breadcrumb and star, and attaches the dialog listener to the icon;
     * the row click itself is set up once in ExampleViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull final Content_OneBook_Adapter.ExampleViewHolder holder, final int position) {


        // currentItem is final so the listeners below capture this row's item, unlike the shared
        // fields that the next bind overwrites.
        final BookItems currentItem = exampleList.get(position);
        currentItem2 = exampleList.get(position);
        currentItem3 = exampleList.get(position);
        try {
            removedicorate = currentItem.getDetails();
            // If searchText is absent, index is -1 and substring throws; the catch below then
            // skips both the snippet and the breadcrumb, so a recycled holder keeps its old text.
            index = removedicorate.indexOf(searchText);

            // Keeps up to 40 characters before a match that lies deep in the text: a match at 100
            // gives substring(60); a match at 30, or even 45, starts the snippet at the match
            // itself.
            if (index > 45) {
                getresult = removedicorate.substring(index - 40);
            } else {
                getresult = removedicorate.substring(index);
            }

            textSpannable = new SpannableString(getresult);

            // look for all occurrences of the search text and highlight them
            int startIndex = -1;
            // After each match, the search resumes at that match's end, so adjacent matches are all
            // highlighted. Every span covers searchText.length() characters from a match start.
            while ((startIndex = getresult.indexOf(searchText, startIndex + 1)) != -1) {
                int endIndex = startIndex + searchText.length();
                textSpannable.setSpan(new BackgroundColorSpan(Color.parseColor("#ffb300")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                startIndex += searchText.length() - 1;
            }
            holder.tv_sub_adapter_tiltle.setText(textSpannable);

            // cate is parsed as the bab number, and the bab row's bcate picks the chapter; a
            // non-numeric cate throws and leaves the breadcrumb unset.
            mynuber = Integer.parseInt(currentItem.getCate());
            currentItem2 = dbHelper.getBabTitle(mynuber);
            mybcate = currentItem2.getBcate();
            currentItem3 = dbHelper.getChapterTitle(mybcate);
            mysuratitle = currentItem3.getStitle();
            // Builds three lines, chapter title, bab title and item title, each of the first two
            // ending in 》.
            String allthree = mysuratitle + "》" + "\n" + currentItem2.getBtitle() + "》" + "\n" + currentItem.getTitle();

            allnames = allthree;
            holder.likeCount.setText("" + allnames);

        } catch (Exception e) {

        }
//details
        holder.show_bab_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                View view1 = LayoutInflater.from(mContext).inflate(R.layout.show_bab_content, null);
                builder.setView(view1);

                final TextView show_fasl_details = view1.findViewById(R.id.show_fasl_details);
                Button prev_mybook_info = view1.findViewById(R.id.prev_mybook_info);
                Button next_mybook_info = view1.findViewById(R.id.next_mybook_info);

                builder.setCancelable(true);
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(true);

                // The title is set apart from the details by a row of seven U+06DE marks, and the
                // text ends in a line of asterisks.
                show_Next_prev_title_details = "\n" + currentItem.getTitle() + "\n\u06de\u06de\u06de\u06de\u06de\u06de\u06de\n\n"
                        + currentItem.getDetails() + "\n********\n";
                textSpannable = new SpannableString(show_Next_prev_title_details);

                int mstartIndex = -1;
                // The same highlight loop as the snippet, run over the whole dialog text, so every
                // match in the title and the details is marked.
                while ((mstartIndex = show_Next_prev_title_details.indexOf(searchText, mstartIndex + 1)) != -1) {
                    int mendIndex = mstartIndex + searchText.length();
                    textSpannable.setSpan(new BackgroundColorSpan(Color.parseColor("#ffb300")), mstartIndex, mendIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mstartIndex += searchText.length() - 1;
                }
                show_fasl_details.setText(textSpannable);

                // The TextView scrolls itself, so long details fit inside the dialog.
                show_fasl_details.setMovementMethod(new ScrollingMovementMethod());

                //Open the item in Details
                next_mybook_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            // A null purchaseManager counts as not premium.
                            boolean isPremiumUser = (purchaseManager != null && purchaseManager.isPremiumUser());

                            ConnectivityManager conMgr = (ConnectivityManager) mContext.getSystemService (Context.CONNECTIVITY_SERVICE);
                            // No active network, or one that is not connected, counts as offline;
                            // premium users pass even when offline.
                            boolean isconnected = (conMgr.getActiveNetworkInfo () != null && conMgr.getActiveNetworkInfo ().isConnected ());

                            if (!isPremiumUser && !isconnected) {
                                mdToast = MDToast.makeText(mContext,  mContext.getString(R.string.check_net), MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                mdToast.show();
                            } else {
                                // The intent is stored in the shared field and read again when the
                                // ad callback fires, so a later click that replaces it before then
                                // changes what is started.
                                intent = new Intent(v.getContext(), Details.class);
                                intent.putExtra("id", currentItem.getId());
                                intent.putExtra("mtitle", currentItem.getTitle());
                                intent.putExtra("stitle", currentItem.getCate());
                                intent.putExtra("back", 2);
                                // This row's bab and chapter are looked up again, because the
                                // adapter fields hold those of the row bound last.
                                mybcate = dbHelper.getBabTitle(Integer.parseInt(currentItem.getCate())).getBcate();
                                mysuratitle = dbHelper.getChapterTitle(mybcate).getStitle();
                                intent.putExtra("bcate", mybcate);
                                intent.putExtra("suratitle", mysuratitle);
                                // Needed for startActivity when mContext is not an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                //ad
                                if (!isPremiumUser && mInterstitialAd != null) {
                                    // The cast requires the adapter to have been built with an
                                    // Activity context; otherwise the exception is printed and
                                    // nothing starts.
                                    mInterstitialAd.show((Activity) mContext);
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {

                                            // Clearing the field stops this ad from being shown
                                            // again; unlike the row click, this path loads no
                                            // replacement.
                                            mInterstitialAd = null;
                                            v.getContext().startActivity(intent);
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                                            mInterstitialAd = null;
                                            v.getContext().startActivity(intent);
                                        }
                                    });
                                } else {
                                    v.getContext().startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                //Close the dialog
                prev_mybook_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            try {
                                // Only closes the dialog; this button does not move to another
                                // item.
                                alertDialog.dismiss();

                            } catch (Exception e) {

                            }

                        } catch (Exception e) {
                        }

                    }
                });
            }
        });


        //fav fun

        try {

            // A recycled holder still carries the previous row's listener and star. The listener
            // goes first, so showing this row's state writes nothing for that row.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
            // Reads the stored flag for this item, where 1 means favorite, and sets the star
            // before attaching the listener, so only a later user change reaches update_Faslfav.
            if (dbHelper.getBookItemsfav(currentItem.getId()).getFav() == 1) {
                holder.fav_sub_adapter.setFavorite(true);
                // Both branches attach the same listener, which stores 1 or 0 for this row's id
                // according to the star's new state.
                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {

                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try {
                            int getid = currentItem.getId();

                            if (favorite) {
                                dbHelper.update_Faslfav(getid, 1);
                            } else {
                                dbHelper.update_Faslfav(getid, 0);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            } else {
                // Rows whose stored flag is not 1, such as 0, show an empty star.
                holder.fav_sub_adapter.setFavorite(false);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try {
                            int getid = currentItem.getId();

                            if (favorite) {
                                dbHelper.update_Faslfav(getid, 1);
                            } else {
                                dbHelper.update_Faslfav(getid, 0);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }

        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // Counts exampleList, the same list that binding and clicks read by position.
        return exampleList.size();
    }

    /**
     * An inner class, so its click listener can reach the adapter's list, helper, ad and shared
     * intent.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {

        TextView tv_sub_adapter_tiltle;
        TextView likeCount;
        RelativeLayout rel_bab;
        ImageView show_bab_details;
        LinearLayout lin_all_items;
        MaterialFavoriteButton fav_sub_adapter;

        ExampleViewHolder(View itemView) {
            super(itemView);

            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle_oneBook);
            likeCount = itemView.findViewById(R.id.likeCount_oneBook);
            show_bab_details = itemView.findViewById(R.id.show_bab_details);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter_oneBook);
            lin_all_items = itemView.findViewById(R.id.lin_all_items_oneBook);
            rel_bab = itemView.findViewById(R.id.rel_bab_oneBook);


            try {

                // Registered once per holder; the current row is found at click time from the
                // adapter position, not from the item bound when the holder was made.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            // NO_POSITION is returned while the row is being removed or laid out,
                            // and such clicks are ignored below.
                            pos = getAbsoluteAdapterPosition();
                            // Here the premium and network checks both come from purchaseManager,
                            // not from ConnectivityManager as in the dialog.
                            boolean isPremiumUser = purchaseManager.isPremiumUser();
                            boolean isNetworkAvailable = purchaseManager.isNetworkAvailable();

                            if (!isPremiumUser && !isNetworkAvailable) {
                                mdToast = MDToast.makeText(mContext, mContext.getString(R.string.check_net), MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                                mdToast.show();

                            } else {

                                if (pos != RecyclerView.NO_POSITION) {
                                    // Reads the item again at click time, so changes to
                                    // exampleList since binding are picked up.
                                    clickedDataItem = exampleList.get(pos);
                                    clickedDataItem = exampleList.get(pos);


                                    intent = new Intent(view.getContext(), Details.class);
                                    intent.putExtra("id", clickedDataItem.getId());
                                    intent.putExtra("mtitle", clickedDataItem.getTitle());
                                    intent.putExtra("stitle", clickedDataItem.getCate());
                                    intent.putExtra("back", 2);
                                    // As in the dialog path, bcate and suratitle are looked up
                                    // again for clickedDataItem.
                                    mybcate = dbHelper.getBabTitle(Integer.parseInt(clickedDataItem.getCate())).getBcate();
                                    mysuratitle = dbHelper.getChapterTitle(mybcate).getStitle();
                                    intent.putExtra("bcate", mybcate);
                                    intent.putExtra("suratitle", mysuratitle);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                    //ad
                                    if (!isPremiumUser && mInterstitialAd != null) {
                                        // As in the dialog, Details starts only from one of the
                                        // two ad callbacks below.
                                        mInterstitialAd.show((Activity) mContext);
                                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {

                                                // The used ad is dropped at once, so a click before
                                                // the reload finishes opens Details without an ad.
                                                mInterstitialAd = null;

                                                //Reload the ad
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


                                                // Starts Details after asking for the reload,
                                                // without waiting for the load to finish.
                                                view.getContext().startActivity(intent);
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                                // A failed show is handled like a dismissal: drop
                                                // the ad, reload it and open Details anyway.
                                                mInterstitialAd = null;

                                                //Reload the ad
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


                                                view.getContext().startActivity(intent);
                                            }
                                        });
                                    } else {

                                        view.getContext().startActivity(intent);

                                    }
                                }

                            }
                        } catch (Exception e) {
                            // Any exception in the click, such as a non-numeric cate or a context
                            // that is not an Activity, is printed and nothing starts.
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
