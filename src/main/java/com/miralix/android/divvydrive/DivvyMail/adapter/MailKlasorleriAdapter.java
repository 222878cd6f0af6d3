/*
 * Shows mail folders as single-line text rows, each indented in proportion to the folder's tree
 * level. Row views come from the platform's simple_list_item_1 layout, whose root is a TextView,
 * so onBindViewHolder casts the item view directly. Taps are forwarded to the
 * CustomItemClickListener with the row's adapter position. The list is stored as given, not
 * copied, so changes to it show only after the adapter is notified.
 */
package com.miralix.android.divvydrive.DivvyMail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miralix.android.divvydrive.DivvyMail.cls.clsMailKlasorBilgileri;
import com.miralix.android.divvydrive.DivvyMail.helpers.CustomItemClickListener;

import java.util.List;

/**
 * One row a mail folder: its name, indented by its tree level.
 */
public class MailKlasorleriAdapter extends RecyclerView.Adapter<MailKlasorleriAdapter.ViewHolder> {
    private final Context context;
    private final List<clsMailKlasorBilgileri> klasorList;
    private final CustomItemClickListener listener;

    public MailKlasorleriAdapter(Context context, List<clsMailKlasorBilgileri> klasorList, CustomItemClickListener listener) {
        this.context = context;
        this.klasorList = klasorList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at creation, so a
                // recycled holder reports the row it currently shows.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        // 24dp in pixels, one step per level; with density 2.0 the step is 48 px, so a level-1
        // folder gets 48 * (1 + 1) = 96 px of start padding, and level 0 still gets one step.
        int girinti = (int) (24 * context.getResources().getDisplayMetrics().density);
        textView.setText(klasorList.get(position).getKlasorAdi());
        textView.setPaddingRelative(girinti * (klasorList.get(position).treeLevel + 1), textView.getPaddingTop(), textView.getPaddingEnd(), textView.getPaddingBottom());
    }

    @Override
    public int getItemCount() {
        return klasorList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
