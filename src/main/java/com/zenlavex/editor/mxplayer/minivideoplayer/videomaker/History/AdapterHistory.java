/*
 * Binds a list of history entries to RecyclerView rows that show a title and a thumbnail, and
 * opens the player when a row's card is tapped. Rows are drawn from the entry list, while the
 * whole integer id list goes to the player along with the tapped position. Thumbnails load through
 * one Glide request manager created from the given context. Empty paths and failed loads fall back
 * to a music icon.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.History;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Activity_Player;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.AdsManager;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.R;

import java.util.ArrayList;

public class AdapterHistory extends RecyclerView.Adapter<AdapterHistory.MyViewHolder>{

    /**
     * Integer ids sent as the "array" extra on every row click; binding never reads them.
     */
    ArrayList<Integer> modelAllContentList = new ArrayList<>();
    /**
     * Backs the row count, titles, thumbnails and item ids. The constructor keeps the caller's
     * list object itself, so later changes to it appear after a notify.
     */
    public ArrayList<ModelHistory> modelHistoryList = new ArrayList<>();
    private Context context;
    int placeholderResId;
    RecyclerView recyclerView;
    RequestManager glide;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgView;
        CardView cardView;
        TextView tv_title;
        public MyViewHolder(View view) {
            super(view);
            imgView = view.findViewById(R.id.imgView_thumb);
            tv_title = view.findViewById(R.id.tv_title);
            cardView = view.findViewById(R.id.cardView_itemHistory);
        }
    }

    public AdapterHistory(ArrayList<ModelHistory> copyofList, ArrayList<Integer> modelAllContentList, Context context, RecyclerView recyclerView) {
        this.context = context;
        modelHistoryList = copyofList;
        this.modelAllContentList = modelAllContentList;
        this.recyclerView = recyclerView;
        // One request manager is kept for the adapter's whole life, tied to the context passed in
        // here.
        this.glide = Glide.with(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_history, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {

        myViewHolder.tv_title.setText(modelHistoryList.get(position).getTitle());

        myViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because rows can move after binding.
                // NO_POSITION means the holder is no longer attached to a position, so the click is
                // ignored.
                final int position = myViewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(v.getContext(), Activity_Player.class);
                // The player gets the clicked position as "video" together with the full id list.
                // Single-top reuses a player that is already at the top of the stack instead of
                // starting another.
                intent.putExtra("video", position);
                intent.putIntegerArrayListExtra("array", modelAllContentList);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                v.getContext().startActivity(intent);
                AdsManager.getInstance(context).showInterstitial();
            }
        });

        // An empty thumb path skips Glide and sets the music icon directly. A non-empty path that
        // fails to load falls back to the same icon through error().
        if (modelHistoryList.get(position).getThumb().isEmpty() | modelHistoryList.get(position).getThumb().equals("")){
            myViewHolder.imgView.setImageResource(R.drawable.ic_music);
        }else {
            glide.load(modelHistoryList.get(position).getThumb())
                    .error(R.drawable.ic_music)
                    .placeholder(placeholderResId)
                    .into(myViewHolder.imgView);
            Log.d("HistoryThumb", modelHistoryList.get(position).getThumb());

        }
    }

    @Override
    public int getItemCount() {
        return modelHistoryList.size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from each entry's own id, not from its position.
        return modelHistoryList.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever reused for the row at the
        // same position.
        return position;
    }
}
