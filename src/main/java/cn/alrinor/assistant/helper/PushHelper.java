/*
 * Sets up Umeng push for the app. preInit registers the push agent with its app key and message
 * secret and pre-initialises the common SDK. init fully initialises the SDK, registers for pushes
 * with a callback that logs the device token or error code, and, only in the main process,
 * registers the Xiaomi, Huawei, Meizu, OPPO and vivo vendor channels.
 */
package cn.alrinor.assistant.helper;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class PushHelper {

    private static final String TAG = PushHelper.class.getSimpleName();

    /**
     * @param context 调用时传入Application的Context即可
     */
    public static void init(Context context) {

        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "test", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");

        //获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(context);

        mPushAgent.setDisplayNotificationNumber(0);
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "注册成功: deviceToken：--> " + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.e(TAG, "注册失败:errCode:" + errCode + ", errDesc:" + errDesc);
            }
        });
        // Vendor channels are registered only in the main process, so that other processes of the
        // app that call init do not register them again.
        if(UMUtils.isMainProgress(context)){
            registerDeviceChannel(context);
        }
    }

    public static void preInit(Context context) {
        PushAgent.setup(context, "YOUR_UMENG_APP_KEY", "YOUR_UMENG_MESSAGE_SECRET");
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "test");
    }

    /**
     * Huawei's register takes an Application, so the application context is cast to that type.
     */
    private static  void registerDeviceChannel(Context context) {
        Log.e(TAG, "注册:registerDeviceChannel" + "errCode:" );
        //小米通道
        MiPushRegistar.register(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        //华为通道
        HuaWeiRegister.register((Application) context.getApplicationContext());
        //魅族通道
        MeizuRegister.register(context, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        //OPPO通道
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        //VIVO通道
        VivoRegister.register(context);
    }


}
