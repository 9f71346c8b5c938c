/*
 * Keeps sections and their item lists in the order they were added and flattens them into the list
 * the adapter shows. Each header comes first, followed by its items only when the section is
 * expanded. mSectionMap finds a Section by its title. Callers add or remove entries, then call
 * notifyDataSetChanged to rebuild the flat list and redraw. A header toggle comes back through
 * onSectionStateChanged, which updates that section and rebuilds.
 */
package so.ateya.ahmed.Ezhar_Hak.Main_Expandable_List;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import so.ateya.ahmed.Ezhar_Hak.database.BookItems;

public class SectionedExpandableLayoutHelper implements SectionStateChangeListener {

    private SectionedExpandableGridAdapter mSectionedExpandableGridAdapter;
    /**
     * Insertion order is kept, so sections appear in the order addSection was called.
     */
    private LinkedHashMap<Section, ArrayList<BookItems>> mSectionDataMap = new LinkedHashMap<>();
    /**
     * Given to the adapter by reference, so it must only be cleared and refilled, never
     * reassigned.
     */
    private ArrayList<Object> mDataArrayList = new ArrayList<>();
    private HashMap<String, Section> mSectionMap = new HashMap<>();
    RecyclerView mRecyclerView;
    /**
     * The starting expanded state given to every section that addSection creates.
     */
    Boolean lockupdown=false;

    public SectionedExpandableLayoutHelper(Context context, RecyclerView recyclerView,
                                           ItemClickListener myItemClickListener,
                                           int spanCount, Boolean mylockupdown) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);

        mSectionedExpandableGridAdapter = new SectionedExpandableGridAdapter(
                context, mDataArrayList, gridLayoutManager, myItemClickListener, this);
        recyclerView.setAdapter(mSectionedExpandableGridAdapter);
        mRecyclerView = recyclerView;
        lockupdown = mylockupdown;
    }

    public void notifyDataSetChanged() {
        generateDataList();
        mSectionedExpandableGridAdapter.notifyDataSetChanged();
    }

    /**
     * The items list is stored by reference, so later changes to it appear on the next
     * notifyDataSetChanged.
     */
    public void addSection(String sectionTitle, ArrayList<BookItems> itemsList) {
        mSectionMap.put(sectionTitle, new Section(sectionTitle,lockupdown));
        mSectionDataMap.put(mSectionMap.get(sectionTitle), itemsList);
    }

    /**
     * The title must have been added through addSection. Otherwise the lookup gives null and add
     * throws a NullPointerException.
     */
    public void addItem(String sectionTitle, BookItems item) {
        mSectionDataMap.get(mSectionMap.get(sectionTitle)).add(item);
    }

    public void removeItem(String sectionTitle, BookItems item) {
        mSectionDataMap.get(mSectionMap.get(sectionTitle)).remove(item);
    }

    /**
     * The data entry is removed first, while the title can still find its Section.
     */
    public void removeSection(String sectionTitle) {
        mSectionDataMap.remove(mSectionMap.get(sectionTitle));
        mSectionMap.remove(sectionTitle);
    }

    // Updating the List of elements, based on whether the section is expanded or collapsed
    private void generateDataList() {
        // For example, one section with 3 items gives 4 entries when expanded and 1 when
        // collapsed.
        mDataArrayList.clear();
        for (Map.Entry<Section, ArrayList<BookItems>> entry
                : mSectionDataMap.entrySet()) {
            Section section = entry.getKey();
            mDataArrayList.add(section);
            if (section.isExpanded) {
                mDataArrayList.addAll(entry.getValue());
            }
        }
    }

    // Implementation of the SectionStateChangeListener interface
    @Override
    public void onSectionStateChanged(Section section, boolean isOpen) {
        // Changes that arrive while the RecyclerView is computing layout are dropped, because
        // notifying the adapter then is not allowed. isExpanded keeps its old value in that case.
        if (!mRecyclerView.isComputingLayout()) {
            section.isExpanded = isOpen;
            notifyDataSetChanged();
        }
    }
}
