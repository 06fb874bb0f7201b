/*
 * Shows songs by name in rows inflated from a layout the caller supplies, with a play mark visible
 * only for songs whose flag is set. Taps on four views in each row go to one listener along with
 * the tapped view, the row's mark, and the current position. A partial rebind whose payload
 * contains item_true refreshes only the mark.
 */
package com.fensazo.ypbjq.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fensazo.ypbjq.R;
import com.fensazo.ypbjq.model.bean.Song;

import java.util.Collections;
import java.util.List;

public class MediaLibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private int layoutId;
    private List<Song> songs;
    private OnItemClickListener listener;

    public MediaLibraryAdapter(Context context, int layoutId, List<Song> songs) {
        mContext = context;
        this.layoutId = layoutId;
        this.songs = songs;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        // An anonymous holder is enough because each bind looks its views up from itemView.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(item) {};
        for (int id : new int[]{R.id.item_click, R.id.iiii, R.id.uuuu, R.id.donghua}) {
            // The listener and the position are both read at tap time. A listener set after the
            // rows exist still receives taps, and the position follows the row if it moves.
            item.findViewById(id).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(v, item.findViewById(R.id.donghua), holder.getAdapterPosition());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Example: notifyItemChanged(i, R.id.item_true) keeps the name and updates only the mark.
        // A full bind passes an empty list, so both the name and the mark are set.
        if (!payloads.contains(R.id.item_true)) {
            ((TextView) holder.itemView.findViewById(R.id.item_click)).setText(songs.get(position).getName());
        }
        holder.itemView.findViewById(R.id.donghua).setVisibility(songs.get(position).isXianshi() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, View playMark, int position);
    }
}
