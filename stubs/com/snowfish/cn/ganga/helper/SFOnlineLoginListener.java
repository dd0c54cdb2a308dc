// Stand-in for the channel SDK's listener of the same name (no registry serves the SDK).
package com.snowfish.cn.ganga.helper;

public interface SFOnlineLoginListener {
    void onLoginSuccess(SFOnlineUser user, Object extra);
    void onLoginFailed(String code, Object extra);
    void onLogout(Object extra);
}
