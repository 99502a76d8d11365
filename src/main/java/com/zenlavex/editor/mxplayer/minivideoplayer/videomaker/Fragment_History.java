/*
 * Shows the stored viewing history in a vertical RecyclerView and switches between that list and
 * an empty-state layout. Each onResume starts a background task that reads the rows from
 * DatabaseClass.getAllHistoryData and posts every list change and adapter refresh to the UI
 * thread, one row at a time. The two list fields grow in step: each row adds its ModelHistory to
 * one and its video id to the other, and both were handed to AdapterHistory when the view was
 * built. The options menu can clear the whole history, which empties the table, both lists and the
 * host activity's own copy used for the toolbar covers.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.Helper.DatabaseClass;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.History.AdapterHistory;
import com.zenlavex.editor.mxplayer.minivideoplayer.videomaker.History.ModelHistory;

import java.util.ArrayList;

public class Fragment_History extends Fragment {
    DatabaseClass database;
    /**
     * Video ids parallel to modelHistoryList: index i here holds the id of the ModelHistory at
     * index i there, because both lists are always cleared together and appended together.
     */
    ArrayList<Integer> modelAllContentList = new ArrayList<>();
    ArrayList<ModelHistory> modelHistoryList = new ArrayList<>();
    RecyclerView recyclerView;
    public AdapterHistory adapterHistory;
    View rootView;
    LinearLayout linlay_null;
    FrameLayout frameLayout;
    /**
     * The current load task, kept so that the next onResume or onDestroy can cancel it.
     */
    populateRecyclerView populateRecyclerView;

    private int deviceHeight = 0;
    private int screenwidth = 0;

    public Fragment_History() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it exists before onResume or a menu action needs it.
        database = new DatabaseClass(getActivity());
        // Without this, onCreateOptionsMenu is not called and the clear-history item never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_history, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView_historyList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        try {
            adapterHistory = new AdapterHistory(modelHistoryList, modelAllContentList, getActivity(), recyclerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.setAdapter(adapterHistory);
        linlay_null = rootView.findViewById(R.id.linlay_null);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any earlier task is cancelled before a new one starts, so each resume reloads the list
        // from the database.
        if (populateRecyclerView != null) {
            populateRecyclerView.cancel(true);
        }
        populateRecyclerView = new populateRecyclerView();
        populateRecyclerView.execute("");
    }

    @Override
    public void onDestroy() {
        // Requests cancellation of a load that is still running as the fragment goes away.
        if (populateRecyclerView != null) {
            populateRecyclerView.cancel(true);
        }
        super.onDestroy();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.frag_history_item_options, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.options_clearallHistory) {
            // The adapter is notified only after both lists are emptied, so its next layout sees
            // zero rows.
            database.deleteAllHistoryData();
            modelHistoryList.clear();
            modelAllContentList.clear();

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapterHistory.notifyDataSetChanged();
                }
            });
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recyclerView.setVisibility(View.INVISIBLE);
                    linlay_null.setVisibility(View.VISIBLE);
                }
            });

            ((HomeActivity) getActivity()).populateHistoryData();

            // The host was cast to HomeActivity above, so this fragment must be hosted there; its
            // populateHistoryData re-reads the now empty table, which empties the toolbar cover
            // list too. Returning true marks the click as handled.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Reads all history rows on a background thread. Every view and list change goes through
     * runOnUiThread, on the activity held when the task started.
     */
    private class populateRecyclerView extends AsyncTask<String, Void, String> {
        Activity activity;

        @Override
        public void onPreExecute() {
            // Taken on the UI thread before doInBackground runs, so all later posts go through the
            // activity present when the task started.
            activity = getActivity();
        }

        @Override
        public String doInBackground(String... aurl) {
            // runOnUiThread called from this worker thread queues the runnable on the main thread,
            // and runnables queued from one thread run in order, so this clear happens before any
            // row posted below is added.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    modelHistoryList.clear();
                    modelAllContentList.clear();
                }
            });
            Cursor allHistoryData = database.getAllHistoryData();
            // An empty cursor skips the loop and shows the empty-state layout instead; moveToFirst
            // is reached only when there is at least one row, so the do-while starts on row zero.
            if (allHistoryData.getCount() != 0) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setVisibility(View.VISIBLE);
                        linlay_null.setVisibility(View.INVISIBLE);
                    }
                });

                allHistoryData.moveToFirst();
                do {
                    int id = allHistoryData.getInt(allHistoryData.getColumnIndex("video_id"));
                    // id and row are new locals on each pass, so every posted runnable captures
                    // its own row and not the last one read.
                    ModelHistory row = new ModelHistory(id, allHistoryData.getString(allHistoryData.getColumnIndex("title")), allHistoryData.getString(allHistoryData.getColumnIndex("thumb")), allHistoryData.getString(allHistoryData.getColumnIndex("date")));
                    // Adds and notifies after each row, so the list grows on screen while rows are
                    // still being read.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            modelHistoryList.add(row);
                            modelAllContentList.add(id);
                            adapterHistory.notifyDataSetChanged();
                        }
                    });
                } while (allHistoryData.moveToNext());
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setVisibility(View.INVISIBLE);
                        linlay_null.setVisibility(View.VISIBLE);
                    }
                });
            }
            // Closed once the loop has read every row; the posted runnables use only the values
            // taken out of it, never the cursor.
            if (allHistoryData != null) {
                allHistoryData.close();
            }
            return "Executed";
        }

        @Override
        public void onPostExecute(String result) {


        }

        @Override
        public void onProgressUpdate(Void... values) {
        }
    }
}
