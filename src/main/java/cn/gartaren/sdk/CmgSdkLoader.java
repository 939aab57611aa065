/*
 * Module whose only effect is loading the native library "megjb" when the host constructs it
 * during module loading; it ignores every event.
 */
package cn.gartaren.sdk;

import cn.gartaren.app.ClientModule;
import cn.gartaren.app.HostInterface;

public class CmgSdkLoader extends ClientModule
{
    public CmgSdkLoader(HostInterface host)
    {
        super(host);

        System.loadLibrary("megjb");
    }

    @Override
    public void handleHostEvent(String eventName, Object... eventArgs)
    {
    }
}
