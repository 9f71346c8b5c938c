/*
 * Shows chapters with their notes and lets the user edit each note in a dialog. Each bound row
 * takes its title and note text from the list given to the constructor. Tapping the row's note_bab
 * view builds an AlertDialog from save_note and fills its field with the chapter's current note
 * from the database. Its save, delete and cancel buttons call setMain_Bab_Note,
 * makeMain_Bab_notenull and dismiss. The database helper is created once per adapter and shared by
 * every dialog.
 */
package so.ateya.ahmed.Ezhar_Hak.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;
import so.ateya.ahmed.Ezhar_Hak.database.DatabaseHelper;

/**
 * Lists chapters with their notes. The note button opens the save_note dialog, which saves or
 * deletes that chapter's note (bab.bnote).
 */
public class Bab_Note_Adapter extends RecyclerView.Adapter<Bab_Note_Adapter.ExampleViewHolder> {
    private List<BookItems> exampleList;
    private Context mContext;
    private DatabaseHelper dbHelper;
    MDToast mdToast;
    /**
     * Holds the note last read for an open dialog; each tap overwrites it, so it is not tied to
     * any one row.
     */
    BookItems currentItem2;

    public Bab_Note_Adapter(Context context, List<BookItems> exampleList) {
        this.exampleList = exampleList;
        mContext = context;
        dbHelper = new DatabaseHelper(context);
    }

    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_rec6, parent, false);
        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {
        // currentItem is final so that the click listener below can read this row's chapter id
        // when it fires later.
        final BookItems currentItem = exampleList.get(position);

        holder.tv_sub_adapter_tiltle.setText(currentItem.getBtitle());
        // likeCount shows the note text, not a count; a null bnote leaves the view empty.
        holder.likeCount.setText(currentItem.getBnote());

        holder.note_bab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chapter id is read when the row is tapped and used by every button of this
                // dialog.
                int idbab = currentItem.getBid();

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                View mView = LayoutInflater.from(mContext).inflate(R.layout.save_note, null);
                builder.setView(mView);

                EditText mynote = mView.findViewById(R.id.mynote);
                Button btn_savenote = mView.findViewById(R.id.btn_savenote);
                Button btn_cancelnote = mView.findViewById(R.id.btn_cancelnote);
                Button btn_delete_note = mView.findViewById(R.id.btn_delete_note);

                builder.setCancelable(true);
                AlertDialog alert = builder.create();
                // The dialog is shown before its field is filled; the filling at the end of this
                // listener still takes effect because the views already exist.
                alert.show();
                alert.setCanceledOnTouchOutside(true);

                btn_savenote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String mynot1e = mynote.getText().toString().trim();
                        // The text is trimmed first, so a note made only of spaces counts as
                        // empty: a warning toast shows and the dialog stays open.
                        if (mynot1e.isEmpty()) {
                            mdToast = MDToast.makeText(v.getContext(), "لم تقم بتدوين ملاحظتك", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING);
                            mdToast.show();
                        } else {
                            // A non-empty note replaces the chapter's stored note and the dialog
                            // closes; this writes only to the database and does not rebind the
                            // row.
                            dbHelper.setMain_Bab_Note(idbab, mynot1e);
                            mdToast = MDToast.makeText(v.getContext(), "تم حفظ ملاحظتك على هذا الباب", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                            mdToast.show();
                            alert.dismiss();
                        }
                    }
                });

                btn_delete_note.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As in Note_Adapter, the delete is refused when the text field is empty.
                        String mynot1e = mynote.getText().toString().trim();
                        if (mynot1e.isEmpty()) {
                            mdToast = MDToast.makeText(v.getContext(), "لا توجد ملاحظة لاجراء عملية الحذف", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR);
                            mdToast.show();
                        } else {
                            // Deletion clears the stored note by chapter id; the text in the field
                            // is only checked for being non-empty, never compared with the stored
                            // note.
                            dbHelper.makeMain_Bab_notenull(idbab);
                            mdToast = MDToast.makeText(v.getContext(), "تم حذف الملاحظة", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                            mdToast.show();
                            alert.dismiss();
                        }
                    }
                });

                btn_cancelnote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                    }
                });

                // A null note leaves the field empty with only a hint.
                currentItem2 = dbHelper.getMain_Bab_Note(idbab);
                // Otherwise the stored note is put in the field so it can be edited and saved
                // again.
                if (currentItem2.getBnote() == null) {
                    mynote.setHint("أكتب ملاحظتك ...");
                } else {
                    mynote.setText(currentItem2.getBnote());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return exampleList.size();
    }

    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        /**
         * These are looked up in custom_rec6; note_bab is the view whose tap opens the note
         * dialog.
         */
        TextView tv_sub_adapter_tiltle, likeCount, note_bab;

        ExampleViewHolder(View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            likeCount = itemView.findViewById(R.id.likeCount);
            note_bab = itemView.findViewById(R.id.note_bab);
        }
    }
}
