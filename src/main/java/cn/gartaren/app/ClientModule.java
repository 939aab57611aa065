/*
 * Base class for plug-in modules that a host creates and sends events to. It keeps the host given
 * at construction, reports the default priority 0, and lets subclasses send events and return
 * values back to that host. It also looks up string, integer and boolean resources by name in the
 * context's own package.
 */
package cn.gartaren.app;

import android.content.Context;
import android.content.res.Resources;

public abstract class ClientModule implements ClientModuleInterface
{
    public static final int DefaultPriority = 0;

    protected HostInterface mHost;

    public ClientModule(HostInterface hostAppInterface)
    {
        mHost = hostAppInterface;
    }

    @Override
    public int getPriority()
    {
        return DefaultPriority;
    }

    protected HostInterface getHostApp()
    {
        return mHost;
    }

    protected void dispatchEventToHost(String eventName, Object... args)
    {
        mHost.handleClientEvent(eventName, args);
    }

    protected String getPackageStringRes(Context ctx, String name)
    {
        Resources res = ctx.getResources();
        String packageName = ctx.getPackageName();

        // A missing name gives id 0, which becomes null here rather than a lookup failure.
        int idx = res.getIdentifier(name, "string", packageName);
        if (idx == 0)
            return null;

        return res.getString(idx);
    }

    protected int getPackageIntRes(Context ctx, String name)
    {
        Resources res = ctx.getResources();
        String packageName = ctx.getPackageName();

        int idx = res.getIdentifier(name, "integer", packageName);

        return res.getInteger(idx);
    }

    protected boolean getPackageBoolRes(Context ctx, String name)
    {
        Resources res =  ctx.getResources();
        String packageName = ctx.getPackageName();

        int idx = res.getIdentifier(name, "bool", packageName);

        return res.getBoolean(idx);
    }

    /**
     * Appends to the Host's list of return values. Host clears that list at the start of each
     * event it dispatches, so call this while handling that event.
     */
    protected void setClientRetArg(Object arg)
    {
        mHost.setClientRetArg(arg);
    }
}
