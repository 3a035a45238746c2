// Stand-in for Facebook SDK (com.facebook.login.LoginClient): called members only.
package com.facebook.login;

public class LoginClient {
    public static class Request {
    }
}
