package so.ateya.ahmed.Ezhar_Hak.search_1book_FromDetails;

import android.os.Bundle;

import so.ateya.ahmed.Ezhar_Hak.search_one_book.Tab3_OneBook;

/**
 * Section-title search limited to the book open in Details: the same search as Tab3_OneBook, but
 * the "spin" argument is the book's sid itself, and the typed text is kept under its own key.
 */
public class Tab3_1Book_FromDetails extends Tab3_OneBook {

    @Override
    protected int bookOf(Bundle arguments) {
        return arguments.getInt("spin");
    }

    @Override
    protected String textKey() {
        return "Tab3_1Book_FromDetails";
    }
}
