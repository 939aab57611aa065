/*
 * Module that drives CmgSdkInterface from host events. It schedules initialization after the
 * activity is created, runs a payment on the UI thread, and shows the exit prompt, sending each
 * outcome back to the host as an event. Pay result events carry the pay code as their only
 * argument, while exit events carry none.
 */
package cn.gartaren.sdk;

import android.app.Activity;
import android.os.Handler;

import cn.gartaren.app.ClientModule;
import cn.gartaren.app.HostInterface;

public class CmgSdk extends ClientModule
{
    private Activity mActivity;

    public CmgSdk(HostInterface host)
    {
        super(host);
    }

    @Override
    public void handleHostEvent(String eventName, Object... eventArgs)
    {
        if (eventName.equals("Activity.onCreate"))
        {
            mActivity = (Activity) eventArgs[0];
            // new Handler() binds to the calling thread's Looper, so CmgSdkInterface.init runs on
            // that same thread 3000 ms after the onCreate event.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    CmgSdkInterface.init(mActivity);
                }
            }, 3000);
        }
        else if (eventName.equals("CmgSdk.pay"))
        {
            // Declared final so the UI-thread runnable and the result callbacks can capture it and
            // echo it back in each result event.
            final String payCode = (String) eventArgs[0];

            mActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    CmgSdkInterface.pay(mActivity, payCode, new CmgSdkInterface.PayCallback()
                    {
                        @Override
                        public void onPaySucceed()
                        {
                            dispatchEventToHost("CmgSdk.pay.succeeded", payCode);
                        }

                        @Override
                        public void onPayFailed()
                        {
                            dispatchEventToHost("CmgSdk.pay.failed", payCode);
                        }

                        @Override
                        public void onPayCancelled()
                        {
                            dispatchEventToHost("CmgSdk.pay.cancelled", payCode);
                        }
                    });
                }
            });
        }
        else if (eventName.equals("CmgSdk.exit"))
        {
            // Unlike pay, the exit prompt is called directly on whichever thread delivered the
            // event.
            CmgSdkInterface.exit(mActivity, new CmgSdkInterface.ExitCallback()
            {
                @Override
                public void onExitConfirmed()
                {
                    dispatchEventToHost("CmgSdk.exit.confirmed");
                }

                @Override
                public void onExitCancelled()
                {
                    dispatchEventToHost("CmgSdk.exit.cancelled");
                }
            });
        }
    }
}
