/* Stand-in for the crash-reporting kit's starter (Fabric.with): keeps what it is given and sends nothing. */
package e.a.a.a;

import android.content.Context;

public class f {

    public static Context context;
    public static Object[] kits;

    /** with(context, kits) */
    public static void a(Context context, Object... kits) {
        f.context = context;
        f.kits = kits;
    }
}
