package ad.cpu;

import android.content.Context;

/**
 * Stand-in for the content-feed helper that goes with the Baidu Mobads content feed (ad.cpu.NativeCpuManager): one
 * per feed list, handed to each item view when it is bound. It holds the list's context.
 */
public class NativeCpuManager {
    private final Context context;

    public NativeCpuManager(Context context) {
        this.context = context;
    }
}
