/*
 * Lists the device's videos from MediaStore in a grid, leaving out ids marked hidden in the app
 * database, and keeps them sorted by a choice stored in shared preferences. onCreateView builds
 * the grid and adapter, loads the hidden and history ids, asks for storage permission and calls
 * getData; a later permission grant calls getData again. getData fills modelVideosList and its
 * parallel id list modelVideosArrayList, which are also given to the adapter. It then adds a
 * thumbnail bitmap and a card color to each entry and notifies the adapter item by item. A sort
 * dialog reorders the list, and a storage tree result hands the selected videos to a delete
 * service.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Home;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Helper.DatabaseClass;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.R;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Service_DeleteFiles;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.VideosList.ModelVideos;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.VideosList.MyAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONObject;

public class HomeFragment extends Fragment {

    View rootView;

    /**
     * Every queried video id, hidden or not, is appended here on each getData pass.
     */
    ArrayList<Integer> allVideosIdList = new ArrayList<>();
    /**
     * Filled by populateHiddenData from the database; getData skips any video whose id appears
     * here.
     */
    ArrayList<Integer> hiddenIdList;
    /**
     * Ids from the database's history rows, reloaded together with the hidden ids.
     */
    ArrayList<Integer> historyIdList;

    MyAdapter adapterVideos;
    ArrayList<ModelVideos> modelVideosList;
    /**
     * Ids of modelVideosList in the same order, rebuilt by sortVideos after each sort.
     */
    ArrayList<Integer> modelVideosArrayList;

    androidx.recyclerview.widget.RecyclerView recyclerView_videos;
    GridLayoutManager mGridLayoutManagerDef;
    /**
     * Fixed column order for the video query. Indices stored by ColumnIndexCache and reused in
     * later queries depend on this order staying the same.
     */
    String[] mProjection = {"_id", "title", "datetaken", "mime_type","duration","_size", "_data"};

    /**
     * Videos whose ids and paths are sent to the delete service once the storage tree result
     * arrives.
     */
    ArrayList<ModelVideos> selToDelete;
    /**
     * Single column read from the thumbnails table; the same "_data" name is used to read the path
     * back.
     */
    public static String[] thumbColumns = {"_data"};
    GridLayoutManager currlayman;
    Cursor mCursor;
    DatabaseClass database;

    /**
     * Preferences file that stores the sort choice under KEY_SORTING, as an index into the
     * dialog's options.
     */
    public static final String SP_NAME_SORTINGPREFS = "sortingPrefs";
    public static final String KEY_SORTING = "sortBy";
    public static final String KEY_THEME = "theme";
    SharedPreferences sharedPreferences;
    AlertDialog alertDialog;

    public HomeFragment() {
        modelVideosList = new ArrayList<>();
        modelVideosArrayList = new ArrayList<>();
        selToDelete = new ArrayList<>();
        hiddenIdList = new ArrayList<>();
        historyIdList = new ArrayList<>();
    }

    /**
     * Rounds to a whole number with no decimals, so 2.38 becomes "2".
     */
    public static String floatForm (double d) {
        return new DecimalFormat("#").format(d);
    }
    /**
     * Picks the largest binary unit the size reaches and rounds the quotient to a whole number.
     * For example, 2,500,000 bytes is at least Mb (1,048,576) but below Gb, so 2,500,000 /
     * 1,048,576 ≈ 2.38 gives "2 MB". Anything below 1024, including a negative size, is shown in
     * bytes.
     */
    public static String bytesToHuman (long size) {

        long Kb = 1  * 1024;
        long Mb = Kb * 1024;
        long Gb = Mb * 1024;
        long Tb = Gb * 1024;
        long Pb = Tb * 1024;
        long Eb = Pb * 1024;

        if (size <  Kb)                 return floatForm(        size     ) + " BYTE";
        if (size >= Kb && size < Mb)    return floatForm((double)size / Kb) + " KB";
        if (size >= Mb && size < Gb)    return floatForm((double)size / Mb) + " MB";
        if (size >= Gb && size < Tb)    return floatForm((double)size / Gb) + " GB";
        if (size >= Tb && size < Pb)    return floatForm((double)size / Tb) + " TB";
        if (size >= Pb && size < Eb)    return floatForm((double)size / Pb) + " PB";
        if (size >= Eb)                 return floatForm((double)size / Eb) + " EB";

        return "???";
    }

    /**
     * Fits one column per 115 dp of screen width, rounded down. For example, 1080 px at density
     * 2.625 is about 411 dp, and 411 / 115 ≈ 3.6 gives 3 columns.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int scalingFactor = 115;
        int noOfColumns = (int) (dpWidth / scalingFactor);
        return noOfColumns;
    }

    public void sayHello(){
        Toast.makeText(getActivity(), "Helloo", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The database and the sort preferences are opened before the view exists, because
        // populateHiddenData, sortVideos and the dialog all read them afterward.
        database = new DatabaseClass(getActivity());
        sharedPreferences = getActivity().getSharedPreferences(SP_NAME_SORTINGPREFS, Context.MODE_PRIVATE);


        // Lets this fragment add its sort action to the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mylibrary, container, false);

        mGridLayoutManagerDef = new GridLayoutManager(getActivity(), calculateNoOfColumns(getActivity()));
        // Every view type maps to one span, so each video takes one cell of the grid.
        mGridLayoutManagerDef.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapterVideos.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return 1;
                }
                return 1;
            }
        });

        recyclerView_videos = rootView.findViewById(R.id.recyclerView_videosList);
        recyclerView_videos.setLayoutManager(currlayman = mGridLayoutManagerDef);

        recyclerView_videos.setItemAnimator(new DefaultItemAnimator());
        // Keeps up to 20 off-screen rows bound, so scrolling back to them needs no rebind.
        recyclerView_videos.setItemViewCacheSize(20);

        recyclerView_videos.setDrawingCacheEnabled(true);
        recyclerView_videos.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The adapter is given the two lists that getData and sortVideos later fill and reorder in
        // place before notifying.
        adapterVideos = new MyAdapter(modelVideosList, modelVideosArrayList, getActivity(), recyclerView_videos, HomeFragment.this);
        recyclerView_videos.setAdapter(adapterVideos);
        // Hidden ids are loaded first, so the first load already leaves them out.
        populateHiddenData();
        getData();

        return rootView;
    }

    /**
     * Reloads both id lists from the database, reading each cursor row by row from its video_id
     * column and closing it afterward. An empty cursor leaves its list empty.
     */
    public void populateHiddenData(){
        hiddenIdList.clear();
        Cursor hiddenCursor = database.getAllHiddenData();
        // The count check matters because the do-while reads a row before testing moveToNext, so
        // an empty cursor must not enter it.
        if (hiddenCursor.getCount() != 0) {
            hiddenCursor.moveToFirst();
            do {
                Integer video_id = hiddenCursor.getInt(hiddenCursor.getColumnIndex("video_id"));
                hiddenIdList.add(video_id);
            } while (hiddenCursor.moveToNext());
        }
        hiddenCursor.close();

        historyIdList.clear();
        Cursor historyCursor = database.getAllHistoryData();
        if (historyCursor.getCount() != 0) {
            historyCursor.moveToFirst();
            do {
                Integer video_id = historyCursor.getInt(historyCursor.getColumnIndex("video_id"));
                historyIdList.add(video_id);
            } while (historyCursor.moveToNext());
        }

        historyCursor.close();

        // Permission is checked once the ids are ready; a grant that arrives later triggers
        // getData from onRequestPermissionsResult.
        askPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Writes the column-name-to-index map as one JSON string under "My_map" in the "MyVariables"
     * preferences, replacing any earlier value.
     */
    private void saveMap(ArrayMap<String, Integer> inputMap) {
        SharedPreferences pSharedPref = getActivity().getSharedPreferences("MyVariables", Context.MODE_PRIVATE);
        if (pSharedPref != null) {
            JSONObject jsonObject = new JSONObject(inputMap);
            String jsonString = jsonObject.toString();
            SharedPreferences.Editor editor = pSharedPref.edit();
            editor.remove("My_map").commit();
            editor.putString("My_map", jsonString);
            editor.commit();
        }
    }

    /**
     * Rebuilds the map that saveMap wrote. With no saved value it parses "{}" and returns an empty
     * map. If parsing or a cast fails, it returns the entries read up to that point.
     */
    private ArrayMap<String, Integer> loadMap() {
        ArrayMap<String, Integer> outputMap = new ArrayMap<>();
        SharedPreferences pSharedPref = getActivity().getSharedPreferences("MyVariables", Context.MODE_PRIVATE);
        try {
            if (pSharedPref != null) {
                String jsonString = pSharedPref.getString("My_map", (new JSONObject()).toString());
                JSONObject jsonObject = new JSONObject(jsonString);
                Iterator<String> keysItr = jsonObject.keys();
                while (keysItr.hasNext()) {
                    String key = keysItr.next();
                    Integer value = (Integer) jsonObject.get(key);
                    outputMap.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputMap;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Recomputes the column count for the new screen width and installs a fresh grid manager
        // before the rows are redrawn.
        recyclerView_videos.setLayoutManager(new GridLayoutManager(getActivity(), calculateNoOfColumns(getActivity())));
        if (adapterVideos != null) {
            adapterVideos.notifyDataSetChanged();
        }
    }

    public void askPermission(){
        Log.d("execute", "calledd");
        // Below API 23, storage permissions are granted at install time, so nothing is requested.
        if(Build.VERSION.SDK_INT < 23){
            Log.d("execute", "executedd2");
        }else{
            if(
                    ContextCompat.checkSelfPermission(getActivity(), READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                Log.d("execute", "executedd1");
            }else{
                // Request code 597 is the one onRequestPermissionsResult matches.
                requestPermissions(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},597);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode==597){
            // Only the first result, the read permission, decides whether the videos are reloaded.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("execute", "executedd3");
                // The first load ran before the grant, so the videos are read again now.
                getData();
            }
            else{
                Toast.makeText(getActivity(), "Permission was not granted. :(", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.activity_home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_sort) {
            showSortingDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void showSortingDialog(){

        // Option indices 0 to 3 are the values sortVideos switches on.
        CharSequence[] options = {"Title", "Length", "Date added(Ascending)", "Date added(Descending)"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Sort by");
        // Item 3 is pre-checked when nothing is stored, matching the default in sortVideos. A
        // choice is stored and the list is sorted by it at once.
        builder.setSingleChoiceItems(options, sharedPreferences.getInt(KEY_SORTING, 3), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt(KEY_SORTING, which); // value to store
                editor.commit();
                sortVideos();
                // alertDialog is the field assigned below, and it is set before any choice can be
                // clicked.
                alertDialog.dismiss();
            }
        });

        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Reorders modelVideosList in place by the stored choice: 0 sorts by title ascending, 1 by
     * duration descending, 2 by date taken ascending and 3 by date taken descending. An empty list
     * is left alone and nothing is notified.
     */
    public void sortVideos(){

        if (modelVideosList.size() != 0) {
            int sortValue = sharedPreferences.getInt(KEY_SORTING, 3);
            if (sortValue == 0) {
                Collections.sort(modelVideosList, new Comparator<ModelVideos>() {
                    @Override
                    public int compare(ModelVideos o1, ModelVideos o2) {
                        return o1.getTitle().compareTo(o2.getTitle());
                    }
                });
            } else if (sortValue == 1) {
                Collections.sort(modelVideosList, new Comparator<ModelVideos>() {
                    @Override
                    public int compare(ModelVideos o1, ModelVideos o2) {
                        return o2.getDuration().compareTo(o1.getDuration());
                    }
                });
            } else if (sortValue == 2) {
                Collections.sort(modelVideosList, new Comparator<ModelVideos>() {
                    @Override
                    public int compare(ModelVideos o1, ModelVideos o2) {
                        // A video with no date sorts after every dated one.
                        if (o2.getDateTaken() == null || o1.getDateTaken() == null)
                            return (o1.getDateTaken() == null ? 1 : 0) - (o2.getDateTaken() == null ? 1 : 0);
                        else
                            return o1.getDateTaken().compareTo(o2.getDateTaken());
                    }
                });
            } else if (sortValue == 3) {
                Collections.sort(modelVideosList, new Comparator<ModelVideos>() {
                    @Override
                    public int compare(ModelVideos o1, ModelVideos o2) {
                        // Same null rule as option 2. With o1 undated and o2 dated, the result is
                        // 1 - 0 = 1, so o1 goes after o2; two undated videos compare as 0.
                        if (o2.getDateTaken() == null || o1.getDateTaken() == null)
                            return (o1.getDateTaken() == null ? 1 : 0) - (o2.getDateTaken() == null ? 1 : 0);
                        else
                            return o2.getDateTaken().compareTo(o1.getDateTaken());
                    }
                });
            }

            // The id list is rebuilt in the new order so that the two lists stay aligned index by
            // index.
            modelVideosArrayList.clear();
            for (int i = 0; i < modelVideosList.size(); i++) {
                modelVideosArrayList.add(modelVideosList.get(i).getId());
            }

            // The notify is posted to the main thread, whichever thread calls sortVideos.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    adapterVideos.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Only code 42 with RESULT_OK is handled. The granted tree URI is stored under "uri" in
        // the "sdPermissionURI" preferences before deleting starts.
        if (requestCode == 42 && resultCode == Activity.RESULT_OK) {
            // Get Uri from Storage Access Framework.
            Uri treeUri = resultData.getData();
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("sdPermissionURI", Context.MODE_PRIVATE).edit();
            editor.putString("uri",  treeUri.toString());
            editor.commit();
            Toast.makeText(getActivity(), "Deleting... Please wait.", Toast.LENGTH_SHORT).show();

            Intent myIntent = new Intent(getActivity(), Service_DeleteFiles.class);
            ArrayList<Integer> ids = new ArrayList<>();
            ArrayList<String> datas = new ArrayList<>();
            // ids and datas are filled side by side, so index i of each list refers to the same
            // selected video.
            for (int i = 0; i < selToDelete.size(); i++){
                ids.add(i, selToDelete.get(i).getId());
                datas.add(selToDelete.get(i).getData());
            }
            myIntent.putIntegerArrayListExtra("ids", ids);
            myIntent.putStringArrayListExtra("datas", datas);
            getActivity().startService(myIntent);
        }
    }




    /**
     * Queries all external videos, newest first by date taken, and rebuilds both lists from the
     * rows whose ids are not hidden. A second pass then attaches each kept video's thumbnail and
     * card color. Column indices come from ColumnIndexCache, which is seeded from preferences and
     * saved back to them. A null cursor or an empty result leaves both lists empty.
     */
    public void getData() {

        mCursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                mProjection,
                null,
                null,
                MediaStore.Video.Media.DATE_TAKEN + " DESC");

        modelVideosList.clear();
        modelVideosArrayList.clear();

        if (mCursor != null && mCursor.moveToFirst()){
            ColumnIndexCache cache = new ColumnIndexCache();

            cache.mMap = loadMap();

            Log.d("kkkk", ""+cache.mMap.size());

            do{

                // Every id goes into allVideosIdList before the hidden check.
                int id = mCursor.getInt(cache.getColumnIndex(mCursor, MediaStore.Video.Media._ID));
                allVideosIdList.add(id);

                if (hiddenIdList.contains(id)){
                    Log.d("executeddd", "chaina sir");
                } else{
                    long size = mCursor.getLong(cache.getColumnIndex(mCursor, MediaStore.Video.Media.SIZE));
                    String date_taken = mCursor.getString(cache.getColumnIndex(mCursor, MediaStore.Video.Media.DATE_TAKEN));
                    String name = mCursor.getString(cache.getColumnIndex(mCursor, MediaStore.Video.Media.TITLE));
                    String mime = mCursor.getString(cache.getColumnIndex(mCursor, MediaStore.Video.Media.MIME_TYPE));
                    String duration = mCursor.getString(cache.getColumnIndex(mCursor, MediaStore.Video.Media.DURATION));
                    String data = mCursor.getString(cache.getColumnIndex(mCursor, MediaStore.Video.Media.DATA));

                    String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);

                    // A missing or blank duration counts as 0 ms and is shown as 00:00:00.
                    int duration_int = 0;
                    if (duration == null || duration.trim().equals("")) {
                        duration_int = 0;
                    }else {
                        duration_int = Integer.parseInt(duration);
                    }
                    // Splits milliseconds into clock parts. For example, 3,725,000 ms is 3,725 s,
                    // giving 5 seconds, 62 % 60 = 2 minutes and 1 hour, so "01:02:05". Hours wrap
                    // at 24, so 25 hours shows as "01:00:00".
                    int seconds = (duration_int / 1000) % 60;
                    int minutes = (duration_int / (1000 * 60)) % 60;
                    int hours = (duration_int / (1000 * 60 * 60)) % 24;

                    String time = String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);

                    String sizeHuman = bytesToHuman(size);

                    // The display name joins the title with the extension MimeTypeMap gives for
                    // the MIME type. The bitmap starts as null and the color as the default card
                    // color; both are set in the second pass.
                    modelVideosList.add(new ModelVideos(id, sizeHuman, 0, 0, name + "." + extension, date_taken, data, null, time, 13158600, "", mime));

                    // The list is re-sorted after each added row, so it is already in the stored
                    // order when the loop ends.
                    sortVideos();

                    // The notify is posted to the main thread, as in sortVideos.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            adapterVideos.notifyDataSetChanged();
                        }
                    });
                }
            } while (mCursor.moveToNext());

            // The cursor loop has finished at this point, so positions here match the final sorted
            // list.
            for (int i = 0; i < modelVideosList.size(); i++) {

                // Load each video's thumbnail and derive its card color
                Cursor thumbCursor = getActivity().getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + " = " + modelVideosList.get(i).getId(), null, null);
                String path = "";
                // Only the first thumbnail row is used; if there is none, path stays empty.
                if (thumbCursor != null && thumbCursor.moveToFirst()) {
                    path = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                }
                if (thumbCursor != null) {
                    thumbCursor.close();
                }
                Bitmap sourceBitmap = null;
                // With no stored thumbnail file, MediaStore is asked for a mini thumbnail of the
                // video. Otherwise the file is decoded at 1/16 of its width and height.
                if (path.equals("")) {
                    sourceBitmap = MediaStore.Video.Thumbnails.getThumbnail(getActivity().getContentResolver(), modelVideosList.get(i).getId(), MediaStore.Video.Thumbnails.MINI_KIND, null);
                } else {
                    //From File
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 16;
                    sourceBitmap = BitmapFactory.decodeFile(path, options);
                }

                // Stays the default card color when no usable bitmap could be obtained.
                int color = 13158600;

                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    //Palette
                    Palette palette = Palette.from(sourceBitmap).generate();
                    int defaultValue = ContextCompat.getColor(getActivity(), R.color.colorPrimary);
                    int vibrantColor = palette.getVibrantColor(defaultValue);
                    int vibrantLightColor = palette.getLightVibrantColor(defaultValue);
                    int vibrantDarkColor = palette.getDarkVibrantColor(defaultValue);
                    int mutedColor = palette.getMutedColor(defaultValue);
                    int mutedLightColor = palette.getLightMutedColor(defaultValue);
                    int mutedDarkColor = palette.getDarkMutedColor(defaultValue);
                    // Each Palette getter returns defaultValue when its swatch is missing, so the
                    // first swatch that differs from it wins. The order is dark vibrant, dark
                    // muted, muted, light vibrant, vibrant and light muted, with colorPrimary as
                    // the last fallback.
                    if (vibrantDarkColor != defaultValue) {
                        color = vibrantDarkColor;
                    } else if (mutedDarkColor != defaultValue) {
                        color = mutedDarkColor;
                    } else if (mutedColor != defaultValue) {
                        color = mutedColor;
                    } else if (vibrantLightColor != defaultValue) {
                        color = vibrantLightColor;
                    } else if (vibrantColor != defaultValue) {
                        color = vibrantColor;
                    } else if (mutedLightColor != defaultValue) {
                        color = mutedLightColor;
                    } else {
                        color = defaultValue;
                    }
                }

                modelVideosList.get(i).setBmpPath(path);
                modelVideosList.get(i).setBmp(sourceBitmap);
                modelVideosList.get(i).setCardColor(color);

                // i is copied into a final local because the posted Runnable runs after the loop
                // may have moved on.
                final int position = i;
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        adapterVideos.notifyItemChanged(position);
                    }
                });
            }
            // Indices looked up during this query are saved for the next getData call, then the
            // in-memory cache is emptied.
            saveMap(cache.mMap);
            cache.clear();
        }
        // The close sits outside the row branch, so a cursor with no rows is closed too.
        if (mCursor != null) {
            mCursor.close();
        }
        Log.d("abc", modelVideosList.size() + "");


    }

    /**
     * Memoizes column indices by name, so each name is looked up on a cursor at most once; a name
     * the cursor lacks is stored as -1. Entries filled in from loadMap are used as they are,
     * without asking the cursor again.
     */
    public class ColumnIndexCache {
        private ArrayMap<String, Integer> mMap = new ArrayMap<>();

        public int getColumnIndex(Cursor cursor, String columnName) {
            if (!mMap.containsKey(columnName))
                mMap.put(columnName, cursor.getColumnIndex(columnName));
            return mMap.get(columnName);
        }

        public void clear() {
            mMap.clear();
        }
    }

}
