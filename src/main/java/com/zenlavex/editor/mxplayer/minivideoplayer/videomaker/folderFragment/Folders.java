/*
 * Queries MediaStore for external videos once when the view is created, reduces them to one entry
 * per containing folder, and hands that list to a FolderAdapter on a vertical RecyclerView with
 * divider lines. The resulting list is also stored in the static folderList, where it stays until
 * the next onCreateView replaces it.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.folderFragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.R;

import java.util.ArrayList;

public class Folders extends Fragment {
    RecyclerView recyclerView;
    /**
     * Static, so it is shared by every instance and outlives the fragment; each onCreateView
     * overwrites it with a fresh scan.
     */
    public static ArrayList<folderFacer> folderList;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_folder,container,false);
        recyclerView=view.findViewById(R.id.recyclerView_foldersList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),DividerItemDecoration.VERTICAL));

        folderList = getVideoPaths();
        FolderAdapter folderAdapter = new FolderAdapter(getContext(), folderList,this);
        recyclerView.setAdapter(folderAdapter);

        return view;
    }

    private ArrayList<folderFacer> getVideoPaths() {
        String videoPath;
        Uri uriExternal = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.DISPLAY_NAME,MediaStore.Video.Media.BUCKET_DISPLAY_NAME,MediaStore.Video.VideoColumns.BUCKET_ID};
        ArrayList<folderFacer>tempfolderList=new ArrayList<>();
        ArrayList<String> folderPaths=new ArrayList<>();
        Cursor cursor;
        // If the query returns null, moveToFirst below throws, the catch prints it, the finally
        // skips close, and an empty list is returned.
        cursor=getActivity().getContentResolver().query(uriExternal, projection, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {

                    folderFacer fo=new folderFacer();
                    String displayName=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                    String bucketName=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    videoPath=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    // The folder path is the file path with the display name removed, e.g.
                    // /storage/emulated/0/Movies/clip.mp4 with display name clip.mp4 gives
                    // /storage/emulated/0/Movies/; replace removes every occurrence of the name,
                    // not only the last.
                    String pathoffolder=videoPath.replace(displayName,"");
                    // The first video seen in each folder creates its entry and supplies the
                    // bucket name; later videos with the same derived path are skipped, with
                    // contains scanning the list of paths each time.
                    if (!folderPaths.contains(pathoffolder))
                    {
                        folderPaths.add(pathoffolder);
                        fo.setPath(pathoffolder);
                        fo.setFolderName(bucketName);
                        tempfolderList.add(fo);
                    }
                }while(cursor.moveToNext());
            }
        }
        catch (Exception e)
        {
            // An exception part way through keeps the folders collected so far and still returns
            // them.
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null) cursor.close();
        }
        for(int j=0;j<tempfolderList.size();j++)
        {
            Log.d("video folders", tempfolderList.get(j).getFolderName() + " and path = " + tempfolderList.get(j).getPath());
        }
        return tempfolderList;
    }
}
