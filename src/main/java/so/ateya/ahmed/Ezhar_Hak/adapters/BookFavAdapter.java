/*
 * Shows a filterable list of chapter-level items, each with its stitle and a favourite star. The
 * star's state is read and written by sid through the chapter helpers of DatabaseHelper. Tapping a
 * row opens Sura_Activity for that item. The number view opens a fixed about dialog. The
 * constructors copy the given list into exampleListFull, and filtering always matches against that
 * copy. The filter then clears and refills the list the caller passed in, so the caller's own list
 * holds the filtered items afterwards.
 */
package so.ateya.ahmed.Ezhar_Hak.adapters;

import android.app.AlertDialog;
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
import so.ateya.ahmed.Ezhar_Hak.activies.Sura_Activity;
import so.ateya.ahmed.Ezhar_Hak.database.ArabicDiacritics;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;

public class BookFavAdapter extends RecyclerView.Adapter<BookFavAdapter.ExampleViewHolder> implements Filterable {
    /**
     * Static, so all instances share it; the three-argument constructor overwrites it for every
     * adapter.
     */
    private static String draw_pos = "";
    /**
     * Each adapter keeps the context it was built with; its dialogs open there.
     */
    private Context mContext;
    int random_xml = R.layout.custom_rec4;
    static int mystyle_count = 1;
    Intent intent;
    private List<BookItems> exampleList;
    private List<BookItems> exampleListFull;
    private DatabaseHelper dbHelper;
    String main_title = "";
    String allnames = "";
    int mybid=0;
    public BookFavAdapter() {
    }

    /**
     * The snapshot taken here is the only source the filter reads. Items added to the caller's
     * list later never appear in filter results.
     */
    public BookFavAdapter(Context mContext, List<BookItems> exampleList) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = mContext;
        this.dbHelper = new DatabaseHelper(mContext);
        this.mContext = mContext;
        this.dbHelper = new DatabaseHelper(mContext);

    }

    public BookFavAdapter(Context mContext, List<BookItems> exampleList, String draw_pos) {
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.mContext = mContext;
        this.draw_pos = draw_pos;
        this.exampleList = exampleList;
        exampleListFull = new ArrayList<>(exampleList);
        this.main_title = main_title;
        this.dbHelper = new DatabaseHelper(mContext);
    }

    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every view type inflates the same row layout.
        View view = inflater.inflate(R.layout.custom_rec16, parent, false);
        ExampleViewHolder evh = new ExampleViewHolder(view);
        return evh;
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {
        final BookItems currentItem = exampleList.get(position);
        try {
            // String concatenation turns a null stitle into the text "null" rather than throwing.
            allnames=currentItem.getStitle();
            holder.tv_sub_adapter_tiltle.setText("" +allnames);
        } catch (Exception e) {
        }

        // The dialog shows a fixed layout and uses nothing from this row's item.
        holder.tv_sub_adapter_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder mybuilder = new AlertDialog.Builder(mContext);
                View layoutView = LayoutInflater.from(mContext).inflate(R.layout.about_ourauth, null);
                mybuilder.setView(layoutView);
                mybuilder.setCancelable(true);
                final AlertDialog alertDialog = mybuilder.create();
                alertDialog.show();
                alertDialog.setCanceledOnTouchOutside(true);

            }
        });

        try {
            // Favourite state is read and written by sid, as 1 or 0, through the chapter-level
            // helpers. A recycled holder's old listener goes first, so showing this row's state
            // writes nothing for the row it showed before.
            BookItems currentItem6 = dbHelper.getSuraItemsfav(currentItem.getSid());
            int mysavedItems = currentItem6.getSfav();
            holder.fav_sub_adapter.setOnFavoriteChangeListener(null);
            if (mysavedItems == 1) {
                holder.fav_sub_adapter.setFavorite(true);
                holder.fav_sub_adapter.setOnFavoriteChangeListener(
                        new MaterialFavoriteButton.OnFavoriteChangeListener() {
                            @Override
                            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                try {
                                    // The id comes from the captured item, so a toggle writes to
                                    // the row it was bound for.
                                    int posi = currentItem.getSid();
                                    if (favorite) {
                                        dbHelper.update_Surafav(posi, 1);
                                    } else {
                                        dbHelper.update_Surafav(posi, 0);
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
                                    int posi = currentItem.getSid();
                                    if (favorite) {
                                        dbHelper.update_Surafav(posi, 1);
                                    } else {
                                        dbHelper.update_Surafav(posi, 0);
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
            // A null or empty constraint restores every item from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // Trimming and lower-casing apply to the pattern only, not to the title; the
                // diacritics are removed from both. A constraint of only spaces trims to an empty
                // pattern, which every title contains, so all items pass.
                String filterPattern = new ArabicDiacritics(constraint.toString().toLowerCase().trim()).getOutput();
                for (BookItems item : exampleListFull) {
                    ArabicDiacritics arabicDiacritics = new ArabicDiacritics(item.getStitle().toString());
                    String removedicorate = arabicDiacritics.getOutput();
                    // Example: the constraint " Ab " becomes the pattern "ab". It matches "cab"
                    // but not "Abc", because titles are not lower-cased.
                    if (removedicorate.contains(filterPattern)) {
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
                // The same list object is cleared and refilled, so getItemCount and the caller see
                // the filtered items after notifyDataSetChanged rebinds every row.
                exampleList.clear();
                exampleList.addAll((List) results.values);
                notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    };

    /**
     * Holds one row's views. The row click is installed once here and finds its item by position
     * when tapped.
     */
    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle;
        TextView tv_sub_adapter_number;
        MaterialFavoriteButton fav_sub_adapter;
        LinearLayout lin_sub_adapter_outside;
        RelativeLayout rel_inside_main_adapter;

        ExampleViewHolder(View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            tv_sub_adapter_number = itemView.findViewById(R.id.tv_sub_adapter_number);
            fav_sub_adapter = itemView.findViewById(R.id.fav_sub_adapter);
            lin_sub_adapter_outside = itemView.findViewById(R.id.lin_sub_adapter_outside);
            rel_inside_main_adapter = itemView.findViewById(R.id.rel_inside_main_adapter);

            try {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // A tap that arrives while the row has no adapter position is ignored.
                            int pos = getAdapterPosition();
                            if (pos != RecyclerView.NO_POSITION) {
                                BookItems clickedDataItem = exampleList.get(pos);
                                intent = new Intent(v.getContext(), Sura_Activity.class);
                                intent.putExtra("sid", clickedDataItem.getSid());
                                intent.putExtra("stitle", clickedDataItem.getStitle());
                                // sfav comes from the list item as loaded. Star toggles in this
                                // list write only to the database, so this extra can differ from
                                // the stored flag.
                                intent.putExtra("sfav", clickedDataItem.getSfav());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                v.getContext().startActivity(intent);
                            }
                        } catch (Exception b) {
                        }
                    }
                });
            } catch (Exception b) {
            }

        }
    }

}
