package com.IxneNix.JitCallRecorder.Common;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class AccountUtils
{
    /**
     * Returns the first Google account on the device.
     *
     * @param manager The Android account manager.
     * @return The first Google account, if available. Null otherwise.
     */
    private static Account getGoogleAccount(AccountManager manager) {
        Account[] accounts = manager.getAccountsByType("com.google");
        return (accounts.length > 0) ? accounts[0] : null;
    }
    
    /**
     * Returns the name of the first "com.google" account, or an empty string when there is none.
     */
    public static String getAccountName(Context context) {
	Account account = getGoogleAccount(AccountManager.get(context));
        return (account == null) ? "" : account.name;
    }
}
