/*
 * Static wrapper over GameInterface that turns its billing result codes and exit callbacks into
 * the PayCallback and ExitCallback interfaces defined here, so callers never handle raw result
 * codes.
 */
package cn.gartaren.sdk;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

public class CmgSdkInterface
{
    public static void init(Activity activity)
    {
        GameInterface.initializeApp(activity);
    }

    public static void pay(Activity activity, String payCode, final PayCallback callback)
    {
        // doBilling takes the pay code and reports the outcome through IPayCallback.onResult with
        // an integer result code.
        GameInterface.doBilling(activity, true, true, payCode, null, new GameInterface.IPayCallback() {
            @Override
            public void onResult(int resultCode, String billingIndex, Object obj)
            {
                // 1: succeeded, 2: failed, 3: cancelled
                if (resultCode == 1)
                {
                    // Codes other than 1, 2 or 3 call none of the three methods, so the caller
                    // hears nothing.
                    callback.onPaySucceed();
                }
                else if (resultCode == 2)
                {
                    callback.onPayFailed();
                }
                else if (resultCode == 3)
                {
                    callback.onPayCancelled();
                }
            }
        });
    }

    public static void exit(Activity activity, final ExitCallback callback)
    {
        GameInterface.exit(activity, new GameInterface.GameExitCallback()
        {
            @Override
            public void onConfirmExit()
            {
                callback.onExitConfirmed();
            }

            @Override
            public void onCancelExit()
            {
                callback.onExitCancelled();
            }
        });
    }

    /**
     * Exactly one of these is called for result code 1, 2 or 3 respectively.
     */
    public interface PayCallback
    {
        void onPaySucceed();
        void onPayFailed();
        void onPayCancelled();
    }

    /**
     * onConfirmExit maps to onExitConfirmed and onCancelExit to onExitCancelled.
     */
    public interface ExitCallback
    {
        void onExitConfirmed();
        void onExitCancelled();
    }
}
