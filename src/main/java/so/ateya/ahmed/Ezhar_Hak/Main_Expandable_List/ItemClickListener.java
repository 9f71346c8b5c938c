package so.ateya.ahmed.Ezhar_Hak.Main_Expandable_List;

import so.ateya.ahmed.Ezhar_Hak.database.BookItems;

/**
 * Required to define the business logic on the click event
 * Must be implemented when using SectionedExpandableLayoutHelper
 */
public interface ItemClickListener {
    /**
     * Called when an item row is tapped; receives that row's book item.
     */
    void itemClicked(BookItems item);
    /**
     * Called when a section header's title text is tapped, not its toggle.
     */
    void itemClicked(Section section);
}
