/*
 * Module that starts MobclickAgent analytics in the game scenario when the activity is created,
 * but only if the app key and channel id string resources both exist and are non-empty. It
 * forwards pause and resume for whichever activity each event names.
 */
package cn.gartaren.sdk;

import android.app.Activity;

import cn.gartaren.app.ClientModule;
import cn.gartaren.app.HostInterface;

import com.umeng.analytics.MobclickAgent;

public class UMSdk extends ClientModule
{
    public UMSdk(HostInterface host)
    {
        super(host);
    }

    /**
     * Returns false at the first null or empty string; with no arguments it returns true.
     */
    private boolean validStrings(String ... strings)
    {
        for (String s : strings)
        {
            if (s == null || s.isEmpty())
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public void handleHostEvent(String eventName, Object... eventArgs)
    {
        if (eventName.equals("Activity.onCreate"))
        {
            Activity activity = (Activity) eventArgs[0];
            String appKey = getPackageStringRes(activity, "umSdkAppKey");
            String channelId = getPackageStringRes(activity, "umSdkChannelId");

            // If either resource is missing or empty, analytics is never started, yet onPause and
            // onResume are still forwarded.
            if (validStrings(appKey, channelId))
            {
                MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(activity,
                                                                                             appKey,
                                                                                             channelId,
                                                                                             MobclickAgent.EScenarioType.E_UM_GAME);
                MobclickAgent.startWithConfigure(config);
            }
        }
        else if (eventName.equals("Activity.onPause"))
        {
            Activity activity = (Activity) eventArgs[0];
            MobclickAgent.onPause(activity);
        }
        else if (eventName.equals("Activity.onResume"))
        {
            Activity activity = (Activity) eventArgs[0];
            MobclickAgent.onResume(activity);
        }
    }
}
