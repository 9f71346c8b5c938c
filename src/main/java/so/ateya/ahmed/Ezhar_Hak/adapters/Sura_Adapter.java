/*
 * Shows a list of BookItems rows in a RecyclerView, each with its title, its 1-based position and
 * a favourite star stored through DatabaseHelper, and opens Tafseer_Activity when a row is tapped.
 * The constructors keep the caller's list as the shown list and copy it into a full snapshot, and
 * the four-argument one also picks the row layout from a style number. The Filter rebuilds the
 * shown list from that snapshot, so binding, counting and clicks all read the filtered rows. Star
 * state is read and written by each item's bid.
 */
package so.ateya.ahmed.Ezhar_Hak.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import java.util.ArrayList;
import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.activies.Tafseer_Activity;
import so.ateya.ahmed.Ezhar_Hak.database.ArabicDiacritics;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;

public class Sura_Adapter extends RecyclerView.Adapter<Sura_Adapter.ExampleViewHolder> implements Filterable {
    /**
     * draw_pos is static, so it is shared by every instance. Each constructor that sets it
     * overwrites it for all adapters, and the last one created wins.
     */
    private static String draw_pos = "";
    private Context mContext;
    /**
     * The caller's own list object, not a copy: the filter clears and refills it, so the caller's
     * list also ends up holding only the matching rows.
     */
    private List<BookItems> exampleList;
    /**
     * A snapshot taken at construction that every filter pass starts from, so widening a query
     * brings back rows that an earlier query removed from exampleList.
     */
    private List<BookItems> exampleListFull;
    /**
     * The row layout inflated for every holder; it stays custom_rec12 unless the four-argument
     * constructor picks another.
     */
    int random_xml=R.layout.custom_rec12;
    /**
     * Static, so each four-argument constructor overwrites it for every instance.
     */
    static int mystyle_count=4;
    /**
     * Set by the click listener to the tapped item; every holder writes this one field.
     */
    BookItems clickedDataItem2;
    String main_title="";
    /**
     * allnames and mybid are scratch fields overwritten on each bind, so they hold only the values
     * of the row bound last.
     */
    String allnames="";
    int mybid=0;

    /**
     * One helper per adapter, created in each constructor that takes a context and used for every
     * favourite read and write.
     */
    private DatabaseHelper dbHelper;


    public Sura_Adapter()
    {

    }
    public Sura_Adapter(Context context, List<BookItems> exampleList)
    {
        this.exampleList = exampleList;
        // The snapshot is a new ArrayList, so a later clear() on exampleList leaves it intact.
        exampleListFull = new ArrayList<>(exampleList);
        mContext =context;
        dbHelper = new DatabaseHelper(context);
    }

    public Sura_Adapter(Context context, List<BookItems> exampleList, String draw_pos)
    {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        mContext =context;
        Sura_Adapter.draw_pos=draw_pos;
        dbHelper = new DatabaseHelper(context);
    }

    public Sura_Adapter(Context context, List<BookItems> exampleList, String main_title, int mystyle_count)
    {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.main_title=main_title;
        mContext =context;
        dbHelper = new DatabaseHelper(context);
        Sura_Adapter.mystyle_count=mystyle_count;
        // pick the row layout for the requested style
        try {
            // The chain tests the parameter, which shadows the static field of the same name, so
            // each branch uses the value passed in. For example, 3 picks custom_rec10.
            if(mystyle_count==1)
            {
                random_xml=R.layout.custom_rec4;
            }
            else if(mystyle_count==2)
            {
                random_xml=R.layout.custom_rec5;
            }
            else if(mystyle_count==3)
            {
                random_xml=R.layout.custom_rec10;
            }
            else if(mystyle_count==4)
            {
                random_xml=R.layout.custom_rec12;
            }
            else if(mystyle_count==5)
            {
                random_xml=R.layout.custom_rec13;
            }
            else if(mystyle_count==6)
            {
                random_xml=R.layout.custom_rec14;
            }
            else if(mystyle_count==7)
            {
                random_xml=R.layout.custom_rec15;
            }
            else if(mystyle_count==8)
            {
                random_xml=R.layout.custom_rec16;
            }
            else if(mystyle_count==9)
            {
                random_xml=R.layout.custom_rec17;
            }
            else if(mystyle_count==10)
            {
                random_xml=R.layout.custom_rec18;
            }

            else {
                // Any style outside 1 to 10, such as 0 or 11, ends up here with custom_rec14, the
                // same layout as style 6.
                random_xml=R.layout.custom_rec14;

            }

        }
        catch (Exception ignored)
        {

        }
    }

    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View v = inflater.inflate(random_xml, parent, false);

        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ExampleViewHolder holder, int position) {
        // Reads the filtered list, so position matches the count that getItemCount reports.
        final BookItems clickedDataItem = exampleList.get(position);
        try
        {
            allnames=clickedDataItem.getBtitle();

            // Concatenating with "" turns a null title into the text "null" instead of throwing.
            holder.tv_sub_adapter_tiltle.setText(""+allnames);
            // The row's number is its place in the list shown, however often rows are rebound.
            mybid = position + 1;
            holder.tv_sub_adapter_number.setText(""+mybid);

        }
        catch (Exception ignored)
        {

        }
        try {
            // A recycled holder still carries the previous row's listener and star. The listener
            // goes first, so showing this row's state writes nothing for that row.
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
            // A row shows a filled star only when the stored bfav is exactly 1; any other value
            // shows an empty one.
            if (dbHelper.getBabItemsfav(clickedDataItem.getBid()).getBfav() == 1) {
                holder.fav_sub_adapter.setFavorite(true);
                // The listener is attached after setFavorite, so showing the stored state never
                // reaches the database and only later taps on the star write.
                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try {
                            int passbid=clickedDataItem.getBid();
                            // A star turned on writes 1 and a star turned off writes 0, keyed by
                            // the bid of the item captured at this bind. A rebind replaces the
                            // listener, so a recycled holder writes for its new row.
                            if(favorite==true)
                            {
                                dbHelper.update_Babfav(passbid,1);
                            }
                            else
                            {
                                dbHelper.update_Babfav(passbid,0);
                            }
                        }
                        catch (Exception ignored)
                        {
                        }

                    }
                });
            } else {
                holder.fav_sub_adapter.setFavorite(false);
                // This is the same listener as in the starred branch; only the starting state of
                // the star differs.
                holder.fav_sub_adapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
                    @Override
                    public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                        try {
                            int passbid=clickedDataItem.getBid();
                            if(favorite==true)
                            {
                                dbHelper.update_Babfav(passbid,1);
                            }
                            else
                            {
                                dbHelper.update_Babfav(passbid,0);
                            }
                        }
                        catch (Exception ignored)
                        {
                        }

                    }
                });
            }
        }
        catch (Exception ignored)
        {
        }
    }

    @Override
    public int getItemCount() {
        // After filtering this is the number of matching rows; an empty query gives the full
        // snapshot size.
        return exampleList.size();
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BookItems> filteredList = new ArrayList<>();

            // A null or empty query restores every snapshot row in its original order.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // The query is lowercased and trimmed, then both it and each title pass through
                // ArabicDiacritics before the substring match.
                String filterPattern = new ArabicDiacritics(constraint.toString().toLowerCase().trim()).getOutput();
                ArabicDiacritics arabicDiacritics;
                for (BookItems item : exampleListFull) {
                    arabicDiacritics=new ArabicDiacritics(item.getBtitle().toString());
                    // A row is kept when its normalized title contains the normalized query
                    // anywhere, and the kept rows follow the snapshot's order.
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
                // clear and addAll act on the caller's list object, and notifyDataSetChanged
                // redraws every row because no per-item change is worked out.
                exampleList.clear();
                exampleList.addAll((List) results.values);
                notifyDataSetChanged();
            }
            catch (Exception ignored)
            {
            }

        }
    };

    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle,tv_sub_adapter_number;
        MaterialFavoriteButton fav_sub_adapter;
        LinearLayout lin_sub_adapter_outside;
        RelativeLayout rel_inside_main_adapter;
        /**
         * The click listener is set once per holder at creation, not on each bind, so it looks up
         * its item only when the row is tapped.
         */
        ExampleViewHolder(View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            tv_sub_adapter_number = itemView.findViewById(R.id.tv_sub_adapter_number);
            fav_sub_adapter=itemView.findViewById(R.id.fav_sub_adapter);
            lin_sub_adapter_outside = itemView.findViewById(R.id.lin_sub_adapter_outside);
            rel_inside_main_adapter =itemView.findViewById(R.id.rel_inside_main_adapter);
            try
            {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vw) {
                        try {
                            // The position is read at tap time, so it follows filtering and
                            // recycling. NO_POSITION comes while the holder has no bound position,
                            // and such taps are ignored.
                            int position_2 = getAbsoluteAdapterPosition();
                            if (position_2 != RecyclerView.NO_POSITION) {
                                clickedDataItem2 = exampleList.get(position_2);
                                Intent intent = new Intent(vw.getContext(), Tafseer_Activity.class);
                                // The item's id, title and category are passed as extras under the
                                // keys bid, btitle and bcate.
                                intent.putExtra("bid",clickedDataItem2.getBid());
                                intent.putExtra("btitle",clickedDataItem2.getBtitle());
                                intent.putExtra("bcate",clickedDataItem2.getBcate());
                                // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is
                                // called from a context that is not an Activity; here the view's
                                // own context starts the activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                vw.getContext().startActivity(intent);
                            }

                        }
                        catch (Exception ignored)
                        {
                        }
                    }
                });
            }
            catch (Exception ignored)
            {
            }
        }

    }


}
