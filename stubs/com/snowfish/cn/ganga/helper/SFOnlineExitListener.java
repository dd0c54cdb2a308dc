// Stand-in for the channel SDK's listener of the same name (no registry serves the SDK).
package com.snowfish.cn.ganga.helper;

public interface SFOnlineExitListener {
    void onSDKExit(boolean success);
    void onNoExiterProvide();
}
