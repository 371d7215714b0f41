package com.example.key.drawing.share.sharesdk.login;

/**
 * The user a third-party sign-in registers (OnLoginListener.onRegister). No field of it is read
 * anywhere, so it holds none.
 */
public class UserInfo {
}
