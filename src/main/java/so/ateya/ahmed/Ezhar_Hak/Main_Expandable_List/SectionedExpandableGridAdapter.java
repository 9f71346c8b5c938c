/*
 * Adapts a flat list of Section headers and BookItems rows for a RecyclerView grid. Each view type
 * is the layout resource id itself, so onCreateViewHolder inflates viewType directly and
 * ViewHolder looks up only the views that layout holds. The list object is shared with
 * SectionedExpandableLayoutHelper, which refills it; the adapter only reads it. Row and
 * header-text taps go to ItemClickListener, and header toggle changes go to
 * SectionStateChangeListener. The favourite star reads and writes each sura's favourite flag
 * through DatabaseHelper, by id.
 */
package so.ateya.ahmed.Ezhar_Hak.Main_Expandable_List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import java.util.ArrayList;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;

public class SectionedExpandableGridAdapter extends RecyclerView.Adapter<SectionedExpandableGridAdapter.ViewHolder> {

    /**
     * The layout ids also serve as the view type values, and getItemViewType tells the two apart
     * by them.
     */
    private static final int VIEW_TYPE_SECTION = R.layout.main_layout_section;
    private static final int VIEW_TYPE_ITEM = R.layout.main_layout_item;

    private final ItemClickListener mItemClickListener;
    private final SectionStateChangeListener mSectionStateChangeListener;
    /**
     * A new helper is created on every item bind. Star listeners read this field when tapped, so
     * they use the helper from the latest bind.
     */
    private DatabaseHelper dbHelper;


    private final Context mContext;
    /**
     * The same list object as the helper's mDataArrayList. The helper clears and refills it before
     * calling notifyDataSetChanged, so the adapter sees new content without a new reference.
     */
    private ArrayList<Object> mDataArrayList;

    public SectionedExpandableGridAdapter(Context context, ArrayList<Object> dataArrayList,
                                          final GridLayoutManager gridLayoutManager,
                                          ItemClickListener myItemClickListener,
                                          SectionStateChangeListener mySectionStateChangeListener) {
        mContext = context;
        mItemClickListener = myItemClickListener;
        mSectionStateChangeListener = mySectionStateChangeListener;
        this.mDataArrayList = dataArrayList;

        // Setting row with of a section view to the width of the RecyclerView
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (isSection(position)) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }

    /**
     * The position must be inside the current list, or get throws.
     */
    private boolean isSection(int position) {
        return mDataArrayList.get(position) instanceof Section;
    }

    @Override
    public SectionedExpandableGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        return new SectionedExpandableGridAdapter.ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final SectionedExpandableGridAdapter.ViewHolder holder, int position) {
        switch (holder.viewType) {
            case VIEW_TYPE_ITEM:
                // Handle the bindings for an item row here
                final BookItems item = (BookItems) mDataArrayList.get(position);
                holder.mybook_title.setText(item.getStitle());
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time because the list may have been rebuilt
                        // since binding. NO_POSITION means the holder is no longer tied to a row,
                        // so the tap is ignored.
                        int clickedPosition = holder.getAdapterPosition();
                        if (clickedPosition != RecyclerView.NO_POSITION) {
                            BookItems item = (BookItems) mDataArrayList.get(clickedPosition);
                            mItemClickListener.itemClicked(item);
                        }
                    }
                });
                try {
                    dbHelper = new DatabaseHelper(mContext);
                    // The star is set from the database row for this id, not from the item's own
                    // sfav field, so it shows changes made through the star since the list was
                    // loaded. If this lookup throws, the listener below is not attached during
                    // this bind.
                    holder.fav_Main_Books.setFavorite(dbHelper.getSuraItemsfav(item.getSid()).getSfav() == 1);
                    holder.fav_Main_Books.setOnFavoriteChangeListener(
                            new MaterialFavoriteButton.OnFavoriteChangeListener() {
                                @Override
                                public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                                    // The current position is used for the same reason as the row
                                    // tap: the bound item may be stale.
                                    int clickedPosition = holder.getAdapterPosition();
                                    if (clickedPosition != RecyclerView.NO_POSITION) {
                                        BookItems fav = (BookItems) mDataArrayList.get(clickedPosition);
                                        int id = fav.getSid();
                                        try {
                                            if (favorite){
                                                // Stores 1 for favourite and 0 otherwise, which
                                                // matches the == 1 test used when reading.
                                                dbHelper.update_Surafav(id,1);
                                            }else{
                                                // Stores 0 when the star is cleared.
                                                dbHelper.update_Surafav(id,0);
                                            }
                                        }
                                        catch (Exception e){
                                        }


                                    }
                                }
                            }
                    );


                }
                catch (Exception e){}

                break;
            case VIEW_TYPE_SECTION:
                // Handle the bindings for a section view here
                final Section section = (Section) mDataArrayList.get(position);
                // Tapping the header text is reported as a section click and does not change
                // expansion.
                holder.sectionTextView.setText(section.getName());
                holder.sectionTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.itemClicked(section);
                    }
                });

                // The toggle mirrors isExpanded. Changing it calls onSectionStateChanged, which
                // updates isExpanded and rebuilds the flat list.
                holder.sectionToggleButton.setChecked(section.isExpanded);
                holder.sectionToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSectionStateChangeListener.onSectionStateChanged(section, isChecked);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDataArrayList.size();
    }

    /**
     * Returns a layout id, which onCreateViewHolder then inflates.
     */
    @Override
    public int getItemViewType(int position) {
        if (isSection(position))
            return VIEW_TYPE_SECTION;
        else
            return VIEW_TYPE_ITEM;
    }


    /**
     * Only the fields for its own view type are set; the rest stay null. That is why binding must
     * switch on viewType, as onBindViewHolder does.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView sectionTextView;
        TextView  mybook_title,mybook_author;
        MaterialFavoriteButton fav_Main_Books;
        ToggleButton sectionToggleButton;
        int viewType;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            view = itemView;
            if (viewType == VIEW_TYPE_ITEM) {
                mybook_title = itemView.findViewById(R.id.mybook_title);
                mybook_author = itemView.findViewById(R.id.mybook_author);
                fav_Main_Books = itemView.findViewById(R.id.fav_Main_Books);
            } else {
                sectionTextView = itemView.findViewById(R.id.text_section);
                sectionToggleButton = itemView.findViewById(R.id.toggle_button_section);
            }
        }
    }
}
