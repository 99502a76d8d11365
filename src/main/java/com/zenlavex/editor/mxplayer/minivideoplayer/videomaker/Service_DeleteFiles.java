/*
 * Deletes a batch of video files named in the start intent and tells the rest of the app which
 * ones went. An AsyncTask walks the MediaStore ids and their file paths, which share the same
 * index. For each pair it first tries the document tree URI saved in preferences and falls back to
 * plain file deletion. After each success it removes the MediaStore row. It then sends the deleted
 * ids in an in-process broadcast and stops the service. The running flag turns away any start that
 * arrives while a batch is in progress.
 */
package com.zenlavex.editor.mxplayer.minivideoplayer.videomaker;

import android.app.Service;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.util.ArrayList;

public class Service_DeleteFiles extends Service {
    Context context;
    /**
     * ids_array holds MediaStore video ids and datas_array holds the matching paths, paired by
     * index; deleted_array gathers only the ids whose files were actually removed.
     */
    ArrayList<Integer> ids_array=new ArrayList<>();
    ArrayList<String> datas_array=new ArrayList<>();
    ArrayList<Integer> deleted_array=new ArrayList<>();

    /**
     * Set on the first start and never cleared; stopSelf ends this instance after the broadcast,
     * so a later start gets a new instance with the flag false.
     */
    boolean running=false;
    @Override
    public void onCreate() {super.onCreate();
        context=this;}

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A start that arrives while a batch runs only shows the toast, and its ids are dropped.
        if(running){
            Toast.makeText(this,"Some files are being deleted, please wait.",Toast.LENGTH_SHORT).show();
        }else {
            running=true;
            // The extras replace both lists, and datas must have at least as many entries as ids,
            // or get(i) in the loop throws.
            ids_array = intent.getIntegerArrayListExtra("ids");
            datas_array = intent.getStringArrayListExtra("datas");
            new DeleteTask().execute();
        }
        // Not restarted after its process dies, since a restart would bring no ids to delete.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be used through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }




    private class DeleteTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(String... strings) {
            // The default is an empty string, which the loop treats as no saved tree.
            SharedPreferences sdPermissions = getSharedPreferences("sdPermissionURI", Context.MODE_PRIVATE);
            Uri treeUri = Uri.parse(sdPermissions.getString("uri", ""));

            for (int i=0; i < ids_array.size(); i++) {
                // With no saved tree (never granted, or cleared by a failed delete) the file is
                // deleted directly below.
                DocumentFile fin = treeUri.toString().isEmpty() ? null : DocumentFile.fromTreeUri(context, treeUri);
                // For example, "/storage/1234-ABCD/Movies/a.mp4" splits into "", "storage",
                // "1234-ABCD", "Movies" and "a.mp4", so starting at index 3 looks up Movies and
                // then a.mp4 under the tree root.
                String[] parts = datas_array.get(i).split("\\/");
                // walk the granted tree down to the file, skipping the storage root segments
                for (int j = 3; j < parts.length; j++) if (fin != null) fin = fin.findFile(parts[j]);
                // fin is null when there is no tree or when any segment of the path was not found
                // under it.
                if (fin == null) {
                    Log.d("deleting..", "external file does not exists or no permission " + i);

                    //in simple: if the file exists inside internal memory, file should be deleted & media related media file

                    File file = new File(datas_array.get(i));
                    if (file.exists()) {


                        // The MediaStore row is removed only after the file itself is gone, so a
                        // failed delete leaves the entry listed.
                        if (file.delete()){
                            deleted_array.add(ids_array.get(i));
                            Log.d("deleting..", "deleted a internal file " + i);


                        context.getContentResolver().delete(ContentUris.withAppendedId(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ids_array.get(i)), null, null);}
                        else{

                            Log.d("deleting..", "could not delete a internal file " + i);

                            SharedPreferences.Editor editor = sdPermissions.edit();
                            // Clearing the URI means every later file in this batch skips the tree
                            // walk and is deleted directly.
                            editor.putString("uri", "").commit();




                        }
                    }
                } else if (fin.delete()) {
                    SharedPreferences.Editor editor = sdPermissions.edit();
                    editor.putString("uri", treeUri.toString()).commit();

                    deleted_array.add(ids_array.get(i));
                    Log.d("deleting..", "deleted an external file " + i);


                    context.getContentResolver().delete(ContentUris.withAppendedId(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ids_array.get(i)), null, null);

                }

            }

            // The broadcast is sent from the background thread, once per batch, even when
            // deleted_array is empty.
            Intent intent = new Intent("com.broadcast.delete");
            intent.putExtra("deletedIDs", deleted_array);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            return "Executed";
        }

        @Override
        public void onPostExecute(String result) {
            // Runs on the main thread after the broadcast, so the service ends only after the
            // whole batch is finished.
            stopSelf();
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }
    }

}
