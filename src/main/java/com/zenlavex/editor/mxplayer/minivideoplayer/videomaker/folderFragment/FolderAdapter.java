/*
 * Lists folderFacer entries as row_folders rows showing each folder's name and path; a tap opens
 * Activity_FolderVideos for that folder and then asks AdsManager to show an interstitial. The list
 * and the Folders fragment are supplied by the caller, and the rows read the list directly at bind
 * and click time.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.folderFragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.AdsManager;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.FolderVideosList.Activity_FolderVideos;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.R;

import java.util.ArrayList;

public  class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.viewHolder> {
    Context context;
    Folders folders;
    ArrayList<folderFacer> folderFacerList;
    public FolderAdapter(Context context, ArrayList<folderFacer> folderFacerList,Folders folders) {
        this.context = context;
        this.folders=folders;
        this.folderFacerList=folderFacerList;
    }
    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.row_folders,parent,false);
        return new viewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, final int position) {

        // The folder path, not an item count, is written into the tv_noOfItems view.
        holder.fname.setText(folderFacerList.get(position).getFolderName());
        holder.fpath.setText(folderFacerList.get(position).getPath());
        // The listener captures the bind-time position and reads the list again when tapped, so it
        // relies on the list not changing between binding and the tap.
        holder.items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target activity receives the folder as two string extras, folderPath
                // (keeping the trailing separator left by Folders) and folderName.
                Intent intent=new Intent(context, Activity_FolderVideos.class);
                intent.putExtra("folderPath",folderFacerList.get(position).getPath());
                intent.putExtra("folderName",folderFacerList.get(position).getFolderName());
                context.startActivity(intent);
                // Ads are requested only after the activity start has been issued.
                AdsManager.getInstance(context).showInterstitial();

            }
        });

    }
    @Override
    public int getItemCount() {
        return folderFacerList.size();
    }
    public class viewHolder extends RecyclerView.ViewHolder{
        private View mView;
        TextView fname;
        TextView fpath;
        RelativeLayout items;
        public FrameLayout hybridads;
        public viewHolder(View mView) {
            super(mView);
            this.mView=mView;
            fname=mView.findViewById(R.id.tv_title);
            fpath=mView.findViewById(R.id.tv_noOfItems);
            items=mView.findViewById(R.id.items);
            hybridads = mView.findViewById(R.id.hybridads);
        }
    }
}
