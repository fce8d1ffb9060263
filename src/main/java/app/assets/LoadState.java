/*
 * Holds one shared atomic flag that starts false.
 */
package app.assets;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoadState
{
    public static final AtomicBoolean initialized = new AtomicBoolean();
}
