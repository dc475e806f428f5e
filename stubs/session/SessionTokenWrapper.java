// Stand-in for the media-session token wrapper: equal when the tokens they wrap are equal.
package session;

import java.util.Objects;

public class SessionTokenWrapper {
    public final Object token;

    public SessionTokenWrapper(Object token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SessionTokenWrapper && Objects.equals(token, ((SessionTokenWrapper) other).token);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(token);
    }
}
