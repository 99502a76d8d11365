/*
 * Binds ModelVideos entries to row_videos cards and starts Activity_Player for the tapped row,
 * passing the row's position and the integer list supplied to the constructor. It follows the same
 * path as AdapterVideos but shows no ad on tap, and sets an in-memory thumbnail directly instead
 * of through Glide.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.VideosList;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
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
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Helper.DatabaseClass;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Home.HomeFragment;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.R;

import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    public ArrayList<Integer> modelVideosAllArray = new ArrayList<>();
    public ArrayList<ModelVideos> modelVideosList = new ArrayList<>();
    RequestManager glide;
    RecyclerView recyclerView;
    HomeFragment homeFragment;
    DatabaseClass database;
    ActionMode actionMode;
    private boolean multiSelect = false;
    private Context context;

    public MyAdapter(ArrayList<ModelVideos> modelVideosList, ArrayList<Integer> modelVideosAllArray, Context context, RecyclerView recyclerView, HomeFragment homeFragment) {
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
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's; attachToRoot false
        // leaves adding the row to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.row_videos,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any failure while binding, including an out-of-range position or a null bmp path, is
        // printed and swallowed, and the row keeps whatever a reused holder showed.
        try {
            // Logs the whole forwarded integer list on every bind, so the log grows with both list
            // size and scrolling.
            Log.d("LIST", modelVideosAllArray.toString());
            // onCreateViewHolder always returns a MyViewHolder, so this cast holds for every
            // holder passed in.
            MyViewHolder myViewHolder = (MyViewHolder) holder;


            // The position argument is the row being bound, even while an update is pending.
            ModelVideos modelVideos = modelVideosList.get(position);

            myViewHolder.tv_title.setText(modelVideos.getTitle());
            myViewHolder.tv_duration.setText(modelVideos.getDuration());
            myViewHolder.tv_resolution.setText(modelVideos.getSize());


            // With an empty bmp path the bitmap from getBmp is set on the view synchronously; any
            // other path is handed to Glide, which loads it asynchronously with no error
            // placeholder.
            if (modelVideos.getBmpPath().equals("")) {
                myViewHolder.imageView.setImageBitmap(modelVideos.getBmp());
            } else {
                glide.load(modelVideos.getBmpPath()).into(myViewHolder.imageView);
            }

            myViewHolder.cardView.setCardBackgroundColor(modelVideos.getCardColor());

            myViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shadows the bind-time position with the holder's current adapter position,
                    // which follows later inserts and removals and is NO_POSITION (-1) once the
                    // row has been removed.
                    final int position = myViewHolder.getAdapterPosition();
                    Intent intent = new Intent(v.getContext(), Activity_Player.class);
                    intent.putExtra("video", position);
                    intent.putIntegerArrayListExtra("array", modelVideosAllArray);
                    // SINGLE_TOP reuses a player already on top of the task, which then gets this
                    // intent via onNewIntent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    v.getContext().startActivity(intent);
                }
            });
        }
        catch (Exception ex){
            ex.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return modelVideosList.size();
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
