/*
 * Asks for confirmation before deleting one history file, then removes that file's entry from the
 * adapter's list and refreshes the rows. It holds the adapter, the file and the row position
 * captured when HistoryAdapter.getView bound the row.
 */
package app.history.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import the.xcoders.instastorysaver.Utils.Utils;

import java.io.File;

public class DeleteClickListener implements View.OnClickListener
{

    public final HistoryAdapter adapter;
    public final File file;
    public final int position;

    public DeleteClickListener(HistoryAdapter adapter, File file, int position)
    {
        this.adapter = adapter;
		this.file=file;
		this.position=position;
    }

    @Override
    public void onClick(View view)
    {
        // Deletion happens only inside the dialog callback below, so tapping the row's delete text
        // alone changes nothing.
        Utils.showDialog(adapter.context, "Delete?", "Are you sure to delete?", "YES", "NO", true, false, 
                new android.content.DialogInterface.OnClickListener() {

                	@Override
                	public void onClick(DialogInterface dialog, int which)
        	        {
        				try
        	            {
        	                // Only the "YES" button deletes; "NO" does nothing.
        	                if (which == DialogInterface.BUTTON_POSITIVE)
        	                {
        	                    {
        	                        // A missing file or a failed delete returns quietly, with no
        	                        // toast and the list left as it was.
        	                        if (file.exists())
        	                        {
        	                            if (file.delete())
        	                            {
        	                                // The entry is removed at the position captured at
        	                                // bind time, and notifyDataSetChanged then re-runs
        	                                // getView, so each row gets new listeners with current
        	                                // positions.
        	                                adapter.files.remove(position);
        	                                adapter.notifyDataSetChanged();
        	                                Utils.showToast(((Activity) adapter.context), "File deleted!", Toast.LENGTH_SHORT);
        	                            }
        	                            return;
        	                        }
        	                        return;
        	                    }
        	                }
        				}
        	            catch (Exception exception)
        	            {
        	                // Any exception from deleting, removing from the list or showing the
        	                // success toast ends up here; the cast expects the adapter's context
        	                // to be an Activity.
        	                Utils.showToast(((Activity) adapter.context), "Error deleting file!", Toast.LENGTH_SHORT);
        	            }
        	        }
                }
                );
    }
}
