/* Stand-in for the crash-reporting kit's starter (Fabric.with): keeps the kits it is given and sends nothing. */
package e.a.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class f {

    public static final List<Object> kits = new ArrayList<>();

    /** with(context, kits) */
    public static void a(Context context, Object... kits) {
        f.kits.addAll(Arrays.asList(kits));
    }
}
