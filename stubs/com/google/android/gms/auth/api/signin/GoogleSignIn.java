/* Stand-in for Google Sign-In (not served here): only what PhotoQuiz calls; nobody signs in but a test. */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    private static GoogleSignInAccount account = null;

    /** For tests only: the account that counts as signed in, or null for none. */
    public static void setSignedInAccount(GoogleSignInAccount signedInAccount) {
        account = signedInAccount;
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent intent) {
        if (account == null) {
            return Task.forException(new ApiException("not signed in"));
        }
        return Task.forResult(account);
    }
}
