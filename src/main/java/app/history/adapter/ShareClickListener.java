package app.history.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import c.f.b.c.u.u;

import java.io.File;

/**
 * Shares one file as a FileProvider content URI. The authority is the package name plus
 * ".provider", which must match the provider declared for the app.
 */
public class ShareClickListener implements View.OnClickListener
{

    public final boolean instagram;
	public final File file;
	
	public final HistoryAdapter adapter;

    public ShareClickListener(HistoryAdapter adapter, boolean shareToInstagram, File file)
    {
        this.adapter = adapter;
        instagram = shareToInstagram;
		this.file=file;
    }

    @Override
    public void onClick(View view)
    {
        // Both branches build the same SEND intent. Only this one calls setPackage, limiting the
        // chooser to that single app.
        if (instagram)
        {
            Context ctx=adapter.context;
			
			Intent i2;
			Uri fileProvider=FileProvider.getUriForFile(ctx,(ctx.getPackageName() + ".provider"), file);
			if (fileProvider == null)
			{
				// The cast requires the adapter's context to be an Activity.
				u.a((Activity) ctx, "Cant share to Instagram! Error!", 1);
				return;
			}
			i2 = new Intent();
			i2.setAction("android.intent.action.SEND");
			i2.putExtra("android.intent.extra.STREAM", fileProvider);
			i2.putExtra("android.intent.extra.TEXT", u.a(ctx));
			i2.setType("image/*");
			i2.setPackage("com.instagram.android");
			ctx.startActivity(Intent.createChooser(i2, "Share this story to Instagram.."));
        } else
        {
            Context ctx=adapter.context;
			
			Intent i2;
			Uri fileProvider=FileProvider.getUriForFile(ctx,(ctx.getPackageName() + ".provider"), file);
			if (fileProvider == null)
			{
				u.a((Activity) ctx, "Cant share to Instagram! Error!", 1);
				return;
			}
			i2 = new Intent();
			i2.setAction("android.intent.action.SEND");
			i2.putExtra("android.intent.extra.STREAM", fileProvider);
			i2.putExtra("android.intent.extra.TEXT", u.a(ctx));
			i2.setType("image/*");
			ctx.startActivity(Intent.createChooser(i2, "Share this story to.."));
        }
    }
}
