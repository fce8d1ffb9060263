/*
 * Registers time-zone rules read from an app asset as the zone rules provider for the ThreeTen
 * backport. The asset is opened and fully read when the library calls initializeProviders, and the
 * stream is closed before the provider is registered.
 */
package app.assets;

import android.content.Context;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

import java.io.IOException;
import java.io.InputStream;

public final class AssetLoadTask extends ZoneRulesInitializer
{
    public final Context context;
    public final String assetName;

    public AssetLoadTask(Context context, String assetName)
    {
        this.context = context;
        this.assetName = assetName;
    }

    @Override
    protected void initializeProviders()
    {
        InputStream stream = null;
        TzdbZoneRulesProvider reader = null;
        try {
            stream = context.getAssets().open(assetName);
            reader = new TzdbZoneRulesProvider(stream);
        }
        catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked error, because the overridden
            // method declares no checked exceptions.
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
        // reader is non-null here, because the catch block always throws.
        ZoneRulesProvider.registerProvider(reader);
    }
}
