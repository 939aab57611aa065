/*
 * Loads plug-in modules named in string-array resources and sends host events to them in priority
 * order. At construction it scans the fields of a resource class whose names start with a given
 * prefix, and reads each one as a resource id. It then creates every class named in those arrays,
 * passing itself to a constructor that takes a HostInterface when one exists. Modules that cannot
 * be created are logged and left out. Each handleHostEvent clears the shared return-value list;
 * modules add to it through setClientRetArg, and the caller reads it back with getClientRetArgs.
 */
package cn.gartaren.app;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class Host implements HostInterface
{
    private static String sLogTag = Host.class.getName();

    /**
     * Return values that modules add while handling the current event; cleared at the start of
     * every handleHostEvent.
     */
    private ArrayList<Object> mClientRetArgs = new ArrayList<Object>();
    /**
     * Filled once by initClientModules and sorted by descending priority; this is the order in
     * which events reach modules.
     */
    private List<ClientModuleInterface> mClientModules = new ArrayList<ClientModuleInterface>();

    @Deprecated
    public Host(Context ctx, Class<?> c, String clientModuleResPrefix)
    {
        // Modules are loaded only when the current process name equals the package name, so other
        // processes of the app start with no modules; a null name from getProcessName also skips
        // loading.
        String processName = getProcessName(ctx, android.os.Process.myPid());
        if (!TextUtils.isEmpty(processName) && processName.equals(ctx.getPackageName()))
        {
            initClientModules(ctx, c, clientModuleResPrefix);
        }
    }

    public Host(Context ctx, String rClassName, String clientModuleResPrefix)
    {
        // The resource arrays live in a nested class named rClassName plus "$array", e.g.
        // "com.foo.R" becomes "com.foo.R$array".
        Class<?> rArrayClass = getClassFromName(rClassName + "$array");
        initClientModules(ctx, rArrayClass, clientModuleResPrefix);
    }

    /**
     * Scans the running app processes in order for a matching pid; returns null when the list is
     * null or no entry matches.
     */
    public static String getProcessName(Context cxt, int pid)
    {
        String s = null;

        ActivityManager am = (ActivityManager)cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();

        if (runningApps != null)
        {
            for (ActivityManager.RunningAppProcessInfo procInfo : runningApps)
            {
                if (procInfo.pid == pid)
                {
                    s = procInfo.processName;
                    break;
                }
            }
        }

        return s;
    }

    public void initClientModules(Context ctx, Class<?> c, String clientModuleResPrefix)
    {
        Field[] fields = c.getDeclaredFields();
        for (Field f : fields)
        {
            String name = f.getName();
            // Only fields with the prefix are treated as module lists, e.g. prefix
            // "client_modules" matches client_modules_main and client_modules_extra, each read as
            // one string array.
            if (name.startsWith(clientModuleResPrefix))
            {
                Integer resId = null;
                try
                {
                    // The fields are static, so the receiver is null; the int value is boxed to
                    // Integer.
                    resId = (Integer) f.get(null);
                }
                catch (IllegalAccessException e)
                {
                    // do nothing
                }

                if (resId != null)
                {
                    String[] clientModuleClassNames = ctx.getResources().getStringArray(resId);

                    for (String className : clientModuleClassNames)
                    {
                        // Empty entries in the array are skipped without logging.
                        if (!className.isEmpty())
                        {
                            ClientModuleInterface cmi = instantiateClientModule(className);
                            if (cmi == null)
                            {
                                Log.e(sLogTag, String.format("initClientModules instantiateClientModule(%s) returns null",
                                                             className));
                            }
                            else
                            {
                                mClientModules.add(cmi);
                            }
                        }
                    }
                }
            }
        }

        // Higher priority first
        Collections.sort(mClientModules, new Comparator<ClientModuleInterface>() {
            @Override
            public int compare(ClientModuleInterface c1, ClientModuleInterface c2) {
                // Returns -1 when c1 has the higher priority, which puts it first; e.g. priorities
                // 0, 1, -1 sort to 1, 0, -1. Collections.sort is stable, so equal priorities keep
                // the order they were added in: field order from getDeclaredFields, which Java
                // leaves unspecified, then array order within a field.
                return c1.getPriority() == c2.getPriority() ? 0 :
                        c1.getPriority() > c2.getPriority() ? -1 : 1;
            }
        });
    }

    /**
     * Returns null instead of throwing when the class is not found.
     */
    private Class<?> getClassFromName(String className)
    {
        Class<?> c = null;
        try
        {
            c = Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // do nothing
        }
        return c;
    }

    private ClientModuleInterface instantiateClientModule(String className)
    {
        Class<?> c = getClassFromName(className);
        if (c == null)
            return null;

        // Try to get the constructor that can accept a HostInterface object.
        Constructor<?> ctorMethod = null;
        try
        {
            // Looks only for a public constructor that takes a HostInterface; if there is none,
            // the public no-argument constructor is used instead.
            ctorMethod = c.getConstructor(HostInterface.class);
        }
        catch (NoSuchMethodException ignored)
        {
            // do nothing
        }

        // Instantiate an object of client module.
        ClientModuleInterface cmi = null;
        try
        {
            if (ctorMethod != null)
            {
                // Passes this host so the module can dispatch events and return values back to it.
                cmi = (ClientModuleInterface) ctorMethod.newInstance(this);
            }
            else
            {
                cmi = (ClientModuleInterface) c.newInstance();
            }
        }
        catch (Exception e)
        {
            // Any failure, including a class that does not implement ClientModuleInterface
            // (ClassCastException), is logged and gives null.
            Log.e(sLogTag, String.format("instantiateClientModule exception in instantiate %s", className));
        }

        return cmi;
    }

    @Override
    public void handleHostEvent(String eventName, Object... eventArgs)
    {
        // Clearing first keeps return values from earlier events out of this event's results.
        mClientRetArgs.clear();

        for (ClientModuleInterface clientModule : mClientModules)
        {
            // Every module gets every event in priority order, and each one decides which event
            // names it reacts to.
            clientModule.handleHostEvent(eventName, eventArgs);
        }
    }

    @Override
    public Object[] getClientRetArgs()
    {
        // Returns a new array, so values added later do not change an array already handed out.
        return mClientRetArgs.toArray();
    }

    @Override
    public void setClientRetArg(Object arg)
    {
        mClientRetArgs.add(arg);
    }
}
