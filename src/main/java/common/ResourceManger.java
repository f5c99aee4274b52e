/*
 * Turns a "R.type.name" string into its resource id through the package's resources; getIdentifier
 * gives 0 when nothing matches.
 */
package common;

import android.content.Context;

/**
 * 按名字查找资源id，名字写成 "R.type.name"，例如 "R.layout.activity_toutiao_splash"
 */
public class ResourceManger {
    public static int getId(Context context, String name) {
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
