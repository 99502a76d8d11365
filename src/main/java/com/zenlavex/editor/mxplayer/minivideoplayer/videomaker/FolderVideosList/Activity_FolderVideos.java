/*
 * Lists the videos stored under one folder and leaves out those whose ids are in the app's hidden
 * table. onCreate applies the theme, sets up ads, the toolbar and the RecyclerView, then calls
 * populateHiddenData, which loads the hidden ids and calls askPermission. Once storage access is
 * available, LongOperation queries MediaStore on a background thread in two passes. The first pass
 * posts one row per visible video to the lists the adapter shares; the second finds each thumbnail
 * and a card colour and refreshes that row. MediaStore column indexes are cached in an ArrayMap
 * that is saved to SharedPreferences between runs.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.FolderVideosList;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.AdsManager;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Helper.DatabaseClass;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Home.HomeFragment;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.R;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.SharedPref;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.VideosList.ModelVideos;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class Activity_FolderVideos extends AppCompatActivity {

    /**
     * Projection holding only the thumbnail file path column.
     */
    public static String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA};
    DatabaseClass database ;
    Cursor mCursor;
    String[] mProjection;
    /**
     * Filled from the database by populateHiddenData before the query runs, so LongOperation can
     * skip these MediaStore ids.
     */
    ArrayList<Integer> hiddenIdList=new  ArrayList();
    ArrayList<Integer> modelAllContentList = new ArrayList();       //Ids of the unhidden videos, in the order of the Recyclerview's rows
    ArrayList<ModelVideos> modelVideosList = new ArrayList();
    SharedPref pref;
    String themeName; //Contains current theme name

    RecyclerView recyclerView_folderVideosList;
    AdapterFolderVideos adapterFolderVideos;

    FrameLayout bannerContainer;
    FrameLayout nativeAdContainer;
    /**
     * Folder path from the launching intent, used as a substring match against each video's file
     * path.
     */
    String path;

    public Activity_FolderVideos() {
        // The persisted column-index cache reuses indexes from earlier runs as they are, so they
        // match only while this projection keeps the same columns in the same order.
        this.mProjection = new String[]{"_id", "title", "datetaken", "mime_type", "duration", "_size", "_data"};
    }


    /**
     * Picks the largest binary unit the size reaches and divides by it; for example, 1536 bytes
     * lies in [1024, 1048576), so it is formatted as floatForm(1.5) + " KB", and 500 bytes stays
     * in bytes.
     */
    public static String bytesToHuman(long size) {
        long Kb = 1 * 1024;
        long Mb = Kb * 1024;
        long Gb = Mb * 1024;
        long Tb = Gb * 1024;
        long Pb = Tb * 1024;
        long Eb = Pb * 1024;

        if (size < Kb) return HomeFragment.floatForm(size) + " BYTE";
        if (size >= Kb && size < Mb) return HomeFragment.floatForm((double)size / Kb) + " KB";
        if (size >= Mb && size < Gb) return HomeFragment.floatForm((double)size / Mb) + " MB";
        if (size >= Gb && size < Tb) return HomeFragment.floatForm((double)size / Gb) + " GB";
        if (size >= Tb && size < Pb) return HomeFragment.floatForm((double)size / Tb) + " TB";
        if (size >= Pb && size < Eb) return HomeFragment.floatForm((double)size / Pb) + " PB";
        if (size >= Eb) return HomeFragment.floatForm((double)size / Eb) + " EB";

        return "???";
    }

    ///////////////////////////////////////////////   MAIN FUNCTION  /////////////////////////////////////////////////////////////////////////
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before setContentView so that the inflated layout uses its
        // attributes.
        super.onCreate(savedInstanceState);
        pref=new SharedPref(this);
        themeName = pref.loadTheme();
        setTheme();
        setContentView(R.layout.activity_folder_videos);

        bannerContainer = findViewById(R.id.banner_container);
        AdsManager.getInstance(this).adMobAdaptiveBanner(bannerContainer);

        nativeAdContainer = findViewById(R.id.native_ad_container);
        AdsManager.getInstance(this).fbNativeBanner(nativeAdContainer);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The intent needs extras carrying "folderPath" and "folderName"; with no extras bundle,
        // getExtras returns null and this line throws.
        path = getIntent().getExtras().getString("folderPath");
        String folderName=getIntent().getExtras().getString("folderName");
        getSupportActionBar().setTitle(folderName);

        database=new DatabaseClass(this);
        recyclerView_folderVideosList=findViewById(R.id.recyclerView_folderVideosList);
        recyclerView_folderVideosList.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_folderVideosList.setItemViewCacheSize(20);
        recyclerView_folderVideosList.setDrawingCacheEnabled(true);
        recyclerView_folderVideosList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The adapter holds these same list objects, so the background task's clear and add calls,
        // posted to the main thread, show up after a notify.
        adapterFolderVideos=new AdapterFolderVideos(modelVideosList,modelAllContentList,this,recyclerView_folderVideosList);
        recyclerView_folderVideosList.setAdapter(adapterFolderVideos);

        // Starts the populateHiddenData, askPermission, LongOperation chain, so the hidden ids are
        // loaded before any MediaStore rows are read.
        populateHiddenData();
    }


    /**
     * Rebuilds hiddenIdList from the database's hidden-video rows, then continues to the
     * permission check.
     */
    public void populateHiddenData(){
        hiddenIdList.clear();
        Cursor cursor = database.getAllHiddenData();
        // The count check is needed because the do-while reads a row before it tests moveToNext,
        // which would fail on an empty cursor.
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            do {
                int id = cursor.getInt(cursor.getColumnIndex("video_id"));
                hiddenIdList.add(id);
            } while (cursor.moveToNext());
        }
        cursor.close();

        askPermission();
    }


    public void askPermission(){
        // Below API 23, permissions are granted at install time, so the query starts at once.
        if (Build.VERSION.SDK_INT < 23) {
            new LongOperation().execute("");
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Only read access is checked, but read and write are both requested under code
                // 567, and onRequestPermissionsResult answers that code.
                String[] perms = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

                requestPermissions(perms, 567);
            } else {
                new LongOperation().execute("");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){
            // The toolbar's up arrow acts as back; control then still falls through to the
            // superclass.
            case android.R.id.home : onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 567: {
                // Only the first result is checked, which is READ_EXTERNAL_STORAGE, the first
                // entry in the requested array.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    new LongOperation().execute("");
                } else {
                    Toast.makeText(this, "Permission was not granted. :(", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Runs the MediaStore queries off the main thread and sends every adapter change back through
     * runOnUiThread; onPreExecute, onPostExecute and onProgressUpdate do nothing.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
        }

        protected String doInBackground(String... params) {
            // The LIKE '%path%' selection matches any video whose file path contains the folder
            // path, including files in its subfolders; rows come newest first by date taken.
            mCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    mProjection, MediaStore.Video.Media.DATA + " like?",
                    new String[] {"%" + path + "%"}, MediaStore.Video.Media.DATE_TAKEN + " DESC");

            //---------------- Reading data from mediastore---------------------

            // The adapter's lists change only on the main thread; this thread reads its own rows.
            ArrayList<ModelVideos> rows = new ArrayList<>();
            // Runnables posted to the main thread run in the order they are posted, so this clear
            // always runs before the row adds that follow it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    modelVideosList.clear();
                    modelAllContentList.clear();
                }
            });

            // A folder with no videos left gives an empty cursor and no rows.
            if (mCursor != null && mCursor.moveToFirst()) {                         //Getting all videos inside the folder path
                ColumnIndexCache cache = new ColumnIndexCache();
                // Seeds the cache with the indexes saved on earlier runs; on a first run, it
                // starts empty and fills as columns are looked up.
                cache.mMap=loadMap();

                Log.d("kkkk",""+cache.mMap.size());
                do {
                    int idUri = mCursor.getInt(cache.getColumnIndex(mCursor,MediaStore.Video.Media._ID));

                    if(hiddenIdList.contains(idUri)){
                        Log.d("executeddd","chaina sir");
                    }
                    else {
                        long size = mCursor.getLong(cache.getColumnIndex(mCursor,MediaStore.Video.Media.SIZE));
                        String dateTaken = mCursor.getString(cache.getColumnIndex(mCursor,MediaStore.Video.Media.DATE_TAKEN));
                        String title = mCursor.getString(cache.getColumnIndex(mCursor,MediaStore.Video.Media.TITLE));
                        String mime_type = mCursor.getString(cache.getColumnIndex(mCursor,MediaStore.Video.Media.MIME_TYPE));
                        String dur = mCursor.getString(cache.getColumnIndex(mCursor,MediaStore.Video.Media.DURATION));
                        String data = mCursor.getString(cache.getColumnIndex(mCursor,MediaStore.Video.Media.DATA));

                        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime_type);

                        // A missing or blank duration becomes 0, which formats as "00:00:00".
                        if (dur == null || dur.trim().equals("")) {
                            dur = "0";
                        }

                        int duration = Integer.parseInt(dur);
                        // Duration is in milliseconds; for example, 3725000 gives 3725 s, so
                        // seconds = 5, minutes = 62 % 60 = 2 and hours = 1, giving "01:02:05".
                        // Hours wrap at 24, so 25 hours shows as 01.
                        int seconds = (duration / 1000) % 60;
                        int minutes = (duration / (1000 * 60)) % 60;
                        int hours = (duration / (1000 * 60 * 60)) % 24;
                        dur = String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);

                        String sizeHuman = HomeFragment.bytesToHuman(size);

                        // The title gets the extension that MimeTypeMap maps from the MIME type,
                        // and the card colour starts at the same default the second pass uses when
                        // it finds no bitmap.
                        ModelVideos row = new ModelVideos(idUri,sizeHuman,0,0,title+"."+extension,dateTaken,data,null,dur,13158600,"",mime_type);
                        // rows holds the same objects that are posted to the adapter's list, so
                        // the setters in the second pass change the items the adapter shows.
                        rows.add(row);
                        // Adapter changes and notifications must run on the main thread. This loop
                        // runs on the background thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a video that gets a row is added, so array[video] is the tapped row.
                                modelAllContentList.add(idUri);
                                modelVideosList.add(row);
                                adapterFolderVideos.notifyDataSetChanged();
                            }
                        });
                    }
                }while (mCursor.moveToNext());

                // Second pass, which starts after every row has been posted, so the list appears
                // before thumbnails load. Index i matches the adapter position because the list
                // was cleared and then filled in this same order by earlier posts.
                for (int i = 0; i < rows.size(); i++) {
                    String thumbPath = "";
                    Cursor thumbCursor = getContentResolver().query(
                            MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, HomeFragment.thumbColumns,
                            MediaStore.Video.Thumbnails.VIDEO_ID + " = " + rows.get(i).getId(), null, null);

                    if (thumbCursor != null && thumbCursor.moveToFirst()) {
                        thumbPath = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                    }
                    if (thumbCursor != null)
                        thumbCursor.close();

                    Bitmap bmp=null;

                    // With no stored thumbnail file, MediaStore is asked for a MINI_KIND thumbnail
                    // of the video id.
                    if (thumbPath.equals("")) {
                        bmp = MediaStore.Video.Thumbnails.getThumbnail(getContentResolver(), rows.get(i).getId(), MediaStore.Video.Thumbnails.MINI_KIND, null);
                    } else {
                        BitmapFactory.Options bo = new BitmapFactory.Options();
                        // A sample size of 16 decodes at 1/16 of the width and height; for
                        // example, a 512x384 file becomes 32x24. That small bitmap is also what
                        // Palette analyses.
                        bo.inSampleSize = 16;
                        bmp = BitmapFactory.decodeFile(thumbPath, bo);
                    }
                    int defCardColor = 13158600;
                    //----------------- Get dominant color from bitmap for the card color ----//
                    if (bmp != null && !bmp.isRecycled()) {
                        Palette palette = Palette.from(bmp).generate();
                        int def = ContextCompat.getColor(Activity_FolderVideos.this, R.color.colorPrimary);
                        int Vibrant = palette.getVibrantColor(def);
                        int LightVibrant = palette.getLightVibrantColor(def);
                        int DarkVibrant = palette.getDarkVibrantColor(def);
                        int Muted = palette.getMutedColor(def);
                        int LightMuted = palette.getLightMutedColor(def);
                        int DarkMuted = palette.getDarkMutedColor(def);
                        if (DarkVibrant != def) defCardColor = DarkVibrant;
                        else if (DarkMuted != def) defCardColor = DarkMuted;
                        else if (Muted != def) defCardColor = Muted;
                        else if (LightVibrant != def) defCardColor = LightVibrant;
                        else if (Vibrant != def) defCardColor = Vibrant;
                        else if (LightMuted != def) defCardColor = LightMuted;
                        else defCardColor = def;
                    }
                    // An empty path tells the adapter to load the bitmap instead of a file.
                    rows.get(i).setBmpPath(thumbPath);
                    rows.get(i).setBmp(bmp);
                    rows.get(i).setCardColor(defCardColor);

                    // A copy of i that the Runnable can capture, because the loop variable
                    // changes.
                    int pos=i;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapterFolderVideos.notifyItemChanged(pos);
                        }
                    });
                }

                // Writes back any indexes learned during this run before the in-memory cache is
                // emptied.
                saveMap(cache.mMap);
                cache.clear();
            }
            // Runs whether the cursor was empty or not, so the query cursor is closed on both
            // paths.
            if (mCursor != null)
                mCursor.close();

            return "Executed";
        }

        protected void onPostExecute(String result) {

        }

        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Looks up each column's index once and then serves it from the map; a column missing from the
     * cursor is cached as -1 like any other value.
     */
    public class ColumnIndexCache {
        //MAke an arraymap of String,Integer.
        private ArrayMap<String, Integer> mMap = new ArrayMap<>();

        public int getColumnIndex(Cursor cursor, String columnName) {
            //If the arraymap doesn't have column name key, then add to the map with index of column.
            if (!mMap.containsKey(columnName))
                mMap.put(columnName, cursor.getColumnIndex(columnName));
            //Return the cached column index
            return mMap.get(columnName);
        }

        //Clear map on reset
        public void clear() {
            mMap.clear();
        }
    }


    private void saveMap(ArrayMap<String,Integer> inputMap){
        SharedPreferences pSharedPref = getSharedPreferences("MyVariables", Context.MODE_PRIVATE);
        if (pSharedPref != null){
            JSONObject jsonObject = new JSONObject(inputMap);
            String jsonString = jsonObject.toString();
            SharedPreferences.Editor editor = pSharedPref.edit();
            // The remove is committed on its own before the new JSON string is put and committed,
            // so the key is rewritten in two separate writes.
            editor.remove("My_map").commit();
            editor.putString("My_map", jsonString);
            editor.commit();
        }
    }

    private ArrayMap<String,Integer> loadMap(){
        ArrayMap<String,Integer> outputMap = new ArrayMap<>();
        SharedPreferences pSharedPref = getSharedPreferences("MyVariables", Context.MODE_PRIVATE);
        try{
            if (pSharedPref != null){
                // With no saved map, the default "{}" yields an empty map.
                String jsonString = pSharedPref.getString("My_map", (new JSONObject()).toString());
                JSONObject jsonObject = new JSONObject(jsonString);
                Iterator<String> keysItr = jsonObject.keys();
                while(keysItr.hasNext()) {
                    String key = keysItr.next();
                    // The values are cast to Integer. Any parse or cast failure is printed, and
                    // whatever entries were read before it are returned.
                    Integer value = (Integer) jsonObject.get(key);
                    outputMap.put(key, value);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return outputMap;
    }


    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    //////////////////////////////////////////////// SETTING THEME //////////////////////////////////////////////////////////////
    public void setTheme() {
        // Night mode takes priority over the saved theme name; a null or unrecognised name falls
        // back to AppTheme.
        boolean night = pref.loadNightMode();
        if (night) {
            setTheme(R.style.Darktheme);

        } else if (themeName != null) {
            if (themeName.equals("themeMain")) {
                setTheme(R.style.AppTheme);
            } else if (themeName.equals("themeRed")) {
                setTheme(R.style.AppThemeRed);
            } else if (themeName.equals("themeBlue")) {
                setTheme(R.style.AppThemeBlue);
            } else if (themeName.equals("themeGreen")) {
                setTheme(R.style.AppThemeGreen);
            } else if (themeName.equals("themeOrange")) {
                setTheme(R.style.AppThemeOrange);
            } else if (themeName.equals("themePink")) {
                setTheme(R.style.AppThemePink);
            } else if (themeName.equals("themePurple")) {
                setTheme(R.style.AppThemePurple);
            } else if (themeName.equals("themeBrown")) {
                setTheme(R.style.AppThemeBrown);
            } else if (themeName.equals("themeGrey")) {
                setTheme(R.style.AppThemeGrey);
            } else {
                setTheme(R.style.AppTheme);
            }
        }
        else setTheme(R.style.AppTheme);
    }

}
