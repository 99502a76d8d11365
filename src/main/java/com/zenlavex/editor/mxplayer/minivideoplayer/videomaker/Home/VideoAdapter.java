/*
 * Shows a list of VideoModel entries in RecyclerView rows inflated from row_videos, filling the
 * title, size and duration text and loading each thumbnail from the entry's file path with Glide.
 * The adapter reads the list it was given on every bind and count, so changes to that list appear
 * only after the owner notifies the adapter.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.R;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.viewHolder> {
    Context context;
    ArrayList<VideoModel> videoArrayList;
    ArrayList<Integer> arrayList;

    public VideoAdapter(Context context, ArrayList<VideoModel> videoArrayList) {
        this.context = context;
        this.videoArrayList = videoArrayList;
        arrayList = new ArrayList<>();

    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false lets the row take its layout params
        // from the RecyclerView while leaving attachment to RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_videos,parent,false);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        holder.name.setText(videoArrayList.get(position).getDisplayname());
        holder.size.setText(videoArrayList.get(position).getSize());
        holder.duration.setText(videoArrayList.get(position).getVideoDuration());
        // Glide is handed the file path itself, so the thumbnail is decoded from the video at that
        // path; loading into the holder's ImageView also replaces any earlier load when the holder
        // is reused.
        Glide.with(context).load(videoArrayList.get(position).getPath()).into(holder.thumbnail);

        holder.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return videoArrayList.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        CardView btnPlay;
        TextView name,size,duration;
        public viewHolder(@NonNull View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.imgView_thumb);
            btnPlay = itemView.findViewById(R.id.cardView_itemVideo);
            name = itemView.findViewById(R.id.tv_title);
            size = itemView.findViewById(R.id.tv_resolution);
            duration = itemView.findViewById(R.id.tv_duration);

        }
    }
}
