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
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // -1 is BUTTON_POSITIVE; any other button does nothing.
        if (i == -1)
        {
			// Passes the fragment's list as of its last loadFiles call.
			ArrayList<File>files=fragment.files;
			
			FileDeleteTask task=new FileDeleteTask(files,context,new ResultCallback() {

            	@Override
            	public void onResult(boolean success, String message) { if (fragment.rootView!=null){fragment.loadFiles();}	}
            
            }
            );task.execute(new Void[0]);
        }
    }

    public ClearHistoryListener(HistoryFragment fragment1, Context context1)
    {
        fragment = fragment1;
        context = context1;
    }
}
