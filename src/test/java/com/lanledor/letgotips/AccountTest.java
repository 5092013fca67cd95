/*
 * Drives the account screens end to end against the per-test server from AppTest. Each test starts
 * or follows activities, types into fields and taps buttons, then waits on the server's users,
 * sessions and feedback lists and on the user row kept by UserInfoDBHelper. user reads a server
 * account back by phone. stored reads the locally kept user, and the tests treat null from it as
 * logged out. The accounts are addressed by phone, and the ids they are checked against (1, 2, 3)
 * are the server's ids for those phones.
 */
package com.lanledor.letgotips;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.smssdk.SMSSDK;

import com.dorreTia.utils.SPUtil;
import com.lanledor.letgotips.activity.LoginRegisterActivity;
import com.lanledor.letgotips.activity.MainActivity;
import com.lanledor.letgotips.activity.my.SettingActivity;
import com.lanledor.letgotips.bean.UserInfoBean;
import com.lanledor.letgotips.helper.UserInfoDBHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, reset password, third-party login, log out, feedback. */
public class AccountTest extends AppTest {

    /**
     * Linear scan by phone that returns the first match or null; callers that read a field from
     * the result, such as password, throw a NullPointerException if the phone has no account.
     */
    private Model.User user(String phone) {
        for (Model.User u : server.users()) if (phone.equals(u.phone)) return u;
        return null;
    }

    /**
     * Reads the single user row the app stores after login; the wrong-password and logout tests
     * expect null here.
     */
    private UserInfoBean stored(Activity a) {
        return UserInfoDBHelper.getInstance(a).getUserInfoBean();
    }

    @Test
    public void feedbackWhileLoggedOutOpensLoginAndIsSentAfterLogin() {
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.rb_my));
        tap(byText(main, "设置"));
        SettingActivity setting = follow(main, SettingActivity.class);
        type(setting, R.id.et_feedback, "地图加载太慢");
        tap(setting.findViewById(R.id.btn_send_feedback));
        // While logged out, sending feedback posts nothing; the app must keep the text and open
        // the login screen instead.
        assertTrue(server.feedback().isEmpty());

        // follow fails unless the settings screen started exactly LoginRegisterActivity.
        LoginRegisterActivity login = follow(setting, LoginRegisterActivity.class);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "123456");
        tap(login.findViewById(R.id.btn_login));
        // The feedback is posted only after login completes on the network, so the test polls
        // server state rather than settling for a fixed time; userId 1 is the account of
        // 13800000001.
        waitFor(() -> !server.feedback().isEmpty());
        assertEquals("地图加载太慢", server.feedback().get(0).content);
        assertEquals(1, server.feedback().get(0).userId);
        assertTrue(login.isFinishing());
        assertEquals(1, stored(login).realmGet$id());
        // The session saved in SPUtil must be one the server maps to user 1, so the app stored the
        // server's session and not just the user row.
        assertEquals(Integer.valueOf(1), server.sessions().get(SPUtil.getInstance(login).getSession()));
        // The my tab shows the user once the login broadcast arrives.
        waitFor(() -> "旅行的猫".contentEquals(((TextView) main.findViewById(R.id.tv_nickname)).getText()));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStaysOnTheLoginScreen() {
        LoginRegisterActivity login = start(LoginRegisterActivity.class, new Intent());
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "654321");
        tap(login.findViewById(R.id.btn_login));
        // The message arrives with the server's reply, so it is waited for; afterwards no user is
        // stored and the screen stays open.
        waitFor(() -> toasted("手机号或密码错误"));
        assertNull(stored(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyOrMalformedPhoneIsRefusedBeforeAnyRequest() {
        // SMSSDK.lastPhone is static and outlives a test, so it is cleared here to make the final
        // null check mean no code was requested by this test.
        SMSSDK.lastPhone = null;
        LoginRegisterActivity login = start(LoginRegisterActivity.class, new Intent());
        type(login, R.id.et_password, "123456");
        tap(login.findViewById(R.id.btn_login));
        assertTrue(toasted("手机号码不能为空"));
        // Ten digits, one short of the eleven-digit numbers used elsewhere, is the malformed case.
        type(login, R.id.et_phone, "1380000001");
        tap(login.findViewById(R.id.btn_login));
        assertTrue(toasted("手机号码格式错误"));
        // Asking for a code with the same bad number must be refused too, before SMSSDK is called.
        tap(login.findViewById(R.id.btn_get_code));
        settle();
        // Exactly one toast per tap (empty, bad format, bad format again), with no session created
        // and no code requested, shows every check ran before any request.
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(SMSSDK.lastPhone);
        assertTrue(server.sessions().isEmpty());
    }

    @Test
    public void registerAsksForACodeAndCreatesTheUser() {
        SMSSDK.lastPhone = null;
        LoginRegisterActivity login = start(LoginRegisterActivity.class, new Intent());
        type(login, R.id.et_phone, "13912345678");
        Button getCode = (Button) login.findViewById(R.id.btn_get_code);
        tap(getCode);
        // Requesting a code hands the phone to SMSSDK, disables the button and relabels it with
        // the resend countdown prefix.
        assertEquals("13912345678", SMSSDK.lastPhone);
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().startsWith("重新发送("));

        type(login, R.id.et_password, "abc123");
        type(login, R.id.et_code, "4321");
        tap(login.findViewById(R.id.btn_register));
        // Success is signalled by MainActivity being started; the server account then holds the
        // typed password.
        follow(login, MainActivity.class);
        assertEquals("abc123", user("13912345678").password);
        assertTrue(login.isFinishing());

        // The same phone again: the server refuses it, and the screen says so and stays.
        LoginRegisterActivity again = start(LoginRegisterActivity.class, new Intent());
        type(again, R.id.et_phone, "13912345678");
        type(again, R.id.et_password, "abc456");
        type(again, R.id.et_code, "4321");
        tap(again.findViewById(R.id.btn_register));
        // The server refuses the duplicate, and its toast is waited for. settle then lets any late
        // reply land before checking that the screen neither finished nor started another, and
        // that the first password is unchanged.
        waitFor(() -> toasted("该手机号已注册"));
        settle();
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals("abc123", user("13912345678").password);
    }

    @Test
    public void resetPasswordChangesItOnTheServerAndStoresTheUser() {
        LoginRegisterActivity login = start(LoginRegisterActivity.class, new Intent());
        type(login, R.id.et_phone, "13800000002");
        type(login, R.id.et_password, "newpass");
        type(login, R.id.et_code, "1111");
        // Reset sends phone, new password and code together; the stored user id 2 is the account
        // of 13800000002.
        tap(login.findViewById(R.id.btn_reset));
        follow(login, MainActivity.class);
        assertEquals("newpass", user("13800000002").password);
        assertEquals(2, stored(login).realmGet$id());
        assertTrue(login.isFinishing());
    }

    @Test
    public void qqLoginStoresTheUserTheServerReturns() {
        // The QQ platform's local store is filled before the screen starts, so the login has a
        // user id, name, icon and gender to send.
        PlatformDb db = ShareSDK.getPlatform(QQ.NAME).getDb();
        db.put(PlatformDb.KEY_USER_ID, "qq-openid-42");
        db.put(PlatformDb.KEY_USER_NAME, "企鹅旅人");
        db.put(PlatformDb.KEY_USER_ICON, "http://qq.example/head.png");
        db.put(PlatformDb.KEY_USER_GENDER, "m");
        LoginRegisterActivity login = start(LoginRegisterActivity.class, new Intent());
        tap(login.findViewById(R.id.btn_qq));
        // The login screen finishing is the sign that the server's reply was handled.
        waitFor(login::isFinishing);

        Model.User created = null;
        // The server keeps the QQ user id as unionid. The last match wins, and if none was made,
        // created stays null and the next line throws.
        for (Model.User u : server.users()) if ("qq-openid-42".equals(u.unionid)) created = u;
        // The platform gender m arrives on the server as male.
        assertEquals("male", created.sex);
        UserInfoBean bean = stored(login);
        assertEquals(created.id, bean.realmGet$id());
        assertEquals("企鹅旅人", bean.realmGet$nickname());
        // The session saved locally must map to the newly created server user.
        assertEquals(Integer.valueOf(created.id), server.sessions().get(SPUtil.getInstance(login).getSession()));
    }

    @Test
    public void weiboLoginSendsAFemaleProfileAsFemale() {
        PlatformDb db = ShareSDK.getPlatform(SinaWeibo.NAME).getDb();
        db.put(PlatformDb.KEY_USER_ID, "weibo-uid-7");
        db.put(PlatformDb.KEY_USER_NAME, "微博旅人");
        db.put(PlatformDb.KEY_USER_GENDER, "f");
        LoginRegisterActivity login = start(LoginRegisterActivity.class, new Intent());
        tap(login.findViewById(R.id.btn_weibo));
        waitFor(login::isFinishing);
        // The platform gender f is checked on the locally stored user, which holds what the server
        // returned.
        assertEquals("female", stored(login).realmGet$sex());
    }

    @Test
    public void logoutClearsUserAndSessionAndClosesSettings() {
        // loginAs registers a fresh session on the server and stores the user, so logout has both
        // to clear.
        String session = loginAs("13800000001").realmGet$sessionid();
        SettingActivity setting = start(SettingActivity.class, new Intent());
        tap(setting.findViewById(R.id.btn_logout));
        waitFor(setting::isFinishing);
        // Logout removes the session on the server, empties the saved session string and deletes
        // the stored user before settings closes.
        assertFalse(server.sessions().containsKey(session));
        assertEquals("", SPUtil.getInstance(setting).getSession());
        assertNull(stored(setting));
        // Setting the session with no user stored leaves it so.
        UserInfoDBHelper.getInstance(setting).updateUserInfo("sessionid", session);
        assertNull(stored(setting));
    }

    @Test
    public void feedbackReachesTheServer() {
        // User 3 is the account of 13800000003, so the feedback below must carry userId 3.
        loginAs("13800000003");
        SettingActivity setting = start(SettingActivity.class, new Intent());
        type(setting, R.id.et_feedback, "希望增加离线地图");
        tap(setting.findViewById(R.id.btn_send_feedback));
        waitFor(() -> toasted("反馈成功"));
        assertEquals("希望增加离线地图", server.feedback().get(0).content);
        assertEquals(3, server.feedback().get(0).userId);
        // The feedback field is emptied after a successful send.
        assertEquals("", ((EditText) setting.findViewById(R.id.et_feedback)).getText().toString());
    }

    @Test
    public void expiredSessionOpensTheLoginScreen() {
        String session = loginAs("13800000001").realmGet$sessionid();
        // The session is dropped only on the server. The app still holds it, so the feedback
        // request is the first to find it gone.
        server.sessions().remove(session);
        SettingActivity setting = start(SettingActivity.class, new Intent());
        type(setting, R.id.et_feedback, "还在吗");
        tap(setting.findViewById(R.id.btn_send_feedback));
        // The refused request opens the login screen and shows both toasts, and no feedback is
        // saved.
        follow(setting, LoginRegisterActivity.class);
        assertTrue(toasted("请先登录"));
        assertTrue(toasted("反馈失败"));
        assertTrue(server.feedback().isEmpty());
    }
}
