package so.ateya.ahmed.Ezhar_Hak.Main_Expandable_List;

/**
 * A header of the expandable list: its title and whether its items are shown.
 */
public class Section {
    private final String name;
    public boolean isExpanded;

    public Section(String name, Boolean isExpanded) {
        this.name = name;
        this.isExpanded = isExpanded;
    }

    public String getName() {
        return name;
    }
}
