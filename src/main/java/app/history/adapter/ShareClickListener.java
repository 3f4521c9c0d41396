/*
 * Builds an ACTION_SEND intent that carries one history file as a content URI from the app's
 * FileProvider, then starts a chooser for it. The toInstagram flag set by HistoryAdapter decides
 * whether the intent is limited to one target package or left open to any app that accepts images.
 */
package app.history.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import the.xcoders.instastorysaver.Utils.Utils;

import java.io.File;

public class ShareClickListener implements View.OnClickListener
{

    public final boolean toInstagram;
	public final File file;
	
	public final HistoryAdapter adapter;

    public ShareClickListener(HistoryAdapter adapter, boolean shareToInstagram, File file)
    {
        this.adapter = adapter;
        toInstagram = shareToInstagram;
		this.file=file;
    }

    @Override
    public void onClick(View view)
    {
        if (toInstagram)
        {
            Context context=adapter.context;
			
			Intent share;
			// The authority is the package name plus ".provider", so it must match the provider
			// the app declares; getUriForFile throws IllegalArgumentException for a file outside
			// that provider's configured paths.
			Uri uri=FileProvider.getUriForFile(context,(context.getPackageName() + ".provider"), file);
			if (uri == null)
			{
				Utils.showToast((Activity) context, "Cant share to Instagram! Error!", Toast.LENGTH_LONG);
				return;
			}
			share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_STREAM, uri);
			// The text from Utils travels with the stream.
			share.putExtra(Intent.EXTRA_TEXT, Utils.getShareText(context));
			share.setType("image/*");
			// setPackage limits the intent to that one package; if the package is not installed,
			// no activity matches.
			share.setPackage("com.instagram.android");
			context.startActivity(Intent.createChooser(share, "Share this story to Instagram.."));
        } else
        {
            Context context=adapter.context;
			
			Intent share;
			Uri uri=FileProvider.getUriForFile(context,(context.getPackageName() + ".provider"), file);
			if (uri == null)
			{
				Utils.showToast((Activity) context, "Cant share to Instagram! Error!", Toast.LENGTH_LONG);
				return;
			}
			share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_STREAM, uri);
			share.putExtra(Intent.EXTRA_TEXT, Utils.getShareText(context));
			share.setType("image/*");
			context.startActivity(Intent.createChooser(share, "Share this story to.."));
        }
    }
}
