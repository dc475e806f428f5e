// Stand-in for LG Cast's session state; status -1 marks it ended.
package session;

public class SessionState {
    public int status;
}
