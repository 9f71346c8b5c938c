/*
 * Lists book items as numbered titles in a RecyclerView, filters them by title with Arabic
 * diacritics removed, and opens the Details screen for a tapped item. Each constructor keeps the
 * given list as the displayed list and copies it into exampleListFull. The filter always searches
 * that copy and rewrites the displayed list in place. A tap goes from the item's cate through two
 * database lookups, to a bcate and then a chapter title, and these are sent as extras with the
 * item's id, title and cate. Opening details needs a premium purchase or an available network.
 */
package so.ateya.ahmed.Ezhar_Hak.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;
import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.activies.Details;
import so.ateya.ahmed.Ezhar_Hak.database.ArabicDiacritics;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;
import so.ateya.ahmed.Ezhar_Hak.my_ads.NetworkUtils;
import so.ateya.ahmed.Ezhar_Hak.my_ads.PurchaseManager;

public class FilterAdaper extends RecyclerView.Adapter<FilterAdaper.ExampleViewHolder> implements Filterable {

    // Passed From Activity
    private Context mContext;
    /**
     * Static, so the values set by the drawpos/position constructor are shared by every instance
     * of this adapter and remain after that instance is gone.
     */
    private static int surapos;
    private static String draw_pos;

    private  DatabaseHelper dbHelper;
    BookItems currentItem2;
    BookItems currentItem3;
    int mybcate;
    String mysuratitle;
    BookItems clickedDataItem;
    Intent intent;
    int mynuber;
    int pos = 1;
    int bcate = 1;
    private PurchaseManager purchaseManager;

    String allnames ="";
    private List<BookItems> exampleList;
    private List<BookItems> exampleListFull;

    public FilterAdaper() {
        mysuratitle = "";
        mynuber = 1;
    }

    public FilterAdaper(Context context , List<BookItems> exampleList, int bcate, PurchaseManager purchaseManager) {
        this.mysuratitle = "";
        this.mynuber = 1;
        // The caller's list object itself is kept, so filtering changes the caller's list as well.
        this.exampleList = exampleList;
        // Snapshot of the starting items. The filter reads this copy, so items hidden by one query
        // come back when the query changes or is cleared.
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        this.bcate = bcate;
        dbHelper = new DatabaseHelper(context);
        this.purchaseManager = purchaseManager;
    }


    public FilterAdaper(Context context, List<BookItems> exampleList, String drawpos, int postition, PurchaseManager purchaseManager ) {
        this.mysuratitle = "";
        this.mynuber = 1;
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        draw_pos = drawpos;
        surapos = postition;
        dbHelper = new DatabaseHelper(context);
        this.purchaseManager = purchaseManager;
    }
    public FilterAdaper(Context context, List<BookItems> exampleList, PurchaseManager purchaseManager) {
        this.mysuratitle = "";
        this.mynuber = 1;
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext = context;
        dbHelper = new DatabaseHelper(context);
        this.purchaseManager = purchaseManager;
    }

    @Override
    public ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_details, parent, false);

        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ExampleViewHolder holder, int position) {

        BookItems currentItem =  exampleList.get(position);
        currentItem2 = exampleList.get(position);
        currentItem3 = exampleList.get(position);
        try {
            // The id sits between Arabic ornate parentheses, with U+FD3F first since it opens in
            // right-to-left text; id 7 with title T gives " ﴿ 7 ﴾ T".
            holder.tv_sub_adapter_tiltle.setText( " \uFD3F " + currentItem.getId() + " \uFD3E " + currentItem.getTitle());
            // The cate value must be numeric. A parse or lookup failure is swallowed, and mynuber,
            // mybcate and mysuratitle keep the values from the previous bind. A click looks up its
            // own row again.
            mynuber = Integer.parseInt(currentItem.getCate());
            currentItem2 = dbHelper.getBabTitle(mynuber);
            mybcate = currentItem2.getBcate();
            currentItem3 = dbHelper.getChapterTitle(mybcate);
            mysuratitle = currentItem3.getStitle();
        }catch (Exception e) {
        }

    }

    @Override
    public int getItemCount() {
        return exampleList.size();
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle;

        ExampleViewHolder(View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);


            try {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The position can be NO_POSITION while the items are changing, and
                            // the check below then ignores the tap.
                            pos = getAbsoluteAdapterPosition();


                            if (pos != RecyclerView.NO_POSITION) {
                                // Non-premium users need a network connection to open details
                                if (purchaseManager.isPremiumUser() || NetworkUtils.isNetworkAvailable(mContext)) {
                                    clickedDataItem = exampleList.get(pos);
                                    // This is the same lookup chain as in binding: cate, parsed as
                                    // an int, picks a row from getBabTitle, whose bcate picks the
                                    // chapter from getChapterTitle. A non-numeric cate or a failed
                                    // lookup throws, the error is printed below, and nothing is
                                    // opened.
                                    mybcate = dbHelper.getBabTitle(Integer.parseInt(clickedDataItem.getCate())).getBcate();
                                    mysuratitle = dbHelper.getChapterTitle(mybcate).getStitle();
                                    intent = new Intent(v.getContext(), Details.class);
                                    intent.putExtra("id", clickedDataItem.getId());
                                    intent.putExtra("mtitle", clickedDataItem.getTitle());
                                    // The key "stitle" carries the cate value, not the chapter
                                    // title; the chapter title goes under "suratitle".
                                    intent.putExtra("stitle", clickedDataItem.getCate());
                                    intent.putExtra("back", 1);
                                    intent.putExtra("bcate", mybcate);
                                    intent.putExtra("suratitle", mysuratitle);

                                    // Lets startActivity work even when the view's context is not
                                    // an Activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    v.getContext().startActivity(intent);
                                } else {
                                    MDToast.makeText(mContext, "الرجاء التحقق من اتصال الإنترنت", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING).show();

                                }
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Android runs performFiltering on a worker thread and publishResults on the main thread, so
     * only publishResults touches the adapter's list and notifies the view.
     */
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BookItems> filteredList = new ArrayList<>();

            if (constraint == null || constraint.length() == 0) {
                // An empty or null query shows all items again.
                filteredList.addAll(exampleListFull);
            } else {
                ArabicDiacritics arabicDiacritics;
                // Only the query is lowercased and trimmed; the diacritics are removed from both. A
                // query of only spaces trims to "", and contains("") matches every title.
                String filterPattern = new ArabicDiacritics(constraint.toString().toLowerCase().trim()).getOutput();


                // Each title is stripped of diacritics the same way as the query, so a query typed
                // without marks still matches a title that has them.
                for (BookItems item : exampleListFull) {

                        arabicDiacritics = new ArabicDiacritics(item.getTitle().toString());
                        if (arabicDiacritics.getOutput().contains(filterPattern)) {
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
                exampleList.clear();
                // Clearing and refilling keeps the same list object, so exampleListFull stays
                // untouched and the next filter starts again from every item. A failure here is
                // swallowed, and the list keeps whatever state it had reached.
                exampleList.addAll((List) results.values);
                notifyDataSetChanged();
            }catch (Exception e)
            {

            }
        }
    };
}
