// Stand-in for Google Cast's client behind launchApplication (R8-renamed); no member is used.
package framework;

public class LaunchHandler {
}
