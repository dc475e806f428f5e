// Stand-in for Google Cast's session-transfer task payload (R8-renamed into cast.media).
package cast.media;

public class TaskPayload {
}
