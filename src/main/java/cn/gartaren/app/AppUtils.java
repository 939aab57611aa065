/*
 * Static helpers that look up a string resource of the calling package by name, and create an
 * object from a class name by reflection, returning null instead of failing.
 */
package cn.gartaren.app;

import android.content.Context;
import android.content.res.Resources;

public class AppUtils
{
    public static String getPackageStringRes(Context ctx, String name)
    {
        Resources res = ctx.getResources();
        String packageName = ctx.getPackageName();

        // getIdentifier returns 0 when no string resource has this name, and that case is turned
        // into null.
        int idx = res.getIdentifier(name, "string", packageName);
        if (idx == 0)
            return null;

        return res.getString(idx);
    }

    @SuppressWarnings("unchecked")
    public static <T> T instantiateClassByName(String name)
    {
        T o = null;

        try
        {
            // Any Exception while finding the class or calling its public no-argument constructor
            // gives null.
            Class<T> clz = (Class<T>) Class.forName(name);
            o = clz.newInstance();
        }
        catch (Exception ignored)
        {
            // do nothing
        }

        return o;
    }
}
