/*
 * Shows each folder record as a RecyclerView row with its name, item count and four Glide-loaded
 * thumbnails, and opens Activity_FolderVideos for the tapped folder. The constructor keeps the
 * caller's list itself rather than a copy, so the caller can change it and then notify the
 * adapter. getItemCount and onBindViewHolder both read that list, so its size sets which positions
 * get bound.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.FoldersList;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.FolderVideosList.Activity_FolderVideos;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.R;

import java.util.ArrayList;

public class AdapterFolders extends RecyclerView.Adapter<AdapterFolders.MyViewHolder>{

    private Context context;
    /**
     * The empty list made here is replaced by the constructor's argument, so it only matters if
     * the constructor is bypassed.
     */
    public ArrayList<ModelFolders> modelFoldersList = new ArrayList<>();
    int placeholderResId;
    RecyclerView recyclerView;

    /**
     * Looks up every child view once per inflated row, so rebinding a recycled row does not search
     * the view hierarchy again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imgView1,imgView2,imgView3,imgView4;
        TextView tv_title,tv_total;
        CardView cardView;

        public MyViewHolder(View v) {
            super(v);
            imgView1 = v.findViewById(R.id.imgView_thumb1);
            imgView2 = v.findViewById(R.id.imgView_thumb2);
            imgView3 = v.findViewById(R.id.imgView_thumb3);
            imgView4 = v.findViewById(R.id.imgView_thumb4);
            tv_title = v.findViewById(R.id.tv_title);
            tv_total = v.findViewById(R.id.tv_noOfItems);
            cardView = v.findViewById(R.id.cardView_itemFolder);
        }
    }

    public AdapterFolders(ArrayList<ModelFolders> modelFoldersList, Context context, RecyclerView recyclerView) {
        this.context = context;
        this.modelFoldersList = modelFoldersList;
        this.recyclerView = recyclerView;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and passing parent
        // still lets the row layout's own layout parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_folders, parent, false);
        return new MyViewHolder(view);
    }

    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // RecyclerView passes a position from 0 to getItemCount() - 1, so the get stays in range
        // as long as the list was not changed without notifying the adapter.
        final ModelFolders modelFolders = modelFoldersList.get(position);

        holder.tv_title.setText(modelFolders.getName());
        // The count is joined to a fixed suffix, so a total of 12 shows as "12 items".
        holder.tv_total.setText(modelFolders.getTotal() + " items");

        // into() replaces any load still running for this ImageView. Because of that, a recycled
        // row does not end up showing an earlier folder's thumbnail. Requests are tied to the
        // lifecycle of that context.
        Glide.with(context)
                .load(modelFolders.getBmp1())
                .placeholder(placeholderResId)
                .into(holder.imgView1);

        Glide.with(context)
                .load(modelFolders.getBmp2())
                .placeholder(placeholderResId)
                .into(holder.imgView2);

        Glide.with(context)
                .load(modelFolders.getBmp3())
                .placeholder(placeholderResId)
                .into(holder.imgView3);

        Glide.with(context)
                .load(modelFolders.getBmp4())
                .placeholder(placeholderResId)
                .into(holder.imgView4);

        // The listener captures the folder bound at this moment. Rebinding the holder sets a new
        // listener that replaces this one, so a click always acts on the folder currently shown.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This skips clicks that arrive while the row is being removed or has not yet been
                // laid out, when the holder reports NO_POSITION.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION){
                    Intent intent = new Intent(v.getContext(), Activity_FolderVideos.class);
                    // The receiving activity has to read these exact extra keys, so renaming a key
                    // here breaks that lookup.
                    intent.putExtra("folderPath",modelFolders.getPath());
                    intent.putExtra("folderName",modelFolders.getName());
                    // If Activity_FolderVideos is already on top of the task, the intent goes to
                    // that instance through onNewIntent and no second copy is started.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    v.getContext().startActivity(intent);
                }
            }
        });

    }

    public int getItemCount() {
        return modelFoldersList.size();
    }

}
