/* Stand-in for the crash-reporting kit's starter (Fabric): keeps what it is given and sends nothing. */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Context context;
    public static Object[] kits;

    public static void with(Context context, Object... kits) {
        Fabric.context = context;
        Fabric.kits = kits;
    }
}
