// Stand-in for LG Cast's listener for captured audio; only its type is used here.
package listener;

public interface AudioListener {
}
