/*
 * Binds ModelVideos entries to row_videos cards and opens Activity_Player when a card is tapped,
 * then shows an interstitial through AdsManager. The model list drives row count and content,
 * while the separate integer list is forwarded unchanged to the player together with the tapped
 * position. One Glide RequestManager, created from the constructor's context, serves all thumbnail
 * loads.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.VideosList;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Activity_Player;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.AdsManager;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Home.HomeFragment;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Helper.DatabaseClass;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.R;

import java.util.ArrayList;

public class AdapterVideos extends RecyclerView.Adapter<AdapterVideos.MyViewHolder> {
    /**
     * Passed to the player as the "array" extra on every tap; the adapter itself only forwards it.
     */
    public ArrayList<Integer> modelVideosAllArray = new ArrayList<>();
    public ArrayList<ModelVideos> modelVideosList = new ArrayList<>();
    RequestManager glide;
    RecyclerView recyclerView;
    HomeFragment homeFragment;
    DatabaseClass database;
    private boolean multiSelect = false;
    private ArrayList<ModelVideos> selectedItems = new ArrayList<>();
    ActionMode actionMode;

    private Context context;

    public AdapterVideos(ArrayList<ModelVideos> modelVideosList, ArrayList<Integer> modelVideosAllArray, Context context, RecyclerView recyclerView, HomeFragment homeFragment) {
        this.context = context;
        this.modelVideosList = modelVideosList;
        this.modelVideosAllArray = modelVideosAllArray;
        this.recyclerView = recyclerView;
        database = new DatabaseClass(context);
        this.homeFragment = homeFragment;
        glide = Glide.with(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_videos, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {

        // Any exception while binding is printed and swallowed, leaving the row with whatever a
        // reused holder showed before.
        try {
            if (modelVideosList.size() > 0) {
                myViewHolder.tv_title.setText(modelVideosList.get(position).getTitle());
                myViewHolder.tv_duration.setText(modelVideosList.get(position).getDuration());
                myViewHolder.tv_resolution.setText(modelVideosList.get(position).getSize());

                // When the bmp path is the empty string, the bitmap from getBmp is loaded instead
                // of a path; both branches fall back to ic_music if the load fails, and a null
                // path throws here and is caught below.
                if (modelVideosList.get(position).getBmpPath().equals("")) {
                    glide.load(modelVideosList.get(position).getBmp())
                            .error(R.drawable.ic_music)
                            .into(myViewHolder.imageView);
                } else {
                    glide.load(modelVideosList.get(position).getBmpPath())
                            .error(R.drawable.ic_music)
                            .into(myViewHolder.imageView);
                }

                myViewHolder.cardView.setCardBackgroundColor(modelVideosList.get(position).getCardColor());

                myViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Reads the position when tapped rather than using the bind-time argument,
                        // so rows shifted by later inserts or removals report their current index;
                        // it is RecyclerView.NO_POSITION (-1) if the row has been removed but is
                        // still on screen.
                        final int position = myViewHolder.getAdapterPosition();
                        Intent intent = new Intent(v.getContext(), Activity_Player.class);
                        intent.putExtra("video", position);
                        intent.putIntegerArrayListExtra("array", modelVideosAllArray);
                        // FLAG_ACTIVITY_SINGLE_TOP makes a tap reuse an Activity_Player already at
                        // the top of the task, which then receives the intent through onNewIntent
                        // instead of a second copy being created.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        v.getContext().startActivity(intent);

                        // The interstitial is requested after startActivity, so the player launch
                        // has already been issued before any ad appears.
                        AdsManager.getInstance(context).showInterstitial();
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return modelVideosList.size();
    }

    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }

    }

    @Override
    public long getItemId(int position) {
        return modelVideosList.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, imgView_check;
        TextView tv_title, tv_resolution, tv_duration;
        CardView cardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgView_thumb);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_resolution = itemView.findViewById(R.id.tv_resolution);
            tv_duration = itemView.findViewById(R.id.tv_duration);
            cardView = itemView.findViewById(R.id.cardView_itemVideo);
            imgView_check = itemView.findViewById(R.id.imgView_check);

        }

    }
}
