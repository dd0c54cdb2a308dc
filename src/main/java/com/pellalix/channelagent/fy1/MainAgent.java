/*
 * Adapts the SFOnlineHelper channel SDK to the Accessor contract. Activity lifecycle calls are
 * forwarded to the SDK. Init registers a login listener that turns each successful SDK user into
 * LoginData for Singleton().LoginCallBack, unless the channel user id has changed, in which case
 * it reports a logout. Pay starts the SDK purchase on the UI thread. OnBehaviourTrigger reports
 * role data from the UserInfo stored by OnUserInfoGet, so that call has to come first. Exit is
 * handed to the SDK, whose callbacks decide whether the process ends.
 */
package com.pellalix.channelagent.fy1;

import android.os.Bundle;
import android.util.Log;

import com.pellalix.MainActivity;
import com.pellalix.channelagent.Accessor;
import com.pellalix.channelagent.LoginData;
import com.pellalix.channelagent.PayRequest;
import com.pellalix.channelagent.UserInfo;
import com.pellalix.utility.Debugger;
import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineInitListener;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import org.json.JSONException;
import org.json.JSONObject;

public class MainAgent extends Accessor {
    /**
     * These fields hold the values from the last accepted login. channelUserId stays null until
     * the first login succeeds, and a later login is compared against it to detect an account
     * switch.
     */
    private String channelUserId;
    private String token;
    private String productCode;
    private String channelId;
    private boolean isFirst = true;
    @Override
    public String AgentId() {
        // "fy1" is the id this agent reports, the same as the last segment of its package name.
        return "fy1";
    }

    @Override
    public void Charge(String productId, String productName, int productPrice) {

    }

    @Override
    public void Init() {
        // The listener must be registered before Login, since login results arrive only through
        // it. It also writes the shared channelUserId, token, productCode and channelId fields.
        SFOnlineHelper.setLoginListener(MainActivity.Get(), new LoginListener());
    }

    @Override
    public void Login() {
        Debugger.LogE("isFirst----1--"+isFirst);

        // Nothing is returned here; the outcome arrives later in LoginListener.onLoginSuccess or
        // onLoginFailed.
        SFOnlineHelper.login(MainActivity.Get(),"Login");
    }

    @Override
    public void Logout() {

        SFOnlineHelper.logout(MainActivity.Get(),"LoginOut");
        // The logout is reported to the game at once with "0", without waiting for the SDK's
        // onLogout callback, which reports the same code when it fires.
        Singleton().LogoutCallBack("0");

    }
   /**
    * Set only by OnUserInfoGet and read by every OnBehaviourTrigger, so user info must be supplied
    * before any trigger is sent.
    */
   private  UserInfo userInfo;
    @Override
    public void OnBehaviourTrigger(String trigger) {
        super.OnBehaviourTrigger(trigger);
        // The JSON payload is built for every trigger, including RoleLogin, which passes its own
        // arguments, and unmatched triggers, which send nothing.
        JSONObject jsonObject=new JSONObject();
        try {

            jsonObject.put("roleId",userInfo.GetRoleId());
            jsonObject.put("roleName",userInfo.GetRoleName());
            jsonObject.put("roleLevel",userInfo.GetRoleLevel());
            jsonObject.put("zoneId",userInfo.GetZoneId());
            jsonObject.put("zoneName",userInfo.GetZoneName());

            jsonObject.put("balance",userInfo.GetCurrency());
            jsonObject.put("vip",userInfo.GetVip());
            jsonObject.put("partyName",userInfo.GetPartyName());
            jsonObject.put("roleCTime",userInfo.GetRoleCreateTime());
            jsonObject.put("roleLevelMTime","54456556");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Trigger names map to SDK event keys: LevelUp to "levelup", SelectServer to "enterServer"
        // and CreateRole to "createrole". Any other string falls through the switch with no SDK
        // call.
        switch (trigger) {
            case "LevelUp":
                SFOnlineHelper.setData(MainActivity.Get(),"levelup",jsonObject.toString());
                break;
            case "SelectServer":
                SFOnlineHelper.setData(MainActivity.Get(),"enterServer",jsonObject.toString());
                break;
            case "CreateRole":
                SFOnlineHelper.setData(MainActivity.Get(),"createrole",jsonObject.toString());
                break;
            case "RoleLogin":
                // setRoleData takes only strings, so role id, level and zone id go through
                // String.valueOf; for example, level 12 is sent as "12".
                SFOnlineHelper.setRoleData(MainActivity.Get(),String.valueOf(userInfo.GetRoleId()),userInfo.GetRoleName(),String.valueOf(userInfo.GetRoleLevel()),String.valueOf(userInfo.GetZoneId()),userInfo.GetZoneName());

                break;
        }
    }

    @Override
    public void OnUserInfoGet(final UserInfo userInfo) {
        // The stored reference is used by each later OnBehaviourTrigger until the next call
        // replaces it.
        this.userInfo = userInfo;
    }

    @Override
    public boolean SDKHasUpdateVoid() {
        return false;
    }
    /**
     * Does the account-switch check. The first successful login, or a later one with the same
     * channel user id, refreshes the stored fields and reports LoginData. A different id only
     * replaces channelUserId and reports a logout.
     */
    class LoginListener implements SFOnlineLoginListener {

        /**
         * 登录成功
         *
         * @param user  SFOnlineUser
         * @param extra Object
         *              扩展参数
         */

        @Override
        public void onLoginSuccess(SFOnlineUser user, Object extra) {
            // Example: the first login as A takes the outer else and reports a login. A later
            // success as B stores B and reports logout "0" with no login. A following success as B
            // matches and reports a login. Until that last login, token, productCode and channelId
            // still hold A's values.
            if (channelUserId!=null){
                if (!channelUserId.equals(user.getChannelUserId())){
                    channelUserId = user.getChannelUserId();
                    Singleton().LogoutCallBack("0");
                }else {
                    channelUserId = user.getChannelUserId();
                    token = user.getToken();
                    productCode = user.getProductCode();
                    channelId = user.getChannelId();
                    LoginData loginData = new LoginData();
                    loginData.SetAccountId(channelUserId);
                    loginData.SetToken(token);
                    // The account id is the channel user id. channelId is added as a dynamic
                    // parameter and productCode under the custom key "Token2".
                    loginData.AddDynamicParams(channelId);
                    loginData.AddCustomMap("Token2",productCode);
                    Log.d("ContentValues", "onLoginSuccess: getChannelId" + channelId);
                    Singleton().LoginCallBack(loginData);
                    Log.d("ContentValues", "onLoginSuccess: ");
                }
            }else {
                // Same steps as the matching-id branch; change both together so first and repeat
                // logins report identical LoginData.
                channelUserId = user.getChannelUserId();
                token = user.getToken();
                productCode = user.getProductCode();
                channelId = user.getChannelId();
                LoginData loginData = new LoginData();
                loginData.SetAccountId(channelUserId);
                loginData.SetToken(token);
                loginData.AddDynamicParams(channelId);
                loginData.AddCustomMap("Token2",productCode);
                Log.d("ContentValues", "onLoginSuccess: getChannelId" + channelId);
                Singleton().LoginCallBack(loginData);
                Log.d("ContentValues", "onLoginSuccess: ");
            }

        }


        /**
         * 登录失败
         */

        @Override
        public void onLoginFailed(String code, Object extra) {
            // A failed login is only logged; the game gets no callback from this class.
            Log.d("ContentValues", "onLoginFailed: ");

        }

        /**
         * 退出帐号
         *
         * @param extra Object
         *              扩展参数
         */

        @Override
        public void onLogout(Object extra) {
            Log.d("ContentValues", "onLogout: ");
            // A logout started from the SDK side is passed on with the same "0" code used by
            // Logout and by an account switch.
            Singleton().LogoutCallBack("0");
        }

    }


    @Override
    public void Pay(final PayRequest payRequest ) {
        // The SDK pay call runs on the UI thread, so Pay returns before the purchase starts.
        MainActivity.Get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //去掉商品名中的空格
                String productName = payRequest.GetProductName().replace(" ","");

                Log.d("ContentValues", "Pay: "+payRequest.GetMoneyAmount()*100+"......."+payRequest.GetProductName()+"..............."+payRequest.Count()+"..........."+payRequest.GetOrderId()+"................"+"http://pay.example/fy1/pay.php");
                // The amount sent is GetMoneyAmount()*100, so an amount of 6 goes out as 600. The
                // order id is sent as a string and the product name without spaces, while the log
                // line above prints the original name.
                SFOnlineHelper.pay(MainActivity.Get(), payRequest.GetMoneyAmount()*100, productName, payRequest.Count(), String.valueOf(payRequest.GetOrderId()), "http://pay.example/fy1/pay.php", new SFOnlinePayResultListener() {
                    // These result callbacks only log; no purchase outcome reaches the game from
                    // here.
                    @Override
                    public void onSuccess(String s) {
                        Log.d("ContentValues", "onSuccess: ");
                    }

                    @Override
                    public void onFailed(String s) {
                        Log.d("ContentValues", "onFailed: ");
                    }

                    @Override
                    public void onOderNo(String s) {
                        Log.d("ContentValues", "onOderNo: ");
                    }
                });
            }
        });

    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The init status is compared with "success" ignoring case; either outcome is only logged
        // and nothing waits on it.
        SFOnlineHelper.onCreate(MainActivity.Get(), new SFOnlineInitListener() {
            @Override
            public void onResponse(String status, String msg) {
                if (status.equalsIgnoreCase("success")) {
                    Log.d("ContentValues", "onResponse:s ");
                } else {
                    Log.d("ContentValues", "onResponse: s1"+msg);

                }
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        SFOnlineHelper.onDestroy(MainActivity.Get());
    }
    @Override
    protected boolean onExitPressed() {
        // The SDK handles the exit request, and the process ends only from the callbacks below.
        SFOnlineHelper.exit(MainActivity.Get(), new SFOnlineExitListener() {

            /**
             * 渠道退出回调
             *
             * @param success boolean
             *                退出结果 false:退出操作取消
             */

            @Override
            public void onSDKExit(boolean success) {
                // A false result means the exit was cancelled, so the game keeps running.
                if (success) {
                    MainActivity.Get().finish();
                    // finish closes the activity, then System.exit(0) ends the whole process.
                    System.exit(0);
                }
            }

            /**
             * 渠道包无退出功能时回调
             */

            @Override
            public void onNoExiterProvide() {
                MainActivity.Get().finish();
                System.exit(0);
            }

        });
        // Returns true at once, before the exit outcome is known.
        return true;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle hook calls super first, then forwards the same event to the SDK with the
        // main activity.
        SFOnlineHelper.onPause(MainActivity.Get());

    }
    @Override
    public void onRestart() {
        super.onRestart();
        SFOnlineHelper.onRestart(MainActivity.Get());

    }
    @Override
    public void onResume() {
        super.onResume();
        SFOnlineHelper.onResume(MainActivity.Get());

    }
    @Override
    public void onStop() {
        super.onStop();
        SFOnlineHelper.onStop(MainActivity.Get());
    }
}
