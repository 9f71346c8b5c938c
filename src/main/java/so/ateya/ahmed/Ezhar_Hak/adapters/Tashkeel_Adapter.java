/*
 * Lists sections in custom_rec2 rows, with each title as it is and each text passed through
 * ArabicDiacritics, which strips the marks. The list is only read, never changed, and the context
 * argument is not kept.
 */
package so.ateya.ahmed.Ezhar_Hak.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import so.ateya.ahmed.Ezhar_Hak.R;
import so.ateya.ahmed.Ezhar_Hak.database.ArabicDiacritics;
import so.ateya.ahmed.Ezhar_Hak.database.BookItems;

/**
 * Shows each section's title and its text without diacritics, in the section row layout. It only
 * reads the list it is given and writes nothing back.
 */
public class Tashkeel_Adapter extends RecyclerView.Adapter<Tashkeel_Adapter.ExampleViewHolder> {

    private List<BookItems> exampleList;

    public Tashkeel_Adapter(Context context, List<BookItems> exampleList) {
        this.exampleList = exampleList;
    }

    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_rec2, parent, false);
        return new ExampleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, int position) {
        BookItems currentItem = exampleList.get(position);
        try {
            holder.tv_sub_adapter_tiltle.setText(currentItem.getTitle());
            // The title is set before the stripping, so if getDetails is null and the stripping
            // throws, the catch leaves the title set and likeCount holding whatever text the
            // reused holder had.
            holder.likeCount.setText(new ArabicDiacritics(currentItem.getDetails()).getOutput());
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the given list; changes to that list show only after the adapter is
        // notified.
        return exampleList.size();
    }

    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sub_adapter_tiltle, likeCount;

        ExampleViewHolder(View itemView) {
            super(itemView);
            tv_sub_adapter_tiltle = itemView.findViewById(R.id.tv_sub_adapter_tiltle);
            likeCount = itemView.findViewById(R.id.likeCount);
        }
    }
}
