/*
 * Callback for LoginApi. onLogin's boolean selects the route after login, and it may throw from
 * blocking work.
 */
package com.example.key.drawing.share.sharesdk.login;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public interface OnLoginListener {
	public boolean onLogin(String platform,HashMap<String, Object> res) throws ExecutionException, InterruptedException;
	public boolean onRegister(UserInfo info);
}
