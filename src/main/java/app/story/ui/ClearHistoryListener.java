/*
 * Handles the clear-history dialog. On the positive button it hands the files HistoryFragment
 * currently lists to FileDeleteTask, and when the task reports back it reloads the fragment's list
 * if the fragment's view still exists.
 */
package app.story.ui;

import android.content.Context;
import android.content.DialogInterface;

import app.ads.FileDeleteTask;
import app.ads.ResultCallback;

import java.io.File;
import java.util.ArrayList;

public class ClearHistoryListener implements android.content.DialogInterface.OnClickListener
{

    public final Context context;
    public final HistoryFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Any button other than the positive one does nothing.
        if (which == DialogInterface.BUTTON_POSITIVE)
        {
			// This is the fragment's current list object, the same one its adapter shows.
			ArrayList<File>files=fragment.files;
			
			FileDeleteTask task=new FileDeleteTask(files,context,new ResultCallback() {

            	// The rootView check guards loadFiles, which looks up its ListView in that view.
            	@Override
            	public void onResult(boolean success, String message) { if (fragment.rootView!=null){fragment.loadFiles();}	}
            
            }
            );task.execute(new Void[0]);
        }
    }

    public ClearHistoryListener(HistoryFragment fragment, Context context)
    {
        this.fragment = fragment;
        this.context = context;
    }
}
