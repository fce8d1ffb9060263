package app.assets;

import android.content.Context;

import j.e.a.w.c_2;
import j.e.a.w.g_2;
import j.e.a.w.h_2;

import java.io.IOException;
import java.io.InputStream;

public final class AssetLoadTask extends g_2
{
    public final Context context;
    public final String assetName;

    public AssetLoadTask(Context context, String assetName)
    {
        this.context = context;
        this.assetName = assetName;
    }

    @Override
    public void a()
    {
        InputStream stream = null;
        c_2 reader = null;
        try {
            // The stream is closed in finally before h_2.a(reader) runs, so reader must not read
            // from it after construction.
            stream = context.getAssets().open(assetName);
            reader = new c_2(stream);
        }
        catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception that names the asset.
            // Failures on close are ignored.
            throw new IllegalStateException(assetName + " missing from assets", e);
        }
        finally {
            if (stream != null) {
                try {
                    stream.close();
                }
                catch (IOException e) {
                }
            }
        }
        h_2.a(reader);
    }
}
