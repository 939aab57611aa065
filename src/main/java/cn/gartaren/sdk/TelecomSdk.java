/*
 * Module that routes host events to EgamePay. It initializes the library when the activity is
 * created, and on request runs a payment, opens the more-games screen or shows the exit prompt,
 * each on the activity's UI thread. Outcomes come back through EgamePayListener and
 * EgameExitListener and go to the host as events with no arguments. The application-level events
 * are recognised but lead to no calls.
 */
package cn.gartaren.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.gartaren.app.ClientModule;
import cn.gartaren.app.HostInterface;

import java.util.HashMap;
import java.util.Map;

public class TelecomSdk extends ClientModule
{
    private static String sLogTag = TelecomSdk.class.getName();

    /**
     * Stored at "Activity.onCreate"; pay, moreGame and exit all use it, so that event has to come
     * first.
     */
    private Activity mActivity;

    public TelecomSdk(HostInterface host)
    {
        super(host);
    }

    @Override
    public void handleHostEvent(String eventName, Object... eventArgs)
    {
        if (eventName.equals("Application.attachBaseContext"))
        {
            // The attachBaseContext event carries the Application at index 0 and the base Context
            // at index 1; configuration changes carry the Configuration at index 1.
            Application application = (Application) eventArgs[0];
            Context context = (Context) eventArgs[1];
        }
        else if (eventName.equals("Application.onCreate"))
        {
        }
        else if (eventName.equals("Application.onConfigurationChanged"))
        {
            Configuration configuration = (Configuration) eventArgs[1];
        }
        else if (eventName.equals("Application.onLowMemory"))
        {
        }
        else if (eventName.equals("Activity.onCreate"))
        {
            mActivity = (Activity) eventArgs[0];

            EgamePay.init(mActivity);
        }
        else if (eventName.equals("TelecomSdk.pay"))
        {
            final String code = (String) eventArgs[0];

            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    HashMap<String, String> payParams = new HashMap<String, String>();
                    // The event's code goes in as toolsAlias and priority is set to "sms"; e.g.
                    // code "TOOL1" gives toolsAlias=TOOL1 and priority=sms.
                    payParams.put("toolsAlias", code);
                    payParams.put("priority", "sms");

                    EgamePay.pay(mActivity, payParams, new EgamePayListener()
                    {
                        @Override
                        public void paySuccess(Map<String, String> paramMap)
                        {
                            // Result events carry no arguments, so they do not say which code was
                            // paid; the listener's maps and the failure int are not forwarded.
                            dispatchEventToHost("TelecomSdk.pay.succeeded");
                        }

                        @Override
                        public void payFailed(Map<String, String> paramMap, int paramInt)
                        {
                            dispatchEventToHost("TelecomSdk.pay.failed");
                        }

                        @Override
                        public void payCancel(Map<String, String> paramMap)
                        {
                            dispatchEventToHost("TelecomSdk.pay.cancelled");
                        }
                    });
                }
            });
        }
        else if (eventName.equals("TelecomSdk.moreGame"))
        {
            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    EgamePay.moreGame(mActivity);
                }
            });
        }
        else if (eventName.equals("TelecomSdk.exit"))
        {
            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // exit() maps to the confirmed event and cancel() to the cancelled event.
                    EgamePay.exit(mActivity, new EgameExitListener()
                    {
                        @Override
                        public void exit()
                        {
                            dispatchEventToHost("TelecomSdk.exit.confirmed");
                        }

                        @Override
                        public void cancel()
                        {
                            dispatchEventToHost("TelecomSdk.exit.cancelled");
                        }
                    });
                }
            });
        }
    }
}
