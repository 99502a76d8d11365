/*
 * Binds each ModelVideos item to a card showing its title, its size and duration, and a thumbnail
 * loaded with Glide from a file path or, when the path is empty, from a stored bitmap. The item
 * and id lists are the caller's own objects, so changes made there become visible after a notify
 * call on the main thread. A tapped card opens Activity_Player with the row's position and the
 * full id list, then requests an interstitial ad.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.FolderVideosList;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Activity_Player;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.AdsManager;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.R;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.VideosList.ModelVideos;

import java.util.ArrayList;

/**
 * Shows one row per unhidden video. Clicks pass the ids of these rows, in row order, to the player.
 */
public class AdapterFolderVideos extends RecyclerView.Adapter<AdapterFolderVideos.MyViewHolder>{

        private Context context;
        int placeholderResId;
        RecyclerView recyclerView;
        /**
         * The constructor replaces these empty lists with the caller's lists, which must stay in
         * the same row order.
         */
        public ArrayList<Integer> modelAllContentList = new ArrayList();

        public ArrayList<ModelVideos> modelVideosList = new ArrayList();
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_title,tv_sizedur;
            ImageView imageView;
            CardView cardView;

            public MyViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imgView_thumb);
                tv_title =  view.findViewById(R.id.tv_title);
                tv_sizedur =  view.findViewById(R.id.tv_sizedur);
                cardView=view.findViewById(R.id.cardView_itemFolderVideos);
            }

        }

        public AdapterFolderVideos(ArrayList<ModelVideos> modelVideosList,ArrayList<Integer> modelAllContentList, Context context, RecyclerView recyclerView) {
            this.context = context;
            this.modelVideosList = modelVideosList;
            this.modelAllContentList=modelAllContentList;
            this.recyclerView=recyclerView;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_foldervideos, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final ModelVideos modelVideos = modelVideosList.get(position);
            holder.tv_title.setText(modelVideos.getTitle());

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than at bind time, because rows
                    // are added one by one and can move after this holder was bound.
                    int position = holder.getAdapterPosition();
                    if(position != RecyclerView.NO_POSITION) {
                        Intent intent = new Intent(view.getContext(), Activity_Player.class);
                        // "video" is an index into "array"; both follow row order, so the player
                        // can find the tapped video's id and its neighbours.
                        intent.putExtra("video", position);
                        intent.putIntegerArrayListExtra("array",modelAllContentList);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        view.getContext().startActivity(intent);
                        AdsManager.getInstance(context).showInterstitial();
                    }
                }
            });

            holder.tv_sizedur.setText(modelVideos.getSize() + " | " + modelVideos.getDuration());
            // An empty path means no thumbnail file was found, so the bitmap stored by the
            // activity's second pass is loaded, and the error drawable is shown if it cannot be
            // loaded.
            boolean empty = modelVideosList.get(position).getBmpPath().isEmpty();
            if ((empty)
                    | modelVideosList.get(position).getBmpPath().equals("")) {
                Glide.with(context)
                        .load(modelVideosList.get(position).getBmp())
                        .error(R.drawable.ic_music).into(holder.imageView);
            } else Glide.with(context).load(modelVideosList.get(position).getBmpPath()).error(R.drawable.ic_music).placeholder(placeholderResId).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);

        }

        @Override
        public int getItemCount() {

            // The count follows the shared list, so every change to it must be followed by a
            // notify call on the main thread.
            return modelVideosList.size();
        }

        }
