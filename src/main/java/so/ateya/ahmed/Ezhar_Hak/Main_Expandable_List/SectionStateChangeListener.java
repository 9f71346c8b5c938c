package so.ateya.ahmed.Ezhar_Hak.Main_Expandable_List;

/**
 * To be notified of the state changes of the header of the adapter
 */
public interface SectionStateChangeListener {
    /**
     * isOpen is the toggle's new checked state; the listener decides whether to apply it.
     */
    void onSectionStateChanged(Section section, boolean isOpen);
}
