// Stands in for the Google API client settings (R8-renamed) that DiscoveryManager2.createRequest builds.
package client;

import android.accounts.Account;

public class ConnectionInfo {
    public final Account account;
    public final auth.Credentials credentials;
    public final String realClientPackageName;
    public final String realClientClassName;
    public final config.Config config;

    public ConnectionInfo(Account account, auth.Credentials credentials, Object unused, String realClientPackageName, String realClientClassName, config.Config config) {
        this.account = account;
        this.credentials = credentials;
        this.realClientPackageName = realClientPackageName;
        this.realClientClassName = realClientClassName;
        this.config = config;
    }
}
